/*
 * Turns the keyboard's send action on the conversation screen into an Rx chain that starts from
 * the view model's loaded value, passes it through ConversationFunction and the
 * CodecFilter.ON_RESULT_CHECK filter, and hands each surviving item to ConversationResultConsumer
 * with action 3, which calls the activity's sendMessage. The chain is subscribed on the io
 * scheduler, observed on the main thread, and bound to the activity lifecycle until ON_DESTROY.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import com.app.maskparty.ui.ConversationActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ConversationEditorActionListener implements TextView.OnEditorActionListener {
    public final ConversationActivity activity;

    public ConversationEditorActionListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND builds the chain; any other action id skips straight to the return
        // and starts nothing.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Send only once the user is allowed to talk
            Observable filterResult = Observable.just(activity.getViewModel().getLoaded())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new ConversationFunction(activity, 1))
                    .filter(CodecFilter.ON_RESULT_CHECK);

            // AutoDispose disposes the subscription when the activity reaches ON_DESTROY, so a
            // late emission does not reach a destroyed activity.
            Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
            ObservableSubscribeProxy disposeOn;
            if (untilEvent == null) {
                disposeOn = (ObservableSubscribeProxy) filterResult.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle())));
            } else {
                disposeOn = (ObservableSubscribeProxy) filterResult.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle(), untilEvent)));
            }

            // Action 3 ignores the emitted item and only calls activity.sendMessage().
            disposeOn.subscribe(new ConversationResultConsumer(activity, 3));
        }
        // Every editor action is reported as handled, whether or not it was a send.
        return true;
    }
}
