/*
 * Binds a pager screen rooted in a LinearLayout, which has no variables, to PagerBaseBinding. The
 * public constructor gathers eight slots via mapBindings, and the private one casts slots 1 to 7
 * into the base fields. dirtyFlags holds a single pending-pass bit that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.maskparty.R;
import com.rd.PageIndicatorView;

public class RechargeBinding2 extends PagerBaseBinding {

    public long dirtyFlags = -1L;

    /**
     * Slot order differs from constructor order: close 1, pager 2, indicator 3, list 4, the two
     * radios 5 and 6, next button 7; the base constructor receives them as 1, 7, 3, 5, 6, 4, 2.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.btn_close, 1);
        viewIndexMap.put(R.id.viewPager, 2);
        viewIndexMap.put(R.id.pageIndicatorView, 3);
        viewIndexMap.put(R.id.recharge_list, 4);
        viewIndexMap.put(R.id.rb_alipay, 5);
        viewIndexMap.put(R.id.rb_wepay, 6);
        viewIndexMap.put(R.id.onNext, 7);
    }

    public RechargeBinding2(DataBindingComponent bindingComponent, View root) {
        // The count 8 is the root slot plus the seven ids mapped above; it must reach past the
        // highest slot, 7, or the casts below index outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    private RechargeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (Button) bindings[7], (PageIndicatorView) bindings[3], (RadioButton) bindings[5], (RadioButton) bindings[6], (RecyclerView) bindings[4], (ViewPager) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    /**
     * With no expressions to evaluate, a pass only clears the flag, so hasPendingBindings then
     * reports false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
