/*
 * Holds three mapping steps for profile updates and status maps. STEP_0 sends a new avatar URL to
 * updateUser. STEP_1 checks an update reply and refreshes the cached user. Other codes read a
 * result map into true, false or an error.
 */
package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.entity.UserEntity;

import app.crash.CodedException;
import app.network.ApiService;

import io.reactivex.rxjava3.functions.Function;

import java.util.Map;

/**
 * 结果转换
 */
public final class ProfileUpdateMapper implements Function {
    public static final ProfileUpdateMapper STEP_0;
    public static final ProfileUpdateMapper STEP_1;
    public static final ProfileUpdateMapper STEP_2;

    /* switch 参数 */
    public final int type;

    static {
        STEP_0 = new ProfileUpdateMapper(0);
        STEP_1 = new ProfileUpdateMapper(1);
        STEP_2 = new ProfileUpdateMapper(2);
    }
    public ProfileUpdateMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) throws CodedException {
        kotlin.Pair pair;
        Map<Object, Object> aboveMap;

        switch (type) {

            case 0: {
                String avatarUrl = (String) obj;
                ApiService service = ApiService.Companion.getService();
                // Only the avatar field is set and every other field is null; ResultMapper code 0
                // then pairs the reply with the same URL.
                return service.updateUser(new UpdateUserEntity(null, null, null, avatarUrl, null, null, null, null, null, null, null, null, null)).map(new ResultMapper(avatarUrl));
            }

            case 1: {
                pair = (kotlin.Pair)obj;
                if (((ApiResult)pair.getFirst()).isOk()) {
                    // Expects the pair built by ResultMapper code 2, an ApiResult and the
                    // UpdateUserEntity that was sent. The returned user replaces the cached
                    // instance, and then a non-null avatar from the request overrides its
                    // avatar_url.
                    UserEntity.CREATOR.setInstance((UserEntity) ((ApiResult)pair.getFirst()).getData());
                    String avatarUrl = ((UpdateUserEntity) pair.getSecond()).getAvatar_url();
                    if (avatarUrl != null) {
                        UserEntity.CREATOR.getInstance().setAvatar_url(avatarUrl);
                    }
                    return (ApiResult)pair.getFirst();
                }
                throw new CodedException(0, "更新失败");
            }


            default: {
                aboveMap = (Map)obj;
                // The match needs the String "9000". For example, {resultStatus="6001", memo="m"}
                // throws CodedException with message "m", and a map with neither a match nor a
                // memo yields false.
                if (aboveMap.containsKey("resultStatus") && kotlin.jvm.internal.Intrinsics.areEqual(aboveMap.get("resultStatus"), "9000")) {
                    return true;
                }
                else if (aboveMap.containsKey("memo")) {
                    throw new CodedException(0, String.valueOf(aboveMap.get("memo")));
                }
                return false;
            }
        }

    }
}
