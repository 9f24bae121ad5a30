/*
 * Abstract binding base for a zoomable PhotoView plus a play-button ImageView. The constructor
 * takes the play button first and stores both as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoBaseBinding extends ViewDataBinding {

    public final ImageView playButton;
    public final PhotoView photoView;

    public PhotoBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView playButton
        , PhotoView photoView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.playButton = playButton;
        this.photoView = photoView;
    }

}
