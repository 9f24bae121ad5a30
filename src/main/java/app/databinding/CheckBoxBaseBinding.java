/*
 * Abstract binding base that keeps the layout's single CheckBox as a public final field, passing
 * the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBaseBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public CheckBoxBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , CheckBox checkBox
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.checkBox = checkBox;
    }

}
