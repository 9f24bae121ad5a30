package app.callback;

import com.app.maskparty.entity.AlbumEntity;

import app.network.ApiService;

import io.reactivex.rxjava3.functions.Function;

/**
 * API调用
 */
public final class ApiCallFunction implements Function {
    /**
     * Shared instances, one per branch, chosen by type in apply.
     */
    public static final ApiCallFunction STEP_0;
    public static final ApiCallFunction STEP_1;
    public static final ApiCallFunction STEP_2;
    public static final ApiCallFunction STEP_3;
    public static final ApiCallFunction STEP_4;

    /* switch 参数 */
    public final int type;

    static {
        STEP_0 = new ApiCallFunction(0);
        STEP_1 = new ApiCallFunction(1);
        STEP_2 = new ApiCallFunction(2);
        STEP_3 = new ApiCallFunction(3);
        STEP_4 = new ApiCallFunction(4);
    }
    public ApiCallFunction(int type) {
        this.type = type;
    }


    /**
     * The input is used only in cases 1 and 2; elsewhere it is cast and discarded, so a wrong
     * input type still throws.
     */
    @Override
    public final Object apply(Object obj) {

        switch (type) {
            case 0: {
                Long tick = (Long) obj;
                return ApiService.Companion.getService().getCertFeedback();
            }

            case 1: {
                AlbumEntity album = (AlbumEntity) obj;
                return ApiService.Companion.getService().deleteAlbum(String.valueOf(album.getId())).
                        map(new AlbumFunction(album, 0));
            }
            case 2: {
            kotlin.Pair pair = (kotlin.Pair) obj;
            ApiService service = ApiService.Companion.getService();
            Object path = pair.getFirst();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "it.first");
            // The pair's first item is the uploaded path; the second is the album entity whose URL
            // type is sent.
            return service.addAlbum((String) path, ((AlbumEntity) pair.getSecond()).getUrl_type()).
                    map(new UploadResultFunction(pair, 1));
            }
            case 3: {
                Long tick = (Long) obj;
                return ApiService.Companion.getService().getLastVisit();
            }
            // Any type above 3 requests the IM sign; STEP_4 is the instance chained for IM login.
            default: {
                Boolean imReady = (Boolean) obj;
                return ApiService.Companion.getService().getImSign();
            }

        }
    }
}
