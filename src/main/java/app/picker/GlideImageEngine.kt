/*
 * Adapts Glide to the picture library's ImageEngine so the selector can draw previews, grid
 * thumbnails and folder covers. Each implemented method loads a URL into an ImageView and varies
 * only the decode type, target size, cropping and placeholder.
 */
package app.picker

import android.content.Context
import android.widget.ImageView

import com.app.maskparty.R
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

class GlideImageEngine : ImageEngine {

    /**
     * asBitmap decodes only a still frame, so animated sources appear static here, and no size
     * override or placeholder is applied.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        TODO("Not yet implemented")
    }

    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * asGif keeps the animation and shows the shared placeholder until the first frame is ready.
     */
    fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(url)
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    /**
     * Decodes at 200x200 and center-crops so grid thumbnails use little memory and fill their
     * cells, with the placeholder shown while loading.
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    /**
     * Same as the grid loader but at 180x180, the size used for album folder covers.
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

}
