package app.callback

import app.listener.UnlockChatDialog
import com.app.maskparty.ui.UserHomeActivity

class UserHomeWxCopyCallback(val activity: UserHomeActivity) : UnlockChatDialog.WxCopyCallback {

    override fun onResult(s: String?) {
        // Throws if mTargetUser is null. The value is stored on the user before it is shown.
        activity.mTargetUser!!.wx = s
        activity.bindingView.userInfoBinding.distanceText.setText(s)
        activity.bindingView.userInfoBinding.nameView.text = "复制"
    }
}
