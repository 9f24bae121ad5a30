/*
 * Abstract base holding a layout's EditText and image RecyclerView as final public fields, each
 * set once when a subclass constructor passes the views up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditImageListBaseBinding extends ViewDataBinding {
    public final EditText editText;

    public final RecyclerView imageList;

    public EditImageListBaseBinding(Object bindingComponent, View view, int localFieldCount, EditText editText, RecyclerView imageList, Button nextButton) {
        super(bindingComponent, view, localFieldCount);
        this.editText = editText;
        this.imageList = imageList;
    }
}
