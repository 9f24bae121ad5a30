/*
 * Maps stream values for one album entry, picking the behaviour by mode. Modes 0 and 2 take an
 * ApiResult and reset the album's state to 0 on success. Mode 1 and any other mode pair an
 * incoming URL string with the album, so a later step gets both at once. Mode 0 fails the stream
 * on a bad result, while mode 2 passes the result on either way.
 */
package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;

import app.crash.TaggedException;
import kotlin.Pair;

import io.reactivex.rxjava3.functions.Function;

public final class AlbumFunction implements Function {

    public final int mode;
    public final AlbumEntity album;

    public AlbumFunction(AlbumEntity albumEntity, int mode) {
        this.mode = mode;
        this.album = albumEntity;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) throws TaggedException {
        switch (mode) {
            case 0: {
                ApiResult result = (ApiResult) obj;
                // Throwing here ends the stream with an error and a fixed message, so setState(0)
                // below runs only for an ok result.
                if (!result.isOk()) {
                    throw new TaggedException("", "\u7167\u7247\u5220\u9664\u5931\u8d25");
                }
                album.setState(0);
                return result;
            }
            case 1: {
                String url = (String) obj;
                return new Pair<>(url, album);
            }
            case 2: {
                ApiResult result = (ApiResult) obj;
                if (result.isOk()) {
                    album.setState(0);
                }
                return result;
            }
            default: {
                String url = (String) obj;
                return new Pair<>(url, album);
            }
        }
    }
}
