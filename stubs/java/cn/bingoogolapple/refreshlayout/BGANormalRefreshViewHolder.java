// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder (the served 1.1.7 needs the old
// support library): a text header ("下拉刷新" / "释放更新" / "加载中...") and a text footer.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    private TextView header;
    private TextView footer;
    private final String pullDownText = "下拉刷新";
    private final String releaseText = "释放更新";
    private final String refreshingText = "加载中...";
    private final String loadingMoreText = "加载中...";

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    private TextView label() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        return t;
    }

    @Override
    public View getRefreshHeaderView() {
        if (header == null) {
            // In this stub the header is one centred line of text; the library's holder also shows
            // an arrow that flips and a spinning progress image.
            header = label();
            header.setText(pullDownText);
        }
        return header;
    }

    @Override
    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) return null;
        if (footer == null) {
            footer = label();
            footer.setText(loadingMoreText);
        }
        return footer;
    }

    @Override
    public void changeToIdle() {
        if (header != null) header.setText(pullDownText);
    }

    @Override
    public void changeToPullDown() {
        if (header != null) header.setText(pullDownText);
    }

    @Override
    public void changeToReleaseRefresh() {
        if (header != null) header.setText(releaseText);
    }

    @Override
    public void changeToRefreshing() {
        if (header != null) header.setText(refreshingText);
    }

    @Override
    public void onEndRefreshing() {
        changeToIdle();
    }

    @Override
    public void changeToLoadingMore() {
        if (footer != null) footer.setText(loadingMoreText);
    }

    @Override
    public void onEndLoadingMore() {}
}
