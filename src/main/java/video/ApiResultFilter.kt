/*
 * Receives the licence check's integer code and writes it to the app log without acting on it.
 */
package video

import app.log.Logger
import com.qiniu.pili.droid.shortvideo.PLAuthenticationResultCallback

/**
 * Result of the short-video SDK licence check started in HomeActivity; it is only logged.
 */
object ApiResultFilter : PLAuthenticationResultCallback {
    override fun onAuthorizationResult(result: Int) {
        Logger.log("PLShortVideoEnv authentication result: $result")
    }
}
