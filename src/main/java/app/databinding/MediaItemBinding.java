/*
 * Concrete binding for the media item, which has no variables or expressions. The constructor
 * finds the views by id, passes them to the base class, tags the root and asks for one rebind.
 * Each rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.SquareImageView;

public class MediaItemBinding extends MediaItemBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray ids = new SparseIntArray();
    // The slots here run image 1, play 2, hot 3, remove 4. The private constructor reorders them
    // to the base parameter order by casting slots 4, 1, 3, 2.
    ids.put(R.id.image, 1);
    ids.put(R.id.iv_play, 2);
    ids.put(R.id.iv_hot, 3);
    ids.put(R.id.btn_remove, 4);
    sViewsWithIds = ids;
  }

  public long mDirtyFlags = -1L;

  public MediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root FrameLayout at 0 plus the four ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[4],
        (SquareImageView) bindings[1], (ImageView) bindings[3],
        (ImageView) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
    // Lets the binding be found again from its root view through the dataBinding tag key.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // One bit is enough because nothing is bound. hasPendingBindings stays true until
        // executeBindings clears it.
        this.mDirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public void executeBindings() {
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
    // The local field count is 0, so no observable is registered and there is never a change to
    // handle.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
