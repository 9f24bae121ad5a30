package app.callback

import app.listener.UnlockChatDialog
import com.app.maskparty.ui.UserHomeActivity

class UserHomeWxCopyCallback(val activity: UserHomeActivity) : UnlockChatDialog.WxCopyCallback {

    override fun onResult(s: String?) {
        // Throws if mTargetUser is null. The value is stored on the user before it is shown.
        activity.user!!.wx = s
        activity.bindingView.userInfo.wxText.setText(s)
        activity.bindingView.userInfo.unlockButton.text = "复制"
    }
}
