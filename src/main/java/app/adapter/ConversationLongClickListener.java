/*
 * Handles a long press on a conversation row by asking in a dialog whether to delete that
 * conversation. The item and adapter go to a DialogClickListener, which acts on the answer.
 */
package app.adapter;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMConversation;

import kotlin.jvm.internal.Intrinsics;
import app.callback.DialogClickListener;
import app.util.DialogHelper;

public final class ConversationLongClickListener implements View.OnLongClickListener {
    public final V2TIMConversation item;
    public final ConversationAdapter owner;

    public ConversationLongClickListener(V2TIMConversation item, ConversationAdapter owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View it) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String userID = item.getUserID();
        Intrinsics.checkNotNullExpressionValue(userID, "item.userID");
        // Ids starting with "admin", compared case-sensitively, get no dialog.
        if (!kotlin.text.StringsKt.startsWith(userID, "admin", false)) {
            DialogHelper.INSTANCE.showHtmlDialog(owner.getContext(), "提示", "是否删除会话?", "否", "是", true, null, new DialogClickListener(
                item, owner
            ));
        }
        // Returns true in both cases, so the long press is consumed and no click follows.
        return true;
    }
}
