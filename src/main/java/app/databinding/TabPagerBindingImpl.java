/*
 * Concrete binding for the tabbed screen that finds its four views by id, registers itself on the
 * root view and keeps one dirty flag, since no variables are bound. Construction raises the flag
 * and requests a rebind. executeBindings clears the flag and writes nothing, hasPendingBindings
 * reports the flag, and invalidateAll raises it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.R;

public class TabPagerBindingImpl extends TabPagerBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here drive the casts in the private constructor: title row 1, indicator 2, post
    // button 3, pager 4, with the root LinearLayout in slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.magic_indicator, 2);
    sViewsWithIds.put(R.id.btn_post, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
  }
  public long mDirtyFlags = -1L;
  public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 5 covers slots 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order, so slot 3 comes first and
    // slot 4 last; edits to either list must keep the two in step.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
