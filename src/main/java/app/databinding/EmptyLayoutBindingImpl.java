/*
 * Concrete binding for the variable-free layout: it maps a one-slot view array whose slot 0 is the
 * root ConstraintLayout, registers itself on the root, and keeps a single dirty flag. Construction
 * raises the flag and requests a rebind. executeBindings only clears the flag, hasPendingBindings
 * reports whether it is set, and invalidateAll raises it again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.R;

public class EmptyLayoutBindingImpl extends EmptyLayoutBinding {

  public long mDirtyFlags = -1L;

  public EmptyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 1 with no include or id tables means mapBindings captures only the root itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
