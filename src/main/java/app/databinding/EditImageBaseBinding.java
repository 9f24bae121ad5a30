/*
 * Abstract data-binding base for a layout with a text field and an image RecyclerView; its
 * constructor keeps those two views as public fields and hands the binding component, root view
 * and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditImageBaseBinding extends ViewDataBinding {

    public final EditText editText;

    public final RecyclerView imageList;

    public EditImageBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText editText, RecyclerView imageList, Button nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.imageList = imageList;
    }
}
