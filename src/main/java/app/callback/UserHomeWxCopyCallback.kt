package app.callback

import app.listener.UnlockChatDialog
import com.app.maskparty.ui.UserHomeActivity

class UserHomeWxCopyCallback(val activity: UserHomeActivity) : UnlockChatDialog.WxCopyCallback {

    override fun onResult(wx: String?) {
        // Throws if user is null. The value is stored on the user before it is shown.
        activity.user!!.wx = wx
        activity.bindingView.userInfo.wxText.setText(wx)
        activity.bindingView.userInfo.unlockButton.text = "复制"
    }
}
