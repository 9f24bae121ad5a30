package app.callback

import app.listener.UnlockChatDialog
import com.app.maskparty.ui.ConversationActivity

class ConversationWxCopyCallback(val activity: ConversationActivity) : UnlockChatDialog.WxCopyCallback {

    override fun onResult(s1: String?) {
        // The value is stored on user first, then shown with a fixed label.
        activity.user.wx = s1
        activity.bindingView.unlockButton.setText(s1)
        activity.bindingView.hiddenWxText.text = "复制"
    }
}
