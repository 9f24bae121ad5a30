/*
 * Builds one Glide request for each call, assembling bitmap transformations in order from
 * whichever optional attributes are set.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.graphics.Bitmap
import jp.wasabeef.glide.transformations.BlurTransformation

/** Image loading for the bound layouts. */
object ImageBindingAdapter {

    /**
     * Loads [url] into [view], center-cropped: as a circle when [circle] is true, else with
     * [radius] dp corners; blurred by [blur] when given. [placeholder] shows while loading and
     * [error] when the load fails.
     */
    @JvmStatic
    fun loadImage(
        view: ImageView,
        url: String?,
        circle: Boolean?,
        placeholder: Drawable?,
        error: Drawable?,
        radius: Float?,
        blur: Int?
    ) {
        // Glide applies the transformations in list order, so the blur and the round shape work on
        // the already center-cropped bitmap.
        val transforms = mutableListOf<Transformation<Bitmap>>(CenterCrop())
        if (blur != null) transforms.add(BlurTransformation(blur))
        // circle takes precedence over radius: when circle is true, radius is ignored.
        if (circle == true) {
            transforms.add(CircleCrop())
        } else if (radius != null) {
            // Converts dp to rounded pixels. For example, radius 8 at density 2.75 gives 8 × 2.75
            // + 0.5 = 22.5, which becomes 22 px.
            transforms.add(RoundedCorners((view.resources.displayMetrics.density * radius + 0.5f).toInt()))
        }
        // A null url still makes a request; Glide then shows the error drawable, which falls back
        // to the placeholder when error is null.
        Glide.with(view).load(url)
            .placeholder(placeholder)
            .error(error ?: placeholder)
            .transform(*transforms.toTypedArray())
            .into(view)
    }
}
