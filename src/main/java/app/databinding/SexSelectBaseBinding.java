/*
 * Abstract binding base whose constructor takes two RadioButtons, a RadioGroup and a background
 * ImageView, but forwards only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class SexSelectBaseBinding extends ViewDataBinding {

    public SexSelectBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , RadioButton female
        , RadioButton male
        , RadioGroup radioGroup
        , ImageView sexBackground
    ) {
        super(bindingComponent, root_, localFieldCount);
    }

}
