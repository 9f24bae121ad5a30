/*
 * Adapts the IM logout callback to an Rx emitter: success emits true and then completes, while any
 * error emits CodedException 1 whatever code and description the SDK gives.
 */
package app.callback

import app.crash.CodedException
import app.log.Logger
import com.tencent.imsdk.v2.V2TIMCallback
import io.reactivex.rxjava3.core.ObservableEmitter

class ImLogoutCallback(val emitter: ObservableEmitter<Boolean>) : V2TIMCallback {

    override fun onError(code: Int, desc: String?) {
        emitter.onError(CodedException(1, "退出登录失败"))
    }

    override fun onSuccess() {
        Logger.d("IM退出登录成功")
        emitter.onNext(true)
        emitter.onComplete()
    }
}
