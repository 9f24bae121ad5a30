/*
 * Reacts to the feedback or report flow of a FeedBackActivity, with kind choosing the stage. Kind
 * 0 opens a loading dialog when the request starts, and the incoming data is ignored. Any other
 * kind reads the ApiResult; on success it shows a custom toast and closes the screen.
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
import com.app.maskparty.ui.FeedBackActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * 反馈请求
 */
class FeedBackConsumer(
    val activity: FeedBackActivity,
    val kind: Int
) : Consumer<Any> {

    override fun accept(data: Any) {
        when (kind) {
            0 -> {
                LoadingDialog.ConversationDialogs.show(activity)
            }
            else -> {
                // A value that is not an ApiResult throws ClassCastException here. A failed result
                // does nothing and leaves the activity open.
                data as ApiResult<*>
                if (data.isOk()) {
                    var commit = "已提交"
                    // The suffix follows reportSource: exactly "report" gives the report wording,
                    // and any other value, including null, gives the feedback wording.
                    commit += when (activity.reportSource) {
                        "report" -> {
                            "举报"
                        }
                        else -> {
                            "反馈"
                        }
                    }

                    MaskApplication.application.also {
                        val toast = Toast(it)
                        toast.view = View.inflate(
                            MaskApplication.application,
                            R.layout.layout_custom_toast,
                            null
                        )
                        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                        toast.duration = Toast.LENGTH_SHORT
                        (toast.view as TextView).text = commit
                        toast.show()
                    }
                    activity.finish()
                }
            }
        }
    }
}
