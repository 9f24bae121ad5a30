/*
 * Offers a bottom sheet where the user takes a photo or picks from the gallery through
 * PictureSelector, limited to the media type passed as an argument. Selected items are reduced to
 * one path string each, handed to the caller's listener, and then the sheet closes. The close
 * button is wired when the dialog is created. The camera and gallery buttons are rewired on every
 * `onStart`, after the transparent sheet background is applied.
 */
package app.listener

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.picker.GlideImageEngine
import com.app.maskparty.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class ImagePickerDialog : BottomSheetDialogFragment() {

    /**
     * The default allows every type. It is replaced in `onCreate` by the "mimeType" argument, or
     * kept when that argument is absent.
     */
    var mimeType = PictureMimeType.ofAll()
    /**
     * The caller sets this in code; it is not stored in the arguments. While it is null, a
     * selection still closes the sheet but reaches no one.
     */
    var listener: ImagePickerListener? = null

    interface ImagePickerListener {
        fun onImagesSelected(images: List<String>)
    }

    companion object {
        @JvmStatic
        fun newInstance(mimeType: Int): ImagePickerDialog {
            val fragment = ImagePickerDialog()

            val bundle = bundleOf("mimeType" to mimeType)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        mimeType = arguments.getInt("mimeType", PictureMimeType.ofAll())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The layout is set directly on the dialog, so every view lookup in this class goes
        // through `dialog.findViewById`.
        dialog.setContentView(R.layout.dialog_image_picker)
        dialog.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        return dialog
    }

    @SuppressLint("AutoDispose")
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        // This is the material library's bottom-sheet container. Its default background is cleared
        // so the layout's own shape shows.
        val bottomSheet = dialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        dialog.findViewById<View>(R.id.btn_take_photo).setOnClickListener {
            takePhoto()
        }

        dialog.findViewById<View>(R.id.btn_open_gallery).setOnClickListener {
            openGallery()
        }
    }

    /**
     * Camera and gallery share the same image engine and result callback. They differ only in the
     * PictureSelector entry point.
     */
    private fun takePhoto() {
        PictureSelector.create(this)
            .openCamera(mimeType)
            .imageEngine(GlideImageEngine())
            .forResult(resultListener)
    }

    private fun openGallery() {
        PictureSelector.create(this)
            .openGallery(mimeType)
            .imageEngine(GlideImageEngine())
            .forResult(resultListener)
    }

    /**
     * This picks one path per item by checking in order. On Android Q or later, a video yields
     * `androidQToPath`. Otherwise, an untouched content-URI path yields `androidQToPath`, then a
     * compressed item's compressPath or path, then a cropped item's cutPath. Anything else yields
     * the raw path. For example, a compressed photo whose compressPath is a content URI gives
     * compressPath.
     */
    private val resultListener = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>) {
            val images = mutableListOf<String>()

            result.forEach {
                if (PictureMimeType.isHasVideo(it.mimeType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    images.add(it.androidQToPath)
                } else {
                    // The first branch needs the item to be neither cropped nor compressed. An
                    // edited item falls through to the branches below.
                    if (PictureMimeType.isContent(it.path) && !it.isCut && !it.isCompressed) {
                        images.add(it.androidQToPath)
                    } else if (PictureMimeType.isContent(it.compressPath) && it.isCompressed) {
                        images.add(it.compressPath)
                    } else if (PictureMimeType.isContent(it.path) && it.isCompressed) {
                        images.add(it.path)
                    } else if (PictureMimeType.isContent(it.cutPath) && it.isCut) {
                        images.add(it.cutPath)
                    } else {
                        images.add(it.path)
                    }
                }
            }

            // The listener receives the full list in selection order, and only after that is the
            // sheet dismissed.
            listener?.onImagesSelected(images)
            dismiss()
        }

        // A cancelled pick leaves the sheet open and does not call the listener.
        override fun onCancel() {
        }
    }

}
