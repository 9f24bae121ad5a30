/*
 * Abstract data-binding base whose constructor accepts a play image view and a square image view
 * but keeps neither, forwarding only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.SquareImageView;

public abstract class SquareImageBaseBinding extends ViewDataBinding {

    public SquareImageBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView playButton, SquareImageView imageView) {
        super(bindingComponent, root, localFieldCount);
    }
}
