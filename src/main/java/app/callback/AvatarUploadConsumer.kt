/*
 * Handles the results of an avatar upload and a face check for AvatarUploadActivity, choosing its
 * branch by the kind given at construction. Kind 0 takes an upload result paired with the new
 * avatar URL. Kind 1 reacts to a passed check, and any other kind treats the item as a Throwable.
 * Every branch touches the activity's views or navigation, so it has to run on the main thread.
 */
package app.callback

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.AvatarUploadActivity
import com.app.maskparty.ui.HomeActivity
import io.reactivex.rxjava3.functions.Consumer

class AvatarUploadConsumer(val activity: AvatarUploadActivity, val kind: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                // The cast checks only that o is a Pair, because the element types are erased, so
                // a wrong first element fails on the next lines instead.
                o as Pair<ApiResult<*>, String>
                val result = o.first
                if (result.isOk()) {
                    // The shared user is replaced first and the avatar URL from the pair is then
                    // written onto that new object, so swapping these two lines would lose the
                    // URL.
                    UserEntity.instance = (result.data as UserEntity)
                    UserEntity.instance.avatar_url = o.second
                    activity.showRealNameDialog()
                }
            }
            1 -> {
                val toast = Toast(MaskApplication.application)
                toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                toast.duration = Toast.LENGTH_SHORT
                (toast.view as TextView).text = "人脸认证成功"
                toast.show()
                activity.startActivity(Intent(activity, HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                activity.finish()
            }
            else -> {
                val result = o as Throwable
                val msg = if (result.message == null) "认证失败" else result.message
                val toast = Toast(MaskApplication.application)
                toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                toast.duration = Toast.LENGTH_SHORT
                (toast.view as TextView).text = msg
                toast.show()
                // The failure leaves the activity open, sets verifyPending and turns the tip red,
                // while kind 1 finishes the activity.
                activity.verifyPending = true
                activity.binding.tip.text = "头像认证失败，请确保头像为本人头像，且清晰无遮挡"
                activity.binding.tip.setTextColor(Color.RED)
            }
        }
    }
}
