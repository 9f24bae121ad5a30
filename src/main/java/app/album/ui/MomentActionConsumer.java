/*
 * Handles an ApiResult emitted for one moment item, and `type` chooses the reaction. Type 0 opens
 * a conversation with the item's author whatever the result says. Any other type removes the item
 * from the adapter only when the result is OK, and redraws the whole list once that leaves it
 * empty.
 */
package app.album.ui;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.MomentEntity;
import com.app.maskparty.ui.ConversationActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class MomentActionConsumer implements Consumer {
    public final int type;
    public final MomentListFragment2.MomentAdapter adapter;
    public final MomentEntity item;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                // The result is cast but not read here, so the conversation opens for a failed
                // result as well as a successful one.
                ApiResult apiResult = (ApiResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                ConversationActivity.Companion.start(adapter.getContext(), item.getUser().userId(), item.getUser().getUsername(), "");
                break;
            default:
                ApiResult result = (ApiResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                if (result.isOk()) {
                    adapter.remove(item);
                    // A full data-set refresh runs only when the removal leaves zero items, for
                    // example going from one moment to none; otherwise nothing more is done after
                    // the remove call.
                    if (adapter.getItemCount() == 0) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    public MomentActionConsumer(MomentListFragment2.MomentAdapter adapter, MomentEntity item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }
}
