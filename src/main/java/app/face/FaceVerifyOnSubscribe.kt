/*
 * Each subscription starts its own SDK login with the activity and the bundle. The listener it
 * passes in turns the SDK's answer into the emitted value or the error.
 */
package app.face

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import account.FaceSdkInitListener
import com.webank.facelight.api.WbCloudFaceVerifySdk
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Logs in to the face-verify SDK with [data] (the "inputData" bundle); emits true once the SDK
 * is ready for the scan, or fails with "初始化人脸认证失败".
 */
class FaceVerifyOnSubscribe(val activity: FragmentActivity, val data: Bundle) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, FaceSdkInitListener(emitter))
    }
}
