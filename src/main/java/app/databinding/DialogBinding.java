/*
 * Concrete binding for the dialog layout: it finds the close button, the next button and three
 * text views by id, passes them to AbstractDialogBinding and registers itself on the root
 * LinearLayout. With no bound variables, the dirty flag only records whether executeBindings,
 * which just resets it, has yet to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class DialogBinding extends AbstractDialogBinding  {

    /**
     * Maps each id to its position in the mapBindings array, with slot 0 used for the root.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.btn_close, 1);
        viewIndexMap.put(R.id.text1, 2);
        viewIndexMap.put(R.id.text2, 3);
        viewIndexMap.put(R.id.text3, 4);
        viewIndexMap.put(R.id.onNext, 5);
    }

    public DialogBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The next button sits in slot 5 but is the second view argument, right after the close
        // button from slot 1.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (Button) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts any variable id and stores nothing, so setting a variable never changes the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
