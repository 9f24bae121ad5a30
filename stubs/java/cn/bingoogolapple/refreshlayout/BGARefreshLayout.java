// Stand-in for BGARefreshLayout (the served 1.1.7 needs the old support library): a vertical layout
// around the app's list that reports refresh and load-more to its delegate.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pulling down at the top, or beginRefreshing, starts a refresh; reaching the end of a RecyclerView starts load-more.
 */
public class BGARefreshLayout extends LinearLayout {
    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Return true to show the load-more footer until endLoadingMore is called. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private final float refreshDistance;
    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder viewHolder;
    private View header;
    private View footer;
    private RefreshStatus status = RefreshStatus.IDLE;
    private boolean loadingMore;
    private float downY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        if (header != null) removeView(header);
        if (footer != null) removeView(footer);
        viewHolder = holder;
        header = holder == null ? null : holder.getRefreshHeaderView();
        footer = holder == null ? null : holder.getLoadMoreFooterView();
        View content = contentView();
        if (content != null) {
            // The list takes the room left by the header and footer.
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // This stub starts load-more only when a RecyclerView is scrolled down to
                        // its last row, unlike the library, which also detects the bottom of an
                        // AbsListView, ScrollView or WebView.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) beginLoadingMore();
                    }
                });
            }
        }
        if (header != null) {
            header.setVisibility(status == RefreshStatus.IDLE ? GONE : VISIBLE);
            addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer != null) {
            footer.setVisibility(loadingMore ? VISIBLE : GONE);
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) return v;
        }
        return null;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return status;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void beginRefreshing() {
        if (status == RefreshStatus.REFRESHING) return;
        setStatus(RefreshStatus.REFRESHING);
        if (delegate != null) delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void endRefreshing() {
        if (status == RefreshStatus.REFRESHING) {
            setStatus(RefreshStatus.IDLE);
            if (viewHolder != null) viewHolder.onEndRefreshing();
        }
    }

    public void beginLoadingMore() {
        if (loadingMore || status == RefreshStatus.REFRESHING || delegate == null) return;
        if (viewHolder != null && !viewHolder.isLoadingMoreEnabled()) return;
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            if (footer != null) footer.setVisibility(VISIBLE);
            if (viewHolder != null) viewHolder.changeToLoadingMore();
        }
    }

    public void endLoadingMore() {
        if (!loadingMore) return;
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
        if (viewHolder != null) viewHolder.onEndLoadingMore();
    }

    private void setStatus(RefreshStatus newStatus) {
        status = newStatus;
        // In this stub the header is simply shown or hidden, with no slide while the finger pulls,
        // whereas the library moves it in and out by changing its top padding.
        if (header != null) header.setVisibility(newStatus == RefreshStatus.IDLE ? GONE : VISIBLE);
        if (viewHolder == null) return;
        switch (newStatus) {
            case IDLE: viewHolder.changeToIdle(); break;
            case PULL_DOWN: viewHolder.changeToPullDown(); break;
            case RELEASE_REFRESH: viewHolder.changeToReleaseRefresh(); break;
            case REFRESHING: viewHolder.changeToRefreshing(); break;
        }
    }

    private boolean contentAtTop() {
        View content = contentView();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (status != RefreshStatus.REFRESHING && ev.getY() - downY > touchSlop && contentAtTop()) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (status == RefreshStatus.REFRESHING) return super.onTouchEvent(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0) setStatus(dy >= refreshDistance ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN);
                return true;
            case MotionEvent.ACTION_UP:
                if (status == RefreshStatus.RELEASE_REFRESH) {
                    beginRefreshing();
                } else if (status == RefreshStatus.PULL_DOWN) {
                    setStatus(RefreshStatus.IDLE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (status != RefreshStatus.IDLE) setStatus(RefreshStatus.IDLE);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
