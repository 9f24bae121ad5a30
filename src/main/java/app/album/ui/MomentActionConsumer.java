package app.album.ui;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.MomentEntity;
import com.app.maskparty.ui.ConversationActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Consumer of API results for a moment row. type 0 opens a conversation with the moment's user
 * whatever the result says. Any other value removes the item, and only when the result is ok.
 */
public final class MomentActionConsumer implements Consumer {
    public final int type;
    public final MomentListFragment2.MomentAdapter adapter;
    public final MomentEntity item;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                MomentListFragment2.MomentAdapter momentAdapter = adapter;
                MomentEntity momentEntity = item;
                ApiResult apiResult = (ApiResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(momentAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(momentEntity, "$item");
                ConversationActivity.Companion.start(momentAdapter.getContext(), momentEntity.getUser().userId(), momentEntity.getUser().getUsername(), "");
                break;
            default:
                MomentListFragment2.MomentAdapter momentAdapter2 = adapter;
                MomentEntity momentEntity2 = item;
                ApiResult apiResult2 = (ApiResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(momentAdapter2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(momentEntity2, "$item");
                // A result that is not ok leaves the list unchanged.
                if (apiResult2.isOk()) {
                    momentAdapter2.remove(momentEntity2);
                    // A full data-set refresh is issued only when this removal emptied the list.
                    if (momentAdapter2.getItemCount() == 0) {
                        momentAdapter2.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    public MomentActionConsumer(MomentListFragment2.MomentAdapter momentAdapter, MomentEntity momentEntity, int i) {
        this.type = i;
        this.adapter = momentAdapter;
        this.item = momentEntity;
    }
}
