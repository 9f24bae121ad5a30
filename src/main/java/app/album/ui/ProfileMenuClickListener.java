/*
 * Routes a click on one of the profile screen's menu entries, and `type` fixed at construction
 * chooses the entry. Most types simply start an activity from the fragment. Types 8 and 9 instead
 * launch a recharge screen for a result, scope that subscription to the fragment's lifecycle until
 * ON_DESTROY and pass the result to a ResultConsumer. Type 9 first checks the current user's VIP
 * level and, when it is 0, shows a recharge dialog instead. Each case returns straight away, so
 * exactly one action runs per click.
 */
package app.album.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.DebugActivity;
import com.app.maskparty.ui.FeedBackActivity;
import com.app.maskparty.ui.LikeMeListActivity;
import com.app.maskparty.ui.ModifyWxActivity;
import com.app.maskparty.ui.MomentActivity;
import com.app.maskparty.ui.MyEstimateActivity;
import com.app.maskparty.ui.MyLikeActivity;
import com.app.maskparty.ui.PersonalInfoInputActivity;
import com.app.maskparty.ui.RechargeDiamondActivity;
import com.app.maskparty.ui.RechargeVipActivity;
import com.app.maskparty.ui.SettingActivity;
import com.app.maskparty.ui.VerifyCenterActivity;

import app.listener.RechargeVipDialog;
import app.navigation.ActivityNavigator;
import app.picker.ActivityResultBuilder;
import io.reactivex.rxjava3.core.Observable;

public final class ProfileMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the menu action: 0 to 11 each have their own case, and any other value, negative
     * ones included, falls to the moments screen.
     */
    public final int type;
    /**
     * Host fragment, used to start activities and as the lifecycle and child fragment manager
     * owner for the result flows and the dialog.
     */
    public final PersonalFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Each plain case checks the fragment is non-null and then starts the named
                // activity from it; nothing comes back to this listener.
                ActivityNavigator.startActivity(fragment, MyEstimateActivity.class);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityNavigator.startActivity(fragment, FeedBackActivity.class);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityNavigator.startActivity(fragment, SettingActivity.class);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityNavigator.startActivity(fragment, DebugActivity.class);
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Types 4 and 5 both open the personal info input screen, so two menu entries lead
                // to the same place.
                ActivityNavigator.startActivity(fragment, PersonalInfoInputActivity.class);
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityNavigator.startActivity(fragment, PersonalInfoInputActivity.class);
                return;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityNavigator.startActivity(fragment, MyLikeActivity.class);
                return;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityNavigator.startActivity(fragment, LikeMeListActivity.class);
                return;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The diamond recharge screen's result arrives as an Observable from the builder,
                // which is subscribed to below rather than awaited.
                Observable launchForResult = new ActivityResultBuilder(fragment).launchForResult(RechargeDiamondActivity.class);
                // ON_DESTROY is a non-null constant, so the else branch always runs and the
                // subscription is disposed when the fragment's lifecycle reaches ON_DESTROY.
                Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                autodispose2.ObservableSubscribeProxy subscribeProxy;
                if (event == null) {
                    Lifecycle lifecycle = fragment.getLifecycle();
                    Object converted = launchForResult.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycle)));
                    kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                    subscribeProxy = (autodispose2.ObservableSubscribeProxy) converted;
                } else {
                    Lifecycle lifecycle = fragment.getLifecycle();
                    Object converted = launchForResult.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycle, event)));
                    kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                    subscribeProxy = (autodispose2.ObservableSubscribeProxy) converted;
                }
                // The result goes to a ResultConsumer built with this fragment and code 3, unlike
                // the 1 used for the VIP flow below.
                subscribeProxy.subscribe(new ResultConsumer(fragment, 3));
                return;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The level is read from the shared current-user instance; only exactly 0 takes
                // the dialog path, and any other value goes to the VIP recharge screen.
                if (UserEntity.CREATOR.getInstance().getVip_level() == 0) {
                    Bundle bundle = new Bundle();
                    // The dialog receives a position argument of 3 through its Bundle before it is
                    // shown.
                    bundle.putInt("position", 3);
                    RechargeVipDialog rechargeVipDialog = new RechargeVipDialog();
                    rechargeVipDialog.setArguments(bundle);
                    // Showing through the child fragment manager attaches the dialog to this
                    // fragment under the tag recharge-dialog, and the early return skips the
                    // activity launch.
                    rechargeVipDialog.show(fragment.getChildFragmentManager(), "recharge-dialog");
                    return;
                }
                // Users with a nonzero level get the VIP recharge screen for a result, scoped the
                // same way as the diamond flow.
                Observable launchForResult2 = new ActivityResultBuilder(fragment).launchForResult(RechargeVipActivity.class);
                Lifecycle.Event event2 = Lifecycle.Event.ON_DESTROY;
                autodispose2.ObservableSubscribeProxy subscribeProxy2;
                if (event2 == null) {
                    Lifecycle lifecycle = fragment.getLifecycle();
                    Object converted = launchForResult2.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycle)));
                    kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                    subscribeProxy2 = (autodispose2.ObservableSubscribeProxy) converted;
                } else {
                    Lifecycle lifecycle = fragment.getLifecycle();
                    Object converted = launchForResult2.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycle, event2)));
                    kotlin.jvm.internal.Intrinsics.checkNotNull(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                    subscribeProxy2 = (autodispose2.ObservableSubscribeProxy) converted;
                }
                // Here the ResultConsumer gets code 1 rather than 3.
                subscribeProxy2.subscribe(new ResultConsumer(fragment, 1));
                return;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityNavigator.startActivity(fragment, VerifyCenterActivity.class);
                return;
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityNavigator.startActivity(fragment, ModifyWxActivity.class);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any type not matched above opens the moments screen.
                ActivityNavigator.startActivity(fragment, MomentActivity.class);
                return;
        }
    }

    public ProfileMenuClickListener(PersonalFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
