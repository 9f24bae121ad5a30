/*
 * Concrete binding built on RechargeVipBinding: it finds nine views by id under a FrameLayout
 * root, including a second RecyclerView for the privilege list, and passes them to the parent. It
 * binds no variables. The dirty flag is set to 0x1 on construction and on invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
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

public class VipRechargeBinding extends RechargeVipBinding  {

   /**
    * Uses the same ids and slots as RechargeBinding's table through slot 6. privilege_list takes
    * slot 7, which moves toolbar and btn_back to slots 8 and 9.
    */
   public static final SparseIntArray viewIndexMap = new SparseIntArray();

   static {
        viewIndexMap.put(R.id.scroll_view, 1);
        viewIndexMap.put(R.id.top_image, 2);
        viewIndexMap.put(R.id.recharge_list, 3);
        viewIndexMap.put(R.id.rb_alipay, 4);
        viewIndexMap.put(R.id.rb_wepay, 5);
        viewIndexMap.put(R.id.register_vip, 6);
        viewIndexMap.put(R.id.privilege_list, 7);
        viewIndexMap.put(R.id.toolbar, 8);
        viewIndexMap.put(R.id.btn_back, 9);
    }

    public VipRechargeBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private VipRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The privilege list from slot 7 is the second argument, right after the back button from
        // slot 9.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[9]
            , (RecyclerView) bindings[7]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RecyclerView) bindings[3]
            , (Button) bindings[6]
            , (NestedScrollView) bindings[1]
            , (RelativeLayout) bindings[8]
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
     * Accepts any variable id without storing it, so variables never reach the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
