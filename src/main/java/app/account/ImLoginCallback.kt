/*
 * Turns the IM login callback into a single-value stream: success emits true and completes, and
 * failure signals a CodedException carrying the SDK code and description.
 */
package app.account

import app.crash.CodedException
import app.log.Logger
import com.tencent.imsdk.v2.V2TIMCallback
import io.reactivex.rxjava3.core.ObservableEmitter

class ImLoginCallback(private val emitter: ObservableEmitter<Boolean>) : V2TIMCallback {

    override fun onError(code: Int, desc: String?) {
        emitter.onError(CodedException(code, desc!!))
    }

    override fun onSuccess() {
        emitter.onNext(true)
        emitter.onComplete()
        Logger.i("登录IM成功....")
    }
}
