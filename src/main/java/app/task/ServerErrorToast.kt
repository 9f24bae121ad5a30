/*
 * Runnable that, when posted, shows the server error text as a short custom toast. ErrorConsumer
 * posts the shared showToast instance for HTTP 404, 500 and 502 responses.
 */
package app.task

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.app.maskparty.MaskApplication
import com.app.maskparty.R

/** Type 1 shows the "server error" toast; type 0 does nothing. */
class ServerErrorToast(val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {}
            else -> {
                val toast = Toast(MaskApplication.application)
                toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, 100)
                toast.duration = Toast.LENGTH_SHORT
                (toast.view as TextView).text = "服务器异常"
                toast.show()
            }
        }
    }

    companion object {
        /**
         * noOp has type 0, so running it shows nothing.
         */
        val noOp = ServerErrorToast(0)
        val showToast = ServerErrorToast(1)
    }
}
