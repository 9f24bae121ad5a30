/*
 * Serves ModifyWxActivity by kind: kind 0 shows the loading dialog and ignores its item, while any
 * other kind reads an API result.
 */
package app.callback

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.listener.LoadingDialog
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.ui.ModifyWxActivity
import io.reactivex.rxjava3.functions.Consumer

class ModifyWxConsumer(val activity: ModifyWxActivity, val kind: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                LoadingDialog.ConversationDialogs.show(activity)
            }
            else -> {
                val apiResult = t as ApiResult<*>
                // Only an ok result shows a toast and finishes the activity, and any other result
                // leaves the screen open with no message.
                if (apiResult.isOk()) {
                    val toast = Toast(MaskApplication.application)
                    toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                    toast.duration = Toast.LENGTH_SHORT
                    (toast.view as TextView).text = "已提交申请"
                    toast.show()
                    // finish() runs right after show(), and the toast still appears because it is
                    // built on the application context.
                    activity.finish()
                }
            }
        }
    }
}
