/*
 * Concrete binding whose root view is itself the ViewSwitcher, with a ProgressBar child found by
 * R.id.progress_circular. Nothing is bound, so invalidateAll, hasPendingBindings and
 * executeBindings only manage one pending-pass flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ProgressBinding extends ProgressBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1; slot 0 is the root, which is the switcher, so the array has two entries.
        sViewsWithIds.put(R.id.progress_circular, 1);
    }

    public long mDirtyFlags = -1L;

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to ViewSwitcher because the root is the switcher; a different root
        // type would throw ClassCastException here.
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (ViewSwitcher) bindings[0]);
        // Because the switcher is the root, this clears the root's plain tag; the next line adds a
        // separate keyed tag.
        this.switcher.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
