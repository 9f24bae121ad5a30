/*
 * Concrete binding for a FrameLayout holding a background image, a RadioGroup and two
 * RadioButtons, all found by id and passed to SexSelectBaseBinding. It binds no variables, so its
 * flag cycle only marks and clears one pending pass, and executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class SexSelectBinding extends SexSelectBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sexBackground, 1);
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.female, 3);
        // These ids map to slots 1 to 4 of the mapBindings array; slot 0 is the root, so there are
        // five entries.
        sViewsWithIds.put(R.id.male, 4);
    }

    public long mDirtyFlags = -1L;

    public SexSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SexSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order female, male, group, background, which is
        // slots 3, 4, 2, 1 rather than slot order.
        super(bindingComponent, root, 0, (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[2], (ImageView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to one bit and schedules the first pass, replacing the all-ones start
        // value.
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
