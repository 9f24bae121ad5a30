/*
 * An Rx consumer whose action is picked by a type code, with three shared instances. Only code 1
 * changes state: it replaces the cached UserEntity with the data of an ok ApiResult.
 */
package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.UserEntity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UserConsumer implements Consumer {
    public static final UserConsumer STEP_0;
    public static final UserConsumer STEP_1;
    public static final UserConsumer STEP_2;

    /* switch 参数 */
    public final int type;

    static {
        STEP_0 = new UserConsumer(0);
        STEP_1 = new UserConsumer(1);
        STEP_2 = new UserConsumer(2);
    }
    /**
     * The constructor is public, so codes other than 0 to 2 can exist; they take the default
     * branch along with code 2.
     */
    public UserConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        ApiResult<UserEntity> result;
        switch (type) {

            case 0: {
                Boolean value = (Boolean) obj;
                return;
            }

            case 1: {
                result = (ApiResult<UserEntity>) obj;
                // Only an ok result replaces the cached user.
                if (result.isOk()) {
                    UserEntity.CREATOR.setInstance((UserEntity) result.getData());
                }
                return;
            }

            default: {
                result = (ApiResult<UserEntity>) obj;
            }
        }

    }
}
