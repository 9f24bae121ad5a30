/*
 * Holds small RxJava mapping steps for album and account calls, chosen by kind, with a shared
 * static instance for each kind. Kind 0 reduces an ApiResult to its OK flag, kind 1 deletes one
 * album entry on the server, kind 2 requests the last-visit data, and kind 3 either reuses a known
 * upload token and host or fetches a new token.
 */
package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.api.Meta;
import com.app.maskparty.entity.AlbumEntity;

import app.network.ApiService;
import java.util.HashMap;
import kotlin.Pair;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class ApiResultFunction2 implements Function {
    /**
     * The shared instances run these kinds: albumDelete is 1, okCheck is 0, retryCall is 2,
     * tokenSession is 3.
     */
    public static final ApiResultFunction2 albumDelete = new ApiResultFunction2(1);
    public static final ApiResultFunction2 okCheck = new ApiResultFunction2(0);
    public static final ApiResultFunction2 retryCall = new ApiResultFunction2(2);
    public static final ApiResultFunction2 tokenSession = new ApiResultFunction2(3);
    public final int kind;

    public ApiResultFunction2(int kind) {
        this.kind = kind;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ApiResult it = (ApiResult) obj;
                return Boolean.valueOf(it.isOk());
            }
            case 1: {
                AlbumEntity entity = (AlbumEntity) obj;
                // The entity id is sent as a string, and the entity is handed to AlbumFunction of
                // kind 2 together with the delete result.
                return ApiService.Companion.getService().deleteAlbum(String.valueOf(entity.getId())).map(new AlbumFunction(entity, 2));
            }
            case 2: {
                Boolean it = (Boolean) obj;
                // The incoming Boolean is not read; retry(3) resubscribes up to three times after
                // an error, so at most four requests are made before the error passes on.
                return ApiService.Companion.getService().getLastVisit().retry(3L);
            }
            default: {
                // Fetches a new upload token unless token and host are already known
                Pair holder = (Pair) obj;
                // A new token is fetched only when both token and host are empty; a pair such as
                // ("", "h") or ("t", "") still takes the reuse path below.
                if (((CharSequence) holder.getFirst()).length() == 0) {
                    boolean bothEmpty = true;
                    if (((CharSequence) holder.getSecond()).length() != 0) {
                        bothEmpty = false;
                    }
                    if (bothEmpty) {
                        return ApiService.Companion.getService().getUploadToken();
                    }
                }
                HashMap resultMap = new HashMap<>();
                resultMap.put("token", holder.getFirst());
                resultMap.put("host", holder.getSecond());
                // Wraps the known values in an ApiResult shaped like a server reply, so later
                // steps can read token and host from the same map on both paths.
                return Observable.just(new ApiResult(resultMap, new Meta(0, "", "", true, 0, 0, "")));
            }
        }
    }
}
