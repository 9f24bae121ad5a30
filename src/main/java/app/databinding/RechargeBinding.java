/*
 * Concrete binding for the recharge layout: it finds eight views by id under a FrameLayout root,
 * passes them to AbstractRechargeBinding and registers itself on the root. Nothing is bound from
 * variables, so the dirty flag is the only state. The flag is set to 0x1 on construction and on
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;

public class RechargeBinding extends AbstractRechargeBinding  {

    /**
     * Id-to-slot table; slot 0 is kept for the root.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.scroll_view, 1);
        viewIndexMap.put(R.id.top_image, 2);
        viewIndexMap.put(R.id.recharge_list, 3);
        viewIndexMap.put(R.id.rb_alipay, 4);
        viewIndexMap.put(R.id.rb_wepay, 5);
        viewIndexMap.put(R.id.register_vip, 6);
        viewIndexMap.put(R.id.toolbar, 7);
        viewIndexMap.put(R.id.btn_back, 8);
    }

    public RechargeBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private RechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order: the back button from slot 8 first,
        // the radio options from slots 4 and 5, the list from slot 3, the register button from
        // slot 6, the scroll view from slot 1, the toolbar from slot 7 and the top image from slot
        // 2.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[8]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RecyclerView) bindings[3]
            , (Button) bindings[6]
            , (NestedScrollView) bindings[1]
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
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

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
