/*
 * Implements an RxJava consumer whose behaviour is fixed by an integer action chosen at
 * construction, with three shared instances covering the cases. Action 1 is the only branch that
 * changes state: it stores the API result's payload as the current user. The other actions only
 * cast their argument.
 */
package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.UserEntity;

import app.picker.ActivityResult;
import io.reactivex.rxjava3.functions.Consumer;

public final class SettingActionConsumer implements Consumer {
    public static final SettingActionConsumer boolHandler = new SettingActionConsumer(0);
    public static final SettingActionConsumer userHandler = new SettingActionConsumer(1);
    public static final SettingActionConsumer itemHandler = new SettingActionConsumer(2);

    public final int action;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                Boolean value = (Boolean) obj;
                break;
            case 1:
                ApiResult apiResult = (ApiResult) obj;
                // The payload is cast to UserEntity and installed as the shared instance, so later
                // getInstance calls, such as the VIP checks in SettingToggleListener, see the
                // returned profile.
                UserEntity.CREATOR.setInstance((UserEntity) apiResult.getData());
                break;
            // Any action other than 0 or 1 ends here, itemHandler's 2 included; an argument that
            // is not an ActivityResult throws ClassCastException.
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                break;
        }
    }

    public SettingActionConsumer(int action) {
        this.action = action;
    }
}
