/*
 * Binds a layout whose root view is itself a RecyclerView, with no data variables. A single flag
 * bit tracks a pending full rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;

public class RecyclerBinding extends RecyclerBaseBinding2 {
    public long dirtyFlags;

    public RecyclerBinding(DataBindingComponent bindingComponent, View view) {
        // One slot holds the tagged root RecyclerView; no id map is needed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        ((RecyclerView) bindings[0]).setTag(null);
        // Keeps this binding retrievable from the RecyclerView through the dataBinding tag.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit value 1 marks the initial full invalidation until the scheduled pass clears it.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
