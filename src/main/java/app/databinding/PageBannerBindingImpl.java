/*
 * Concrete banner binding that finds its views by id, registers itself on the root and keeps one
 * dirty flag, because the layout binds no variables. Construction maps the views, raises the flag
 * and requests a rebind, and executeBindings clears the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.R;

public class PageBannerBindingImpl extends PageBannerBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array: pager 1, indicator 2, label 3. Slot 0
    // holds the root FrameLayout, which the private constructor casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.pageIndicatorView, 2);
    sViewsWithIds.put(R.id.current_text, 3);
  }
  public long mDirtyFlags = -1L;
  public PageBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 must exceed the highest slot index in sViewsWithIds (3); otherwise mapBindings
    // would have no slot for the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private PageBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, label then indicator then pager, which is the
    // reverse of slot order, so both lists must change together.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.rd.PageIndicatorView) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
