/*
 * Acts as one Consumer for the post screen, with mode choosing how the item is read. Mode 0 takes
 * a Disposable and shows the loading dialog. Mode 1 takes an API result and, on success, shows a
 * toast, sets RESULT_OK and finishes. Any other mode takes a location and stores its city and
 * district.
 */
package app.callback

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.amap.api.location.AMapLocation
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.ui.PostMomentActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import app.listener.LoadingDialog

class PostMomentConsumer(val target: PostMomentActivity, val mode: Int) : Consumer<Any> {

    override fun accept(any: Any) {
        when (mode) {
            0 -> {
                val disposable = any as Disposable
                LoadingDialog.ConversationDialogs.show(target)
            }
            1 -> {
                val result = any as ApiResult<*>
                if (result.isOk()) {
                    val toast: Toast = Toast(MaskApplication.application)
                    toast.setView(
                        View.inflate(
                            MaskApplication.application,
                            R.layout.layout_custom_toast,
                            null
                        )
                    )
                    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                    toast.setDuration(Toast.LENGTH_SHORT)
                    (toast.view as TextView).setText("发布成功")
                    toast.show()
                    // A failed result does nothing here, so the screen stays open for another
                    // attempt.
                    target.setResult(Activity.RESULT_OK)
                    target.finish()
                }
            }
            else -> {
                val location = any as AMapLocation
                // City and district are joined with no separator; for example, "A" and "B" give
                // "AB".
                target.location = location.city + location.district
            }
        }
    }
}
