/*
 * Abstract data-binding base for a video thumbnail, storing the play button, thumbnail image and
 * tip text as public final fields and passing the component, root and field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoThumbBaseBinding extends ViewDataBinding {

    public final ImageView playButton;

    public final ImageView thumbnail;

    public final TextView tipText;

    public VideoThumbBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView playButton, ImageView thumbnail, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.playButton = playButton;
        this.thumbnail = thumbnail;
        this.tipText = tipText;
    }
}
