/*
 * Each subscription calls the IM SDK's login with the stored account's id and the sign from the
 * API result, and ImLoginCallback reports the outcome to the emitter.
 */
package app.im

import app.account.ImLoginCallback
import app.prefs.PrefsHolder
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.IMSignEntity
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Logs the signed-in account into IM with the sign from timSign; the caller has checked that the
 * sign is not empty.
 */
class ImLoginOnSubscribe(private val result: ApiResult<IMSignEntity>) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // If the sign is null, !! throws inside subscribe, and Observable.create delivers that
        // exception as onError.
        V2TIMManager.getInstance().login(PrefsHolder.account.id(), result.data.sign!!, ImLoginCallback(emitter))
    }
}
