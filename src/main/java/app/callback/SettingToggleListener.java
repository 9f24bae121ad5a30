/*
 * Handles switch changes on the settings screen. For the three profile flags, it sends an
 * UpdateUserEntity to updateUser with exactly one Boolean argument set. The request is subscribed
 * on the IO scheduler, observed on the main thread, and auto-disposed when the activity reaches
 * ON_DESTROY. A user who is not VIP and turns on the visible or protect switch has it set back to
 * off and sees a recharge dialog. The push switch checks the system notification permission before
 * it enables push.
 */
package app.callback;

import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.SettingsBaseBinding;
import app.listener.RechargeVipDialog;
import app.network.ApiService;
import app.util.DialogHelper;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.SettingActivity;
import com.igexin.sdk.PushManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

/**
 * One listener serves several switches. action 0 drives visibleSwitch, 1 protectSwitch, 2 an extra
 * profile flag sent to the server, and any other value the push message switch.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction; onClick-style dispatch tests it against 0, then 1, then 2, and any
     * other value is treated as the push switch.
     */
    public final int action;
    public final SettingActivity activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    SettingActivity activity = this.activity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (isChecked) {
                        // Push is enabled only if the system reports notifications allowed;
                        // otherwise the user is sent to the permission dialog and the switch is
                        // set back to off.
                        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                            // Confirming is handled by SettingClickListener2 mode 2, the mode
                            // after logout (0) and unregister (1).
                            DialogHelper.INSTANCE.showHtmlDialog(activity, null, "检测到应用未开启通知权限", "取消", "去开启", true, null, new SettingClickListener2(activity, 2));
                            activity.getBinding().messageSwitch.setChecked(false);
                        } else {
                            PushManager.getInstance().turnOnPush(activity);
                        }
                    } else {
                        // Turning the switch off never checks permission; push is always turned
                        // off.
                        PushManager.getInstance().turnOffPush(activity);
                    }
                } else {
                    LifecycleOwner owner = this.activity;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                    Objects.requireNonNull(ApiService.Companion);
                    // Of the thirteen constructor arguments only the twelfth is set. The protect
                    // branch sets the eleventh and the visible branch the tenth, so each switch
                    // writes one field position.
                    Observable<ApiResult<UserEntity>> observable = ApiService.Companion.getService().updateUser(new UpdateUserEntity(null, null, null, null, null, null, null, null, null, null, null, Boolean.valueOf(isChecked), null));
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");
                    // The network call runs on the IO pool, and the consumer is called back on the
                    // main thread.
                    Observable scheduled = observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scheduled,
                            "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                    // untilEvent is ON_DESTROY, so the subscription is bound through
                    // from(lifecycle, untilEvent) and disposed when the activity is destroyed,
                    // dropping a late response.
                    Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                    autodispose2.ObservableSubscribeProxy proxy;
                    if (untilEvent == null) {
                        Lifecycle lifecycle = owner.getLifecycle();
                        Object converted = scheduled.to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)));
                        kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                        proxy = (autodispose2.ObservableSubscribeProxy) converted;
                    } else {
                        Lifecycle lifecycle = owner.getLifecycle();
                        Object converted = scheduled.to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, untilEvent)));
                        kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                        proxy = (autodispose2.ObservableSubscribeProxy) converted;
                    }
                    // This branch hands its result to MultiResultConsumer.userInfoConsumer, unlike
                    // the protect branch (SettingActionConsumer.userHandler) and the visible
                    // branch (UserConsumer.STEP_1).
                    proxy.subscribe(MultiResultConsumer.userInfoConsumer);
                }
            } else {
                SettingActivity activity = this.activity;
                int defaultValue = SettingActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Reads the shared user that SettingActionConsumer.userHandler replaces after a
                // successful update, so VIP status comes from the last stored profile.
                if (!UserEntity.CREATOR.getInstance().isVip()) {
                    // Only turning the switch on is blocked; a user who is not VIP and turns it
                    // off sends no request and sees no dialog.
                    if (isChecked) {
                        ((SettingsBaseBinding) activity.getBinding()).protectSwitch.setChecked(false);
                        // The dialog is shown under the fragment tag "recharge-dialog"; the
                        // visible branch uses the same argument and tag.
                        RechargeVipDialog.newInstance(6).show(activity.getSupportFragmentManager(), "recharge-dialog");
                    }
                } else {
                    Objects.requireNonNull(ApiService.Companion);
                    // The eleventh argument carries the new state. The response goes to
                    // userHandler, which stores the returned user as the shared instance.
                    Observable<ApiResult<UserEntity>> observable = ApiService.Companion.getService().updateUser(new UpdateUserEntity(null, null, null, null, null, null, null, null, null, null, Boolean.valueOf(isChecked), null, null));
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");
                    Observable scheduled = observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scheduled,
                            "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                    Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                    autodispose2.ObservableSubscribeProxy proxy;
                    if (untilEvent == null) {
                        Lifecycle lifecycle = activity.getLifecycle();
                        Object converted = scheduled.to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)));
                        kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                        proxy = (autodispose2.ObservableSubscribeProxy) converted;
                    } else {
                        Lifecycle lifecycle = activity.getLifecycle();
                        Object converted = scheduled.to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, untilEvent)));
                        kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                        proxy = (autodispose2.ObservableSubscribeProxy) converted;
                    }
                    // After this, later VIP checks and other readers of the shared user see the
                    // server's copy.
                    proxy.subscribe(SettingActionConsumer.userHandler);
                }
            }
        } else {
            SettingActivity activity = this.activity;
            int defaultValue = SettingActivity.DEFAULT_VALUE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
            // Same VIP gate as the protect switch above; here visibleSwitch is reset.
            if (!UserEntity.CREATOR.getInstance().isVip()) {
                if (isChecked) {
                    ((SettingsBaseBinding) activity.getBinding()).visibleSwitch.setChecked(false);
                    RechargeVipDialog.newInstance(6).show(activity.getSupportFragmentManager(), "recharge-dialog");
                }
            } else {
                Objects.requireNonNull(ApiService.Companion);
                // The tenth argument carries the new visibility state. Every other argument is
                // null.
                Observable<ApiResult<UserEntity>> observable = ApiService.Companion.getService().updateUser(new UpdateUserEntity(null, null, null, null, null, null, null, null, null, Boolean.valueOf(isChecked), null, null, null));
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "<this>");
                Observable scheduled = observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scheduled,
                        "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
                Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                autodispose2.ObservableSubscribeProxy proxy;
                if (untilEvent == null) {
                    Lifecycle lifecycle = activity.getLifecycle();
                    Object converted = scheduled.to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)));
                    kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                    proxy = (autodispose2.ObservableSubscribeProxy) converted;
                } else {
                    Lifecycle lifecycle = activity.getLifecycle();
                    Object converted = scheduled.to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, untilEvent)));
                    kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                    proxy = (autodispose2.ObservableSubscribeProxy) converted;
                }
                // Unlike the protect branch, the result goes to UserConsumer.STEP_1, not to
                // SettingActionConsumer.userHandler.
                proxy.subscribe(UserConsumer.STEP_1);
            }
        }
    }

    /**
     * The activity serves as Context, LifecycleOwner and binding source for every branch.
     */
    public SettingToggleListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
