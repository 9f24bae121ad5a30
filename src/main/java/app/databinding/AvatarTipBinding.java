/*
 * Concrete binding for the avatar-tip layout, which has no variables or expressions. The public
 * constructor finds the views by id, the private one casts them into the base constructor, tags
 * the root and schedules one rebind. Each rebind then only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.SquareImageView;

public class AvatarTipBinding extends AvatarTipBaseBinding {
  /**
   * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 is the root
   * LinearLayout, which has no id entry here.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray ids = new SparseIntArray();
    ids.put(R.id.iv_avatar, 1);
    ids.put(R.id.tip, 2);
    ids.put(R.id.btn_next, 3);
    sViewsWithIds = ids;
  }

  /**
   * Starts with all bits set. The private constructor replaces it with 1 before the first rebind.
   */
  public long mDirtyFlags = -1L;

  public AvatarTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AvatarTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[3],
        (SquareImageView) bindings[1], (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under the dataBinding tag key, so the binding can be found
    // again from the view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        this.mDirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public void executeBindings() {
    // With nothing bound there are no views to update. Clearing the flag is what makes
    // hasPendingBindings report false afterwards.
    synchronized(this) {
        this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
