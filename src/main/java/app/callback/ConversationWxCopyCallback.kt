/*
 * Stores the wx value on the conversation's user, shows it on the unlock button and sets the
 * hidden text label.
 */
package app.callback

import app.listener.UnlockChatDialog
import com.app.maskparty.ui.ConversationActivity

class ConversationWxCopyCallback(val activity: ConversationActivity) : UnlockChatDialog.WxCopyCallback {

    override fun onResult(wx: String?) {
        activity.user.wx = wx
        activity.bindingView.unlockButton.setText(wx)
        activity.bindingView.hiddenWxText.text = "复制"
    }
}
