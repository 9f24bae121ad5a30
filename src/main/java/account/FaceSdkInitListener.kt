/*
 * Turns the SDK's two login callbacks into one Rx stream that always ends: a success emits one
 * value and then completes, and a failure ends the stream with an error.
 */
package account

import app.crash.TaggedException
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.result.WbFaceError
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Hands the face-verify SDK's login result to [emitter]: true once the SDK is ready for the scan,
 * or "初始化人脸认证失败".
 */
class FaceSdkInitListener(private val emitter: ObservableEmitter<Boolean>) : WbCloudFaceVerifyLoginListener {
    override fun onLoginSuccess() {
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun onLoginFailed(error: WbFaceError?) {
        // The WbFaceError is discarded, so subscribers see only the tag "0" and the fixed message,
        // never the SDK's own reason.
        emitter.onError(TaggedException("0", "初始化人脸认证失败"))
    }
}
