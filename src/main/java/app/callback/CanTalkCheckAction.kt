package app.callback

import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.ui.ConversationActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The Int is passed through to ImagePickConsumer. The chain is bound to the activity and disposed
 * on ON_DESTROY.
 */
class CanTalkCheckAction(val activity: ConversationActivity) : (Int) -> Unit {

    override fun invoke(type: Int) {
        // loaded is read when invoke runs, on the calling thread, not later on the io thread.
        Observable.just(activity.viewModel.loaded)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(ConversationFunction(activity, 2))
            .filter(CodecFilter.ON_RESULT_CHECK)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
            .subscribe(ImagePickConsumer(type, activity))
    }
}
