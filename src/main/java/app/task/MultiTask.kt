/*
 * Packs one deferred action into a Runnable so it can be posted to a handler. The action is one of
 * these: stopping a HandlerThread, releasing a Surface, starting a MediaCodec, resuming splash
 * navigation, or showing an error toast. Each secondary constructor fixes the type code for its
 * parameter type. When run, the code is switched on and target is cast back to that type.
 */
package app.task

import android.media.MediaCodec
import android.os.HandlerThread
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.ui.SplashActivity

/** Runnable whose action is chosen by [type]; each constructor binds one kind of target. */
class MultiTask private constructor(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            8 -> (target as HandlerThread).quitSafely()
            11 -> (target as Surface).release()
            17 -> {
                val t = target as Throwable
                // Shows the cause's message, not the throwable's own; without a cause or message a
                // fixed fallback text is used.
                val errorMessage = t.cause?.message ?: "未知错误"
                val toast = Toast(MaskApplication.application)
                toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, 100)
                toast.duration = Toast.LENGTH_SHORT
                (toast.view as TextView).text = errorMessage
                toast.show()
            }
            18 -> {
                val errorMessage = (target as ApiResult<*>).meta.error_message
                val toast = Toast(MaskApplication.application)
                toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, 100)
                toast.duration = Toast.LENGTH_SHORT
                (toast.view as TextView).text = errorMessage
                toast.show()
            }
            19 -> {
                val activity = target as SplashActivity
                activity.checkLoginAndNavigate()
            }
            23 -> (target as MediaCodec).start()
        }
    }

    constructor(target: MediaCodec) : this(23, target)
    constructor(target: SplashActivity) : this(19, target)
    constructor(target: Throwable) : this(17, target)
    constructor(target: HandlerThread) : this(8, target)
    /**
     * Overloads resolve by static type, so any argument not statically one of the other five types
     * lands here, and run then casts it to ApiResult.
     */
    constructor(target: Any) : this(18, target)
    constructor(target: Surface) : this(11, target)
}
