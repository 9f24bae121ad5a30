/*
 * Delivers a captured result from the camera flow as one File to the Rx emitter, choosing the
 * original path for video and the compressed path otherwise.
 */
package app.picker

import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import io.reactivex.rxjava3.core.ObservableEmitter

import java.io.File

class MediaFileCallbackAlt(val emitter: ObservableEmitter<File>) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(results: MutableList<LocalMedia>?) {
        // A null or empty result list throws here, because only the first capture is taken.
        val localMedia = results!!.first()
        // videos are passed on as recorded, everything else as the compressed copy
        if (PictureMimeType.getMimeType(localMedia.mimeType) == PictureConfig.TYPE_VIDEO) {
            emitter.onNext(File(localMedia.realPath))
        } else {
            emitter.onNext(File(localMedia.compressPath))
        }
    }

    /**
     * On cancel nothing is emitted and the stream is not completed.
     */
    override fun onCancel() {

    }
}
