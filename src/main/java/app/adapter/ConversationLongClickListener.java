package app.adapter;

import android.content.Context;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMConversation;

import d0.Intrinsics;
import app.callback.DialogClickListener;
import app.util.DialogHelper;

/**
 * Long-press handler that offers to delete a conversation.
 */
public final class ConversationLongClickListener implements View.OnLongClickListener {
    public final V2TIMConversation item;
    public final ConversationAdapter owner;

    public ConversationLongClickListener(V2TIMConversation value, ConversationAdapter conversationAdapter) {
        this.item = value;
        this.owner = conversationAdapter;
    }

    @Override
    public final boolean onLongClick(View it) {
        V2TIMConversation item = this.item;
        ConversationAdapter this$0 = this.owner;
        Intrinsics.f(item, "$item");
        Intrinsics.f(this$0, "this$0");
        String userID = item.getUserID();
        Intrinsics.e(userID, "item.userID");
        // When the check of userID against "admin" is true, no dialog is shown.
        if (!db.f_2.f(userID, "admin", false, 2)) {
            DialogHelper dialogHelper = DialogHelper.INSTANCE;
            Context context = this$0.k();
            String title = "提示";
            String message = "是否删除会话?";
            String left = "否";
            String right = "是";
            DialogHelper.show$default(dialogHelper, context, title, message, left, right, true, null, new DialogClickListener(
                item, this$0
            ), 64);
        }
        // Always returns true, so the long press is consumed even when no dialog appears.
        return true;
    }
}
