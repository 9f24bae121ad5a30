/*
 * Binds a layout with a root LinearLayout, an EditText, an image RecyclerView and a button, each
 * located through the id map. The text field and list go to the base class. No data variables are
 * bound, so the only state is a single flag that marks a pending full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;

public class EditImageListBinding extends EditImageListBaseBinding {
    /**
     * Puts edittext, image_list and onNext at slots 1, 2 and 3 of the bindings array by view id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public EditImageListBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root LinearLayout at 0 plus the three id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private EditImageListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts each slot to its expected widget type, so a layout whose views have other types
        // fails here with ClassCastException.
        super(bindingComponent, view, 0, (EditText) bindings[1], (RecyclerView) bindings[2], (Button) bindings[3]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so a rebind only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.edittext, 1);
        viewIdMap.put(R.id.image_list, 2);
        viewIdMap.put(R.id.onNext, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
