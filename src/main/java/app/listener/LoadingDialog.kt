/*
 * Manages one shared loading dialog kept in the companion's `instance`, which cannot be cancelled
 * by the user. `ConversationDialogs.show` creates it or reuses it, then shows it. `dismiss` hides
 * it and clears the reference so the next show builds a fresh one. Every call to `show` also
 * starts a 30-tick, one-second timer whose values go to
 * `MultiResultConsumer.loadingTimeoutConsumer`.
 */
package app.listener

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.callback.MultiResultConsumer
import com.app.maskparty.R
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_loading)
    }

    object ConversationDialogs {
        @JvmStatic
        fun dismiss() {
            // A local copy lets the null check smart-cast the shared mutable field.
            val instance = instance
            if (instance != null && instance.isShowing) {
                instance.dismiss()
                // The reference is cleared only when the dialog was showing. An instance that
                // exists but is hidden is kept for reuse.
                LoadingDialog.instance = null
            }
        }

        @JvmStatic
        fun show(context: Context) {
            // Only Activity contexts are checked for finishing. Other contexts go straight to
            // creating and showing the dialog.
            if (context is Activity) {
                if (context.isFinishing) {
                    return
                }
            }
            try {
                // An existing instance is reused as is, even if it was built with a different
                // context than the one passed now.
                if (instance == null) {
                    instance = LoadingDialog(context).apply { setCancelable(false) }
                    instance!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
                }
                if (!instance!!.isShowing) {
                    instance!!.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A dialog that could not be shown is not kept for another screen.
                instance = null
            }
            // `intervalRange(1, 30, 0, 1, SECONDS)` emits 1 through 30. The first value comes at
            // once and the last after 29 seconds. It starts even if showing failed or the dialog
            // was already up, so repeated calls run several timers.
            val timerObserver: Observable<Long> = Observable.intervalRange(1, 30, 0, 1, TimeUnit.SECONDS)
            timerObserver.subscribe(MultiResultConsumer.loadingTimeoutConsumer)
        }
    }

    companion object {
        @JvmField
        var instance: LoadingDialog? = null
    }
}
