/*
 * Binds a layout with a root LinearLayout containing a ConstraintLayout found by the titleLayout
 * id, and passes that view to the base class. No data variables are bound, so rebinding only
 * clears the single pending flag set on construction and by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class TitleLayoutBinding extends TitleLayoutBaseBinding {
    /**
     * Maps titleLayout to slot 1; the root LinearLayout takes slot 0 through its layout tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    public TitleLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root at 0 and the id-mapped title layout at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIdMap));
    }

    private TitleLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 1 keeps hasPendingBindings true until executeBindings resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        viewIdMap.put(R.id.titleLayout, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
