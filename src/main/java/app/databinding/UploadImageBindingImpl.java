/*
 * Concrete upload-cell binding that maps its root and one id-matched image view, registers itself
 * on the root and tracks a single dirty flag, because nothing is bound to data. Construction
 * raises the flag and requests a rebind. executeBindings clears it without any view writes, and
 * invalidateAll raises it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.R;

public class UploadImageBindingImpl extends UploadImageBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The upload view takes slot 1 of a two-slot array; slot 0 is the root FrameLayout.
    sViewsWithIds.put(R.id.btn_upload_add, 1);
  }
  public long mDirtyFlags = -1L;
  public UploadImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private UploadImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The square image cast from slot 1 goes only to the base constructor, so neither class keeps
    // a field for it.
    super(bindingComponent, root, 0
        , (com.app.maskparty.ui.view.SquareImageView) bindings[1]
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
