/*
 * Abstract base that exposes a layout's title ConstraintLayout as a final public field, assigned
 * once by the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleLayoutBaseBinding extends ViewDataBinding {
    public final ConstraintLayout titleLayout;

    public TitleLayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout titleLayout) {
        super(bindingComponent, view, localFieldCount);
        this.titleLayout = titleLayout;
    }
}
