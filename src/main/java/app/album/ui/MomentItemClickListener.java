/*
 * Handles clicks on a moment item in the adapter, and `type` fixed at construction chooses the
 * action. Type 0 asks for confirmation and leaves the deletion to a DialogClickListener that gets
 * the same item and adapter. Type 1 runs the can-talk check for the author off the main thread and
 * shows a loading indicator while it runs. That subscription is tied to the activity until
 * ON_DESTROY, and each result goes to MomentActionConsumer type 0, which opens a conversation. Any
 * other type opens the author's home page.
 */
package app.album.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.MomentEntity;
import com.app.maskparty.ui.UserHomeActivity;

import app.callback.DialogClickListener;
import app.network.HideLoadingAction;
import app.network.LoadingOnSubscribe;
import app.util.DialogHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class MomentItemClickListener implements View.OnClickListener {
    public final int type;
    public final MomentListFragment2.MomentAdapter adapter;
    public final MomentEntity item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                // Shows a confirmation dialog only; nothing is removed here, because the delete is
                // left to the DialogClickListener holding this item and adapter.
                DialogHelper.INSTANCE.showHtmlDialog(adapter.getContext(), "提示", "确定删除动态吗", "取消", "确定", false, null, new DialogClickListener(item, adapter));
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                // The check subscribes on the io scheduler and delivers on the main thread, so the
                // consumer's screen start runs on the UI thread.
                Observable<ApiResult<Object>> observable = adapter.getUserViewModel().requireCanTalk(adapter.getActivity(), item.getUser()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                Context context = adapter.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                // The loading indicator appears when the subscription starts and is hidden in
                // doFinally, which RxJava runs after completion, error or disposal, so it does not
                // stay up after the activity is destroyed.
                Observable withLoading = observable.doOnSubscribe(new LoadingOnSubscribe(context, 0)).doFinally(HideLoadingAction.INSTANCE);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(withLoading, "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");
                // The event is a non-null constant, so only the else branch runs, and the
                // subscription ends when the activity reaches ON_DESTROY.
                Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                autodispose2.ObservableSubscribeProxy subscribeProxy;
                if (event == null) {
                    Object converted = withLoading.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(adapter.getActivity())));
                    kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                    subscribeProxy = (autodispose2.ObservableSubscribeProxy) converted;
                } else {
                    Object converted = withLoading.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(adapter.getActivity(), event)));
                    kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                    subscribeProxy = (autodispose2.ObservableSubscribeProxy) converted;
                }
                // Each emitted result is handed to the type 0 consumer, which opens a conversation
                // with the author.
                subscribeProxy.subscribe(new MomentActionConsumer(adapter, item, 0));
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
                // Reached for every type other than 0 and 1.
                UserHomeActivity.Companion.start(adapter.getActivity(), item.getUser());
                break;
        }
    }

    public MomentItemClickListener(MomentListFragment2.MomentAdapter adapter, MomentEntity item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }
}
