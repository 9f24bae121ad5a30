/*
 * Shared RxJava mappers picked by mode. Mode 0 turns an ApiResult into its isOk flag, and mode 1
 * ignores its input and starts a getMine request. Mode 2 sends an UpdateUserEntity through
 * updateUser and maps the reply with ResultMapper. Mode 3, or any other mode, fails on a not-ok
 * result and otherwise emits true. The static constants are ready-made instances for modes 0 to 3.
 */
package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.UpdateUserEntity;

import app.crash.TaggedException;
import app.network.ApiService;

import io.reactivex.rxjava3.functions.Function;

public final class ApiResultFunction implements Function {

    public static final ApiResultFunction OK_CHECK = new ApiResultFunction(0);
    public static final ApiResultFunction FETCH_MINE = new ApiResultFunction(1);
    public static final ApiResultFunction UPDATE_USER = new ApiResultFunction(2);
    public static final ApiResultFunction SYNC_CHECK = new ApiResultFunction(3);

    public final int mode;

    public ApiResultFunction(int mode) {
        this.mode = mode;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) throws TaggedException {
        switch (mode) {
            case 0: {
                ApiResult result = (ApiResult) obj;
                return result.isOk();
            }
            case 1:
                // The incoming value is ignored, so any upstream value just triggers the request.
                return ApiService.Companion.getService().getMine();
            case 2: {
                UpdateUserEntity entity = (UpdateUserEntity) obj;
                ApiService service = ApiService.Companion.getService();
                // The entity that was sent is also handed to ResultMapper, which maps the reply.
                return service.updateUser(entity).map(new ResultMapper(entity));
            }
            default:
                // Unlike mode 0, a not-ok result here ends the stream with an error carrying code
                // "0", so downstream only ever sees true.
                if (!((ApiResult) obj).isOk()) {
                    throw new TaggedException("0", "\u540c\u6b65\u8ba4\u8bc1\u5931\u8d25");
                }
                return Boolean.TRUE;
        }
    }
}
