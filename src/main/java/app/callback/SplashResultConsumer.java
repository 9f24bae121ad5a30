/*
 * Rx consumer for the splash screen whose behaviour depends on kind: kind 0 continues the login
 * check only when a user is logged in, and any other kind opens the login screen.
 */
package app.callback;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.LoginActivity;
import com.app.maskparty.ui.SplashActivity;

import app.navigation.ActivityNavigator;
import io.reactivex.rxjava3.functions.Consumer;

public final class SplashResultConsumer implements Consumer {

    public final int kind;
    public final SplashActivity activity;

    public SplashResultConsumer(SplashActivity activity, int kind){
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void accept(Object t) {
        switch (kind){
            case 0:
                // the received error is ignored; a logged-in user still proceeds
                if (UserEntity.CREATOR.isLogin()) {
                    activity.checkLoginAndNavigate();
                }
                break;
            // Finishing removes the splash screen from the back stack once the login screen has
            // been started.
            default: ActivityNavigator.startActivity(activity, LoginActivity.class); activity.finish();
        }
    }
}
