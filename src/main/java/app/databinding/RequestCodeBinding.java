/*
 * Binding for a request-code form. Its two expression-bound views are a nickname edit in slot 1
 * and a birthday label in slot 2. Each pass writes null text to them and registers null in slots 0
 * and 2. A full pass (bit 8) also attaches the nickname text watcher. Local slots 0, 1 and 2 feed
 * bits 1, 2 and 4 through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.SquareImageView;

import java.util.Objects;

import app.account.UserProfileObservable;

public class RequestCodeBinding extends PostEditBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray ids = new SparseIntArray();
    // Ids map the views with no expressions to slots 3 to 5.
    ids.put(R.id.iv_avatar, 3);
    ids.put(R.id.edRequestCode, 4);
    ids.put(R.id.btn_next, 5);
    sViewsWithIds = ids;
  }

  public InverseBindingListener nicknameEditandroidTextAttrChanged = new InverseBindingListener() {

      @Override
      public void onChange() {
        // the text is read, but no model property takes it
        androidx.databinding.adapters.TextViewBindingAdapter.getTextString(RequestCodeBinding.this.nicknameEdit);
        Objects.requireNonNull(RequestCodeBinding.this);
      }
    };
  public long mDirtyFlags = -1L;

  public RequestCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root, the two bound views and the three id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private RequestCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 allows slots 0 to 2, matching the cases in onFieldChange.
    super(bindingComponent, root, 3, (Button) bindings[5],
        (EditText) bindings[4], (EditText) bindings[1],
        (SquareImageView) bindings[3], (TextView) bindings[2]);
    this.nicknameEdit.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);
    this.birthdayText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 8 is the full pass and is included in every mask below.
        this.mDirtyFlags = 8L;
    }
    this.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.mDirtyFlags;
        this.mDirtyFlags = 0L;
    }
    // 15 covers bits 1, 2, 4 and 8.
    if ((15 & dirtyFlags) != 0L) {
      // 11 = 8|2|1: full pass, model bit or first-field bit.
      if ((dirtyFlags & 11) != 0L) {
        // Registering null in slot 0 drops any listener left on an earlier observable in that
        // slot.
        this.updateRegistration(0, (Observable) null);
      }
      // 14 = 8|4|2: full pass, model bit or second-field bit.
      if ((dirtyFlags & 14) != 0L) {
        this.updateRegistration(2, (Observable) null);
      }
    }
    if ((dirtyFlags & 14) != 0L) {
      // The nickname text is written on mask 14 and the birthday on mask 11, mirroring the two
      // registration masks.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameEdit, null);
    }
    if ((dirtyFlags & 8) != 0L) {
      // The watcher is attached only on a full pass, either from the constructor or from
      // invalidateAll.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, null, null, null, this.nicknameEditandroidTextAttrChanged);
    }
    if ((dirtyFlags & 11) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayText, null);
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
        // Resets to the full-pass bit alone, which already covers every view.
        this.mDirtyFlags = 8L;
    }
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the first field, slot 1 the model and slot 2 the second field. A true result means
    // a bit was set.
    switch (localFieldId) {
    case 0:
      return this.onChangeFirstField((ObservableField<?>) object, fieldId);
    case 1:
      return this.onChangeModel((UserProfileObservable) object, fieldId);
    case 2:
      return this.onChangeSecondField((ObservableField<?>) object, fieldId);
    default:
      return false;
  }
  }

  // fieldId 0 stands for "all properties"
  private boolean onChangeFirstField(ObservableField<?> field, int fieldId) {
    // Any specific property id returns false and leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModel(UserProfileObservable model, int fieldId) {
    // A whole-model change sets bit 2, which both masks 11 and 14 contain, so both views are
    // rewritten.
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSecondField(ObservableField<?> field, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
