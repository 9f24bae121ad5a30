/*
 * Handles dialog confirmations on the settings screen and for a pending download, choosing the
 * action by case number. Cases 0 and 1 send an API request on an IO thread, observe it on the main
 * thread and show a loading indicator while it runs. They then pass the result to LogoutHandler
 * and bind the subscription to the activity lifecycle. Case 0 is logout and case 1 files an
 * account-cancellation feedback. Case 2 opens the system notification settings, and every other
 * value opens the pending download link. The Context constructor always selects case 3, while the
 * SettingActivity constructor takes any case number.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.Lifecycle;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.RequestFeedBack;
import com.app.maskparty.ui.SettingActivity;

import app.download.DownloadEntity;
import app.download.DownloadHolder;
import app.error.ErrorConsumer;
import app.network.ApiService;
import app.network.HideLoadingAction;
import app.network.LoadingOnSubscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SettingClickListener2 implements DialogInterface.OnClickListener {
   public final int caseIndex;
   /**
    * Holds a SettingActivity for cases 0 to 2, which cast it back, and any Context for the default
    * case.
    */
   public final Object context;

   public SettingClickListener2(Context context) {
      this.caseIndex = 3;
      this.context = context;
   }

   public SettingClickListener2(SettingActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.context = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.caseIndex) {
      case 0: {
         SettingActivity activity = (SettingActivity)this.context;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         Observable<ApiResult<Object>> request = ApiService.Companion.getService().logout();
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "<this>");
         // Network work runs on an IO thread and results are delivered on the main thread.
         Observable<ApiResult<Object>> scheduled = request.subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread());
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scheduled,
                 "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
         // The loading step sits after the scheduling operators, so its callback runs on the
         // subscribing thread, which is the main thread where the click arrives. doFinally hides
         // the indicator on success, error or disposal.
         Observable withLoading = scheduled.doOnSubscribe(new LoadingOnSubscribe(activity, 0)).doFinally(HideLoadingAction.INSTANCE);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(withLoading,
                 "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");
         // LogoutHandler with selector 1 receives each logout result and returns the stream that
         // continues after it.
         Observable logoutFlow = withLoading.flatMap(new LogoutHandler(activity, 1));
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logoutFlow, "Api.instance.logout()\n                    .doInBackground()\n                    .showProgress(this)\n                    .flatMap {\n                        if (!it.isOk()) {\n                            throw ApiException(\"0\", \"退出登录失败\")\n                        }\n                        logout()\n                    }");
         // Binding to ON_DESTROY disposes the subscription when the activity is destroyed, which
         // stops the chain and, through doFinally, hides the loading indicator.
         Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
         autodispose2.ObservableSubscribeProxy proxy;
         if (untilEvent == null) {
            Lifecycle lifecycle = activity.getLifecycle();
            Object converted = logoutFlow.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycle)));
            kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
            proxy = (autodispose2.ObservableSubscribeProxy)converted;
         } else {
            Lifecycle lifecycle = activity.getLifecycle();
            Object converted = logoutFlow.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycle, untilEvent)));
            kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
            proxy = (autodispose2.ObservableSubscribeProxy)converted;
         }
         // Values reaching the end of the chain go to the shared settings consumer from
         // ErrorConsumer, and nothing is delivered after the lifecycle disposal.
         proxy.subscribe(ErrorConsumer.Companion.getSettingHandler());
         return;
      }
      case 1: {
         SettingActivity activity = (SettingActivity)this.context;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         // Cancellation is sent as a feedback request of type "1" with a fixed description and no
         // images or reported user.
         Observable<ApiResult<Object>> request = ApiService.Companion.getService().sendFeedback(new RequestFeedBack(null, "1",
                 "注销账号", null, null));
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "<this>");
         Observable<ApiResult<Object>> scheduled = request.subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread());
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scheduled,
                 "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
         Observable withLoading = scheduled.doOnSubscribe(new LoadingOnSubscribe(activity, 0)).doFinally(HideLoadingAction.INSTANCE);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(withLoading,
                 "doOnSubscribe {\n            println(\"doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}\")\n            Loading.show(context)\n        }.doFinally {\n            println(\"doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}\")\n            Loading.dismiss()\n        }");
         // Same chain as logout, except that LogoutHandler gets selector 0 and the final consumer
         // is the cancel-result consumer.
         Observable cancelFlow = withLoading.flatMap(new LogoutHandler(activity, 0));
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelFlow, "Api.instance.feedback(\n                    RequestFeedBack(\n                        report_type = \"1\",\n                        desc = \"注销账号\"\n                    )\n                ).doInBackground()\n                    .showProgress(this)\n                    .flatMap {\n                        if (!it.isOk()) {\n                            throw ApiException(\"0\", \"注销失败\")\n                        }\n                        logout()\n                    }");
         Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
         autodispose2.ObservableSubscribeProxy proxy;
         if (untilEvent == null) {
            Lifecycle lifecycle = activity.getLifecycle();
            Object converted = cancelFlow.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycle)));
            kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
            proxy = (autodispose2.ObservableSubscribeProxy)converted;
         } else {
            Lifecycle lifecycle = activity.getLifecycle();
            Object converted = cancelFlow.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycle, untilEvent)));
            kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
            proxy = (autodispose2.ObservableSubscribeProxy)converted;
         }
         proxy.subscribe(MineResultConsumer.Companion.getCancelResult());
         return;
      }
      case 2: {
         Activity activity = (SettingActivity)this.context;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
         // API level 26 added the per-app notification settings page, which takes the package name
         // as an extra; older devices get the general app list instead.
         if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            activity.startActivity(intent);
         } else {
            activity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
         }
         return;
      }
      default: {
         Context context = (Context)this.context;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
         // The pending download is read from a shared static holder; with none set, nothing is
         // opened.
         DownloadEntity entity = DownloadHolder.entity;
         if (entity != null) {
            Uri uri = Uri.parse(entity.getDownloadUrl());
            // ACTION_VIEW hands the URL to whatever app handles it, such as a browser.
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
         }

         // Cleared whether or not a link was opened, so each pending download is offered at most
         // once.
         DownloadHolder.entity = null;
         return;
      }
      }
   }
}
