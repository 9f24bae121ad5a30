/*
 * Reacts to the actions of a UserReportDialog, chosen by caseIndex: 0 closes the dialog, 1 opens
 * the reported user's home screen, 2 sends a block request for that user, and any other value
 * opens the feedback screen as a report. The block path runs the ApiService call on the io
 * scheduler, delivers on the main thread and shows a loading indicator while the call runs. It
 * then hands the result to an ActionResultConsumer bound to the dialog. Unlike the other paths, it
 * does not dismiss the dialog here.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.ui.FeedBackActivity;
import com.app.maskparty.ui.UserHomeActivity;

import app.callback.ActionResultConsumer;
import app.network.ApiService;
import app.network.HideLoadingAction;
import app.network.LoadingOnSubscribe;

import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.KotlinExtensionsKt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ProfileClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final UserReportDialog owner;

    public ProfileClickListener(UserReportDialog userReportDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = userReportDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                owner.dismiss();
                return;
            }
            case 1: {
                Context context = owner.requireContext();
                UserHomeActivity.Companion.startWithUserId(context, owner.getUserId());
                owner.dismiss();
                return;
            }
            case 2: {
                Observable<ApiResult<Object>> observable = ApiService.Companion.getService().blockUser(owner.getUserId());
                Observable<ApiResult<Object>> mainThreadObservable = observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                FragmentActivity activity = owner.requireActivity();
                Observable loadingObservable = mainThreadObservable.doOnSubscribe(new LoadingOnSubscribe(activity, 0))
                        .doFinally(HideLoadingAction.INSTANCE);
                LifecycleOwner lifecycleOwner = owner.requireActivity();
                Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                // The subscription is disposed at the activity's ON_DESTROY, after which no result
                // reaches ActionResultConsumer.
                ObservableSubscribeProxy proxy = KotlinExtensionsKt.autoDispose(loadingObservable, lifecycleOwner, untilEvent);
                proxy.subscribe(new ActionResultConsumer(owner));
                return;
            }
            default: {
                owner.dismiss();
                Intent intent = new Intent(owner.requireContext(), FeedBackActivity.class);
                intent.putExtra("reportUserId", owner.getUserId());
                intent.putExtra("from", "report");
                owner.startActivity(intent);
                return;
            }
        }
    }
}
