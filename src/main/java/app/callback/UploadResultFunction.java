/*
 * Checks an ApiResult for an album photo held as the second value of a Pair, marking that
 * AlbumEntity with state 0 on success. Kind 0 fails the stream with a TaggedException when the
 * result is not OK; any other kind passes every result through.
 */
package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;

import app.crash.TaggedException;
import kotlin.Pair;

import io.reactivex.rxjava3.functions.Function;

public final class UploadResultFunction implements Function {
    public final int kind;
    public final Pair holder;

    public UploadResultFunction(Pair valuePair, int kind) {
        this.kind = kind;
        this.holder = valuePair;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) throws TaggedException {
        switch (this.kind) {
            case 0: {
                ApiResult it = (ApiResult) obj;
                // State 0 is set before the result moves on, so later steps see the entity already
                // updated.
                if (it.isOk()) {
                    ((AlbumEntity) holder.getSecond()).setState(0);
                    return it;
                }
                throw new TaggedException("", "照片上传失败");
            }
            default: {
                ApiResult it = (ApiResult) obj;
                if (it.isOk()) {
                    ((AlbumEntity) holder.getSecond()).setState(0);
                }
                return it;
            }
        }
    }
}
