/*
 * Maps an upstream value to the API call chosen by the type code and returns the service's
 * Observable, so each instance can act as a flatMap step. Five shared instances cover codes 0 to
 * 4. The cert feedback, last visit and IM sign requests take no data from the input. The album
 * cases build their request from the incoming AlbumEntity or Pair and post-process the reply with
 * a further mapper.
 */
package app.callback;

import com.app.maskparty.entity.AlbumEntity;

import app.network.ApiService;

import io.reactivex.rxjava3.functions.Function;

/**
 * API调用
 */
public final class ApiCallFunction implements Function {
    public static final ApiCallFunction CERT_FEEDBACK;
    public static final ApiCallFunction DELETE_ALBUM;
    public static final ApiCallFunction ADD_ALBUM;
    public static final ApiCallFunction LAST_VISIT;
    public static final ApiCallFunction IM_SIGN;

    /* switch 参数 */
    public final int type;

    static {
        CERT_FEEDBACK = new ApiCallFunction(0);
        DELETE_ALBUM = new ApiCallFunction(1);
        ADD_ALBUM = new ApiCallFunction(2);
        LAST_VISIT = new ApiCallFunction(3);
        IM_SIGN = new ApiCallFunction(4);
    }
    public ApiCallFunction(int type) {
        this.type = type;
    }


    @Override
    public final Object apply(Object obj) {

        switch (type) {
            case 0: {
                Long tick = (Long) obj;
                return ApiService.Companion.getService().getCertFeedback();
            }

            case 1: {
                AlbumEntity album = (AlbumEntity) obj;
                // The numeric album id is sent as its decimal string, so id 42 becomes "42", and
                // the same album is handed to AlbumFunction with code 0 for the reply.
                return ApiService.Companion.getService().deleteAlbum(String.valueOf(album.getId())).
                        map(new AlbumFunction(album, 0));
            }
            case 2: {
            kotlin.Pair pair = (kotlin.Pair) obj;
            ApiService service = ApiService.Companion.getService();
            Object path = pair.getFirst();
            // Fails fast if the pair's first element, the upload path, is null; the second element
            // must be an AlbumEntity, whose url_type is sent along with the path.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "it.first");
            return service.addAlbum((String) path, ((AlbumEntity) pair.getSecond()).getUrl_type()).
                    map(new UploadResultFunction(pair, 1));
            }
            case 3: {
                Long tick = (Long) obj;
                return ApiService.Companion.getService().getLastVisit();
            }
            // Any type above 3 requests the IM sign; IM_SIGN is the instance chained for IM login.
            default: {
                Boolean imReady = (Boolean) obj;
                return ApiService.Companion.getService().getImSign();
            }

        }
    }
}
