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

/**
 * Click handler for the profile menu, where type selects the destination. Types 4 and 5 both open
 * PersonalInfoInputActivity. Any value outside 0 to 11 opens MomentActivity.
 */
public final class ProfileMenuClickListener implements View.OnClickListener {
    public final int type;
    public final PersonalFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                PersonalFragment personalFragment = fragment;
                d0.f_2.f(personalFragment, "this$0");
                ActivityNavigator.startActivity(personalFragment, MyEstimateActivity.class, null, 2);
                return;
            case 1:
                PersonalFragment personalFragment2 = fragment;
                d0.f_2.f(personalFragment2, "this$0");
                ActivityNavigator.startActivity(personalFragment2, FeedBackActivity.class, null, 2);
                return;
            case 2:
                PersonalFragment personalFragment3 = fragment;
                d0.f_2.f(personalFragment3, "this$0");
                ActivityNavigator.startActivity(personalFragment3, SettingActivity.class, null, 2);
                return;
            case 3:
                PersonalFragment personalFragment4 = fragment;
                d0.f_2.f(personalFragment4, "this$0");
                ActivityNavigator.startActivity(personalFragment4, DebugActivity.class, null, 2);
                return;
            case 4:
                PersonalFragment personalFragment5 = fragment;
                d0.f_2.f(personalFragment5, "this$0");
                ActivityNavigator.startActivity(personalFragment5, PersonalInfoInputActivity.class, null, 2);
                return;
            case 5:
                PersonalFragment personalFragment6 = fragment;
                d0.f_2.f(personalFragment6, "this$0");
                ActivityNavigator.startActivity(personalFragment6, PersonalInfoInputActivity.class, null, 2);
                return;
            case 6:
                PersonalFragment personalFragment7 = fragment;
                d0.f_2.f(personalFragment7, "this$0");
                ActivityNavigator.startActivity(personalFragment7, MyLikeActivity.class, null, 2);
                return;
            case 7:
                PersonalFragment personalFragment8 = fragment;
                d0.f_2.f(personalFragment8, "this$0");
                ActivityNavigator.startActivity(personalFragment8, LikeMeListActivity.class, null, 2);
                return;
            case 8:
                PersonalFragment personalFragment9 = fragment;
                d0.f_2.f(personalFragment9, "this$0");
                // Diamond recharge is opened for a result. Its subscription is bound to the
                // fragment lifecycle with ON_DESTROY as the end event, so the result is not
                // handled after the fragment is destroyed.
                Observable launchForResult = new ActivityResultBuilder(personalFragment9).launchForResult(RechargeDiamondActivity.class);
                Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                l2.n_2 subscribeProxy;
                if (event == null) {
                    Lifecycle lifecycle = personalFragment9.getLifecycle();
                    Object converted = launchForResult.to(l2.i_2.a(new autodispose2.androidx.lifecycle.b_2(lifecycle, autodispose2.androidx.lifecycle.a_2.b)));
                    d0.f_2.c(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                    subscribeProxy = (l2.n_2) converted;
                } else {
                    Lifecycle lifecycle = personalFragment9.getLifecycle();
                    Object converted = launchForResult.to(l2.i_2.a(new autodispose2.androidx.lifecycle.b_2(lifecycle, new autodispose2.androidx.lifecycle.b_2.b_3(event))));
                    d0.f_2.c(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                    subscribeProxy = (l2.n_2) converted;
                }
                // The recharge result is handled by MomentActionConsumer2 with type 3.
                subscribeProxy.subscribe(new MomentActionConsumer2(personalFragment9, 3));
                return;
            case 9:
                PersonalFragment personalFragment10 = fragment;
                d0.f_2.f(personalFragment10, "this$0");
                // A user with vip_level 0 gets the recharge dialog in place of the VIP page,
                // opened with position 3. Any other level goes straight to RechargeVipActivity.
                if (UserEntity.CREATOR.getInstance().getVip_level() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 3);
                    RechargeVipDialog rechargeVipDialog = new RechargeVipDialog();
                    rechargeVipDialog.setArguments(bundle);
                    // The dialog is shown in the child fragment manager under the tag
                    // "recharge-dialog", so it is tied to this fragment.
                    rechargeVipDialog.show(personalFragment10.getChildFragmentManager(), "recharge-dialog");
                    return;
                }
                // The VIP page is opened for a result and bound to the fragment lifecycle like the
                // diamond case above.
                Observable launchForResult2 = new ActivityResultBuilder(personalFragment10).launchForResult(RechargeVipActivity.class);
                Lifecycle.Event event2 = Lifecycle.Event.ON_DESTROY;
                l2.n_2 subscribeProxy2;
                if (event2 == null) {
                    Lifecycle lifecycle = personalFragment10.getLifecycle();
                    Object converted = launchForResult2.to(l2.i_2.a(new autodispose2.androidx.lifecycle.b_2(lifecycle, autodispose2.androidx.lifecycle.a_2.b)));
                    d0.f_2.c(converted, "this.to(AutoDispose.auto\u2026er.from(lifecycleOwner)))");
                    subscribeProxy2 = (l2.n_2) converted;
                } else {
                    Lifecycle lifecycle = personalFragment10.getLifecycle();
                    Object converted = launchForResult2.to(l2.i_2.a(new autodispose2.androidx.lifecycle.b_2(lifecycle, new autodispose2.androidx.lifecycle.b_2.b_3(event2))));
                    d0.f_2.c(converted, "this.to(AutoDispose.auto\u2026            untilEvent)))");
                    subscribeProxy2 = (l2.n_2) converted;
                }
                // The VIP result is handled with type 1, while the diamond result is handled with
                // type 3.
                subscribeProxy2.subscribe(new MomentActionConsumer2(personalFragment10, 1));
                return;
            case 10:
                PersonalFragment personalFragment11 = fragment;
                d0.f_2.f(personalFragment11, "this$0");
                ActivityNavigator.startActivity(personalFragment11, VerifyCenterActivity.class, null, 2);
                return;
            case 11:
                PersonalFragment personalFragment12 = fragment;
                d0.f_2.f(personalFragment12, "this$0");
                ActivityNavigator.startActivity(personalFragment12, ModifyWxActivity.class, null, 2);
                return;
            default:
                PersonalFragment personalFragment13 = fragment;
                d0.f_2.f(personalFragment13, "this$0");
                ActivityNavigator.startActivity(personalFragment13, MomentActivity.class, null, 2);
                return;
        }
    }

    public ProfileMenuClickListener(PersonalFragment personalFragment, int i) {
        this.type = i;
        this.fragment = personalFragment;
    }
}
