/*
 * Abstract ViewDataBinding base with no view fields. It passes the binding component, root view
 * and observed-field count straight to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBaseBinding2 extends ViewDataBinding {

    public FrameLayoutBaseBinding2(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
