/*
 * Asks the server whether the current user may talk to the given user; ActionConsumer sees every
 * response, but only successful ones pass downstream, so a refusal completes without emitting.
 */
package app.account

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.adapter.ActionConsumer
import app.network.ApiService
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.UserEntity
import io.reactivex.rxjava3.core.Observable

class ChatPermissionChecker : ViewModel() {

    fun requireCanTalk(activity: FragmentActivity, model: UserEntity): Observable<ApiResult<Any>> {
        return ApiService.service.canTalk(model.userId())
            .doOnNext(ActionConsumer(activity, model))
            .filter { it.isOk() }
    }

}
