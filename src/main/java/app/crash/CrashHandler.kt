/*
 * Forwards each uncaught exception to the default handler captured when this class initialized,
 * and skips that step when none existed.
 */
package app.crash

import android.os.Looper

class CrashHandler: Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // 先交给默认的处理器
        defaultHandler?.uncaughtException(t, e)
        Looper.prepareMainLooper()
    }

    companion object {
        // 获取系统默认的异常处理器
        @JvmField
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }
}
