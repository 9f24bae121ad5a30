/*
 * Static wrappers over android.util.Log that all use one fixed tag; log and d both write at debug
 * level.
 */
package app.log

import android.util.Log

/** The app's log, under the tag "MaskParty". */
object Logger {
    private const val TAG = "MaskParty"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun error(t: Throwable) {
        // Uses toString when the throwable has no message, and passes t so that the stack trace is
        // logged as well.
        Log.e(TAG, t.message ?: t.toString(), t)
    }
}
