/*
 * Classifies errors that reached RxJava without an error handler and reacts on the main thread.
 * For an OnErrorNotImplementedException, the wrapped cause decides the outcome. Coded or tagged
 * exceptions with a message become a toast through MultiTask. Selected HTTP failures, unknown
 * hosts and socket timeouts post the matching shared toast runnable. The rest are logged. The
 * companion instances are the shared handlers, and only the type-0 one does anything.
 */
package app.error

import androidx.camera.core.NetworkTimeoutToast
import app.crash.CodedException
import app.crash.TaggedException
import app.task.MultiTask
import app.task.NetworkErrorToast
import app.task.ServerErrorToast
import com.app.maskparty.MaskApplication
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.functions.Consumer
import app.log.Logger
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Shared Rx consumers. Type 0 turns errors that reached Rx without a handler into
 * user-facing toasts (or logs them); types 1 and 2 ignore their value.
 */
class ErrorConsumer(val type: Int) : Consumer<Any> {
    override fun accept(any: Any) {
        when (type) {
            0 -> {
                // Type 0 assumes a Throwable; any other value fails this cast with
                // ClassCastException.
                val t = any as Throwable
                // Only wrapped errors that carry a cause are handled; any other throwable is
                // neither shown nor logged.
                if (t is OnErrorNotImplementedException
                    && t.cause != null
                ) {
                    val cause = t.cause
                    if (cause is CodedException || cause is TaggedException) {
                        if (cause is CodedException && cause.code == -1) {
                            Logger.error(t)
                        } else {
                            val message = cause?.message
                            if (!message.isNullOrEmpty()) {
                                // The Throwable constructor gives MultiTask type 17, which shows
                                // t.cause's message, the same one checked above.
                                MaskApplication.mainHandler.post(MultiTask(t))
                            } else {
                                Logger.error(t)
                            }
                        }
                    } else {
                        if (cause is HttpException) {
                            val httpCode = cause.code()
                            // Other status codes, such as 401, are dropped without a toast or a
                            // log entry.
                            if (httpCode == 404
                                || httpCode == 500
                                || httpCode == 502
                            ) {
                                MaskApplication.mainHandler.post(ServerErrorToast.showToast)
                            }
                        } else if (cause is UnknownHostException) {
                            MaskApplication.mainHandler.post(NetworkErrorToast.showToast)
                        } else if (cause is SocketTimeoutException) {
                            MaskApplication.mainHandler.post(NetworkTimeoutToast.showToast)
                        } else {
                            Logger.error(t)
                        }
                    }
                }
            }
            1 -> {}
            else -> {}
        }
    }

    companion object {
        val errorHandler = ErrorConsumer(0)
        val settingHandler = ErrorConsumer(1)
        val fallbackHandler = ErrorConsumer(2)
    }
}
