/*
 * Binds a defaults form to a UserDefaultsObservable. Weight and height become labels with "kg" and
 * "cm" suffixes, job goes to a label, and bio and wechat are edited two-way. Six observables sit
 * in local slots 0 to 5, with slot 3 holding the model itself. Each change sets one bit in
 * mDirtyFlags, and executeBindings recomputes only the views whose masks hit a set bit,
 * re-registering each field it reads. Bit 64 means a full pass, and edits flow back to the model
 * through the two InverseBindingListeners.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;

import app.account.UserDefaultsObservable;

public class JobListBinding extends CommentListBinding {
  /**
   * Only the two views with no expressions need id entries, in slots 6 and 7. Slots 0 to 5 hold
   * the root and the expression-bound views.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray ids = new SparseIntArray();
    ids.put(R.id.job_list, 6);
    ids.put(R.id.btn_next, 7);
    sViewsWithIds = ids;
  }

  /**
   * Runs when bioEdit's text changes; it is attached in executeBindings on a full pass. It copies
   * the text into model.getBio() and does nothing when the model or its bio field is null. Setting
   * the field can notify slot 1, which marks bit 2 for a later rebind of bioEdit.
   */
  public InverseBindingListener bioEditandroidTextAttrChanged = new InverseBindingListener() {

      @Override
      public void onChange() {
        String rhs = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(JobListBinding.this.bioEdit);
        UserDefaultsObservable model = JobListBinding.this.viewModel;
        if (model != null) {
          ObservableField<String> bio = model.getBio();
          if (bio != null) {
            bio.set(rhs);
          }
        }
      }
    };

  /**
   * Same path as the bio listener, but for wechatEdit and model.getWechat(); a notification on
   * slot 2 marks bit 4.
   */
  public InverseBindingListener wechatEditandroidTextAttrChanged = new InverseBindingListener() {

      @Override
      public void onChange() {
        String rhs = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(JobListBinding.this.wechatEdit);
        UserDefaultsObservable model = JobListBinding.this.viewModel;
        if (model != null) {
          ObservableField<String> wechat = model.getWechat();
          if (wechat != null) {
            wechat.set(rhs);
          }
        }
      }
    };
  /**
   * Holds -1 until the private constructor sets it to 64.
   */
  public long mDirtyFlags = -1L;

  public JobListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root, the five expression-bound views and the two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private JobListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 6 matches slots 0 to 5, which are used by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 6, (Button) bindings[7],
        (EditText) bindings[5], (EditText) bindings[3],
        (RecyclerView) bindings[6], (TextView) bindings[1], (TextView) bindings[4],
        (TextView) bindings[2]);
    this.bioEdit.setTag(null);
    this.wechatEdit.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);
    this.heightText.setTag(null);
    this.jobText.setTag(null);
    this.weightText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 64 is the full-pass bit, and every mask in executeBindings includes it. The first pass
        // therefore fills every view and installs both text watchers.
        this.mDirtyFlags = 64L;
    }
    this.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The flags are read and cleared together under the lock. Changes that arrive during the
        // pass set fresh bits and trigger another pass instead of being lost.
        dirtyFlags = this.mDirtyFlags;
        this.mDirtyFlags = 0L;
    }
    UserDefaultsObservable model = this.viewModel;
    String weightLabel;
    String bio;
    String wechat;
    String heightLabel;
    String job;
    // 127 covers all seven bits (1 through 64).
    if ((127 & dirtyFlags) != 0L) {
      // 73 = 64|8|1, so weight is recomputed on a full pass, a new model or a weight change. Bit 8
      // appears in every field mask because a new model brings new field objects.
      if ((dirtyFlags & 73) != 0L) {
        ObservableField<Integer> weightField;
        if (model != null) {
          weightField = model.getDefaultWeight();
        } else {
          weightField = null;
        }
        // Re-registering slot 0 moves the listener from any earlier weight field to the current
        // one, so onChangeDefaultWeight hears only the live field.
        updateRegistration(0, weightField);
        // For example, a stored 60 gives "60kg".
        weightLabel = String.valueOf(weightField != null ? weightField.get() : null) + "kg";
      } else {
        weightLabel = null;
      }
      // 74 = 64|8|2: full pass, new model or bio change.
      if ((dirtyFlags & 74) != 0L) {
        ObservableField<String> bioField;
        if (model != null) {
          bioField = model.getBio();
        } else {
          bioField = null;
        }
        updateRegistration(1, bioField);
        if (bioField != null) {
          bio = bioField.get();
        } else {
          bio = null;
        }
      } else {
        bio = null;
      }
      // 76 = 64|8|4: full pass, new model or wechat change.
      if ((dirtyFlags & 76) != 0L) {
        ObservableField<String> wechatField;
        if (model != null) {
          wechatField = model.getWechat();
        } else {
          wechatField = null;
        }
        updateRegistration(2, wechatField);
        if (wechatField != null) {
          wechat = wechatField.get();
        } else {
          wechat = null;
        }
      } else {
        wechat = null;
      }
      // 88 = 64|16|8. Height uses slot 4 and bit 16 because slot 3 belongs to the model itself.
      if ((dirtyFlags & 88) != 0L) {
        ObservableField<Integer> heightField;
        if (model != null) {
          heightField = model.getDefaultHeight();
        } else {
          heightField = null;
        }
        updateRegistration(4, heightField);
        // For example, 170 gives "170cm".
        heightLabel = String.valueOf(heightField != null ? heightField.get() : null) + "cm";
      } else {
        heightLabel = null;
      }
      // 104 = 64|32|8: full pass, new model or job change.
      if ((dirtyFlags & 104) != 0L) {
        ObservableField<String> jobField;
        if (model != null) {
          jobField = model.getJob();
        } else {
          jobField = null;
        }
        updateRegistration(5, jobField);
        if (jobField != null) {
          job = jobField.get();
        } else {
          job = null;
        }
      } else {
        job = null;
      }
    } else {
      // Reached only when no bit is set. Every view write below needs one of these bits, so these
      // nulls are never applied.
      job = null;
      weightLabel = null;
      bio = null;
      heightLabel = null;
      wechat = null;
    }
    // Each write uses the same mask as its read, so a view gets a value only in a pass that
    // computed it.
    if ((dirtyFlags & 74) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioEdit, bio);
    }
    // Watchers are attached only on a full pass. Field changes alone never reinstall them.
    if ((dirtyFlags & 64) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bioEdit, null, null, null, this.bioEditandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wechatEdit, null, null, null, this.wechatEditandroidTextAttrChanged);
    }
    if ((dirtyFlags & 76) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wechatEdit, wechat);
    }
    if ((dirtyFlags & 88) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, heightLabel);
    }
    if ((dirtyFlags & 104) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobText, job);
    }
    if ((dirtyFlags & 73) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightText, weightLabel);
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
        // Resets to the full-pass bit alone; any finer bits are dropped because 64 already covers
        // every view.
        this.mDirtyFlags = 64L;
    }
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls: 0 weight, 1 bio, 2 wechat, 3 model, 4
    // height, 5 job. A true result means a bit was set and a rebind is needed.
    switch (localFieldId) {
    case 0:
      return this.onChangeDefaultWeight((ObservableField<Integer>) object, fieldId);
    case 1:
      return this.onChangeBio((ObservableField<String>) object, fieldId);
    case 2:
      return this.onChangeWechat((ObservableField<String>) object, fieldId);
    case 3:
      return this.onChangeModel((UserDefaultsObservable) object, fieldId);
    case 4:
      return this.onChangeDefaultHeight((ObservableField<Integer>) object, fieldId);
    case 5:
      return this.onChangeJob((ObservableField<String>) object, fieldId);
    default:
      return false;
  }
  }

  // fieldId 0 stands for "all properties"
  private boolean onChangeDefaultWeight(ObservableField<Integer> field, int fieldId) {
    // Any specific property id returns false and leaves the flags untouched, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBio(ObservableField<String> field, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWechat(ObservableField<String> field, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  /**
   * A whole-model change sets bit 8, which every field mask contains, so all five model-derived
   * views refresh.
   */
  private boolean onChangeModel(UserDefaultsObservable model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDefaultHeight(ObservableField<Integer> field, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 16L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeJob(ObservableField<String> field, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          this.mDirtyFlags |= 32L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable UserDefaultsObservable viewModel) {
    // Registering slot 3 lets onChangeModel hear notifications from the model object itself.
    this.updateRegistration(3, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 8 refreshes every model-derived view on the next pass but not the watchers, which
        // need bit 64.
        this.mDirtyFlags |= 8L;
    }
    this.notifyPropertyChanged(4);

    this.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
