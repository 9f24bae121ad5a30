/*
 * Abstract binding base that stores the layout's ViewSwitcher as a public final field after
 * ViewDataBinding setup; its constructor also takes a ProgressBar.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding {

    public final ViewSwitcher switcher;

    public ProgressBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , ProgressBar progressCircular
        , ViewSwitcher switcher
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.switcher = switcher;
    }

}
