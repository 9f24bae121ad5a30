/*
 * Public entry points for choosing media from the gallery or capturing it with the camera, each
 * returning an Observable of a single File. Each entry point first requests runtime permissions
 * through RxPermissions and drops denied results. Only a granted result opens PictureSelector,
 * which is configured with the shared uiStyle and a GlideImageEngine. The emitter is handed to a
 * callback that turns the picked LocalMedia into a File.
 */
package app.picker

import android.Manifest
import android.graphics.Color
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.app.maskparty.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.language.LanguageConfig
import com.luck.picture.lib.style.PictureSelectorUIStyle

import io.reactivex.rxjava3.core.Observable

import java.io.File

import com.tbruyelle.rxpermissions3.RxPermissions

object PickerLauncher {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built once and shared by both pickers: the status bar, title bar and navigation bar get the
     * same color, and the back arrow uses the app's icon.
     */
    private val uiStyle = PictureSelectorUIStyle.ofDefaultStyle()
        .apply {
            picture_statusBarBackgroundColor = Color.parseColor("#100f0e")
            picture_top_titleBarBackgroundColor = Color.parseColor("#100f0e")
            picture_top_leftBack = R.drawable.ic_global_back
            picture_navBarColor = Color.parseColor("#100f0e")
        }

    /**
     * mediaType is handed straight to openGallery. If storage permission is
     * denied, filter drops the false result and nothing is emitted.
     */
    fun pickFromGallery(activity: FragmentActivity, mediaType: Int): Observable<File> {
        return RxPermissions(activity)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .filter { it }
            .flatMap {
                // Compression is on and single mode returns immediately on tap, so the callback
                // receives one item with compressPath filled in for non-video media.
                Observable.create<File> { emitter ->
                    PictureSelector.create(activity)
                        .openGallery(mediaType)
                        .selectionMode(PictureConfig.SINGLE)
                        .setPictureUIStyle(uiStyle)
                        .imageEngine(GlideImageEngine())
                        .isCompress(true)
                        .isCamera(false)
                        .isPreviewEggs(true)
                        .isSingleDirectReturn(true)
                        .setLanguage(LanguageConfig.CHINESE)
                        .forResult(MediaFileCallback(emitter))
                }
            }
    }

    /**
     * Requests camera, storage and audio together; RxPermissions emits a single true only when all
     * three are granted, so any denial ends with no emission.
     */
    fun pickFromCamera(activity: FragmentActivity, mediaType: Int): Observable<File> {
        return RxPermissions(activity)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
            .filter { it }
            .flatMap {
                // Uses the library's custom camera, with video recording capped at 30 seconds, and
                // routes the capture to MediaFileCallbackAlt.
                Observable.create<File> { emitter ->
                    PictureSelector.create(activity)
                        .openCamera(mediaType)
                        .isUseCustomCamera(true)
                        .setPictureUIStyle(uiStyle)
                        .imageEngine(GlideImageEngine())
                        .isCompress(true)
                        .recordVideoSecond(30)
                        .setLanguage(LanguageConfig.CHINESE)
                        .forResult(MediaFileCallbackAlt(emitter))
                }
            }
    }
}
