package app.face

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.crash.TaggedException
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.result.WbFaceError
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Logs in to the face-verify SDK with [data] (the "inputData" bundle); emits true once the SDK
 * is ready for the scan, or fails with "初始化人脸认证失败".
 */
class FaceVerifyOnSubscribe(val activity: FragmentActivity, val data: Bundle) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, object : WbCloudFaceVerifyLoginListener {
            override fun onLoginSuccess() {
                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onLoginFailed(error: WbFaceError?) {
                emitter.onError(TaggedException("0", "初始化人脸认证失败"))
            }
        })
    }
}
