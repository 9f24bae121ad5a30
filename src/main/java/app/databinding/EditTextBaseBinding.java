/*
 * Abstract binding base exposing one EditText, storing the view it receives as phoneNum in the
 * phoneNumber field after ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextBaseBinding extends ViewDataBinding {

    public final EditText phoneNumber;

    public EditTextBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , EditText phoneNum
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.phoneNumber = phoneNum;
    }

}
