/*
 * Concrete home-screen binding that finds all five child views by id under a root ConstraintLayout
 * and hands them to HomeBaseBinding. No variables are bound, so invalidateAll raises one flag and
 * requestRebind schedules a pass. executeBindings then only clears that flag, and
 * hasPendingBindings reports true until it does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.maskparty.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeBinding extends HomeBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings fills. Slot 0 is the root, so five ids
        // need an array of six.
        sViewsWithIds.put(R.id.home_tab_layout, 1);
        sViewsWithIds.put(R.id.btnCityChoose, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.float_view, 5);
    }

    public long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must line up with sViewsWithIds; for example, R.id.btnCityChoose sits
        // in slot 2 and becomes cityButton. A mismatch would throw ClassCastException or bind the
        // wrong view.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[1],
                (MagicIndicator) bindings[3], (ViewPager2) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
