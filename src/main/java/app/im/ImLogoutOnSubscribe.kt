/*
 * A stateless object, so one instance can back every logout Observable. Each subscription calls
 * logout once and lets ImLogoutCallback drive the emitter.
 */
package app.im

import app.callback.ImLogoutCallback
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Logs out of IM; emits true and completes once the IM has logged out.
 */
object ImLogoutOnSubscribe : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        V2TIMManager.getInstance().logout(ImLogoutCallback(emitter))
    }
}
