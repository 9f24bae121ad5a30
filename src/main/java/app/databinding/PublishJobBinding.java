/*
 * Binds a profile form to a UserProfileObservable. Seven observable fields fill the avatar,
 * birthday, height, job, weight, username and description views, and edits in the username and
 * description boxes are written back. Each field and the view model itself own one listener slot
 * (0-7) with a matching dirty bit, and 0x100 means rebind everything. onFieldChange turns a slot's
 * change into its bit and returns true so a rebind is scheduled. executeBindings snapshots the
 * bits, then re-reads, re-registers and pushes to its view only each field whose own bit, the
 * view-model bit 0x10 or 0x100 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageBindingAdapter;
import com.app.maskparty.R;
import com.app.maskparty.ui.view.SquareImageView;
import app.account.UserProfileObservable;

public class PublishJobBinding extends FormBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with ids take slots 8-12. Slots 0-7, the root and the bound views, come from binding
   * tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.job_list, 8);
    sViewsWithIds.put(R.id.tv, 9);
    sViewsWithIds.put(R.id.photo_count, 10);
    sViewsWithIds.put(R.id.image_list, 11);
    sViewsWithIds.put(R.id.btn_next, 12);
  }

  // writes the text of descriptionInput back into viewModel.description
  public InverseBindingListener descriptionWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs after each edit of the description box. If the view model and its description field
      // exist, it sets the field, which fires slot 1, marks 0x2 and schedules a rebind of the box.
      String descInString = TextViewBindingAdapter.getTextString(descriptionInput);

      UserProfileObservable userProfile = viewModel;
      if (userProfile != null) {
        ObservableField<String> description = userProfile.getDescription();
        if (description != null) {
          description.set(descInString);
        }
      }
    }
  };
  // writes the text of usernameInput back into viewModel.username
  public InverseBindingListener usernameWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Same round trip for the username box, through slot 7 and bit 0x80.
      String usernameInString = TextViewBindingAdapter.getTextString(usernameInput);

      UserProfileObservable userProfile = viewModel;
      if (userProfile != null) {
        ObservableField<String> username = userProfile.getUsername();
        if (username != null) {
          username.set(usernameInString);
        }
      }
    }
  };
  /**
   * Bits 0x1-0x80 match listener slots 0-7 (weight, description, avatar, birthday, view model,
   * height, job, username), and 0x100 means rebind everything.
   */
  public long mDirtyFlags = -1L;

  public PublishJobBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private PublishJobBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 8 is the number of listener slots that onFieldChange dispatches on.
    super(bindingComponent, root, 8
        , (Button) bindings[12]
        , (EditText) bindings[7]
        , (EditText) bindings[2]
        , (RecyclerView) bindings[11]
        , (SquareImageView) bindings[1]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.descriptionInput.setTag(null);
    this.usernameInput.setTag(null);
    this.avatarImage.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);
    this.birthdayText.setTag(null);
    this.heightText.setTag(null);
    this.jobText.setTag(null);
    this.weightText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets 0x100 so the first pass attaches the watchers and fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x100L;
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
  public void setViewModel(UserProfileObservable ViewModel) {
    // Registers slot 4 on the new view model, replacing any listener on the previous one, so a
    // change notified by the model itself marks 0x10.
    updateRegistration(4, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case casts the source to the type registered in that slot. Returning true asks the base
    // class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelWeight((ObservableField<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelDescription((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelAvatarUrl((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelBirthday((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModel((UserProfileObservable) object, fieldId);
      case 5 :
        return onChangeViewModelHeight((ObservableField<Integer>) object, fieldId);
      case 6 :
        return onChangeViewModelJob((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeViewModelUsername((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelWeight(ObservableField<Integer> ViewModelWeight, int fieldId) {
    // Only field id 0, the id ObservableField.set notifies with, marks the bit; any other id
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(ObservableField<String> ViewModelDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAvatarUrl(ObservableField<String> ViewModelAvatarUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBirthday(ObservableField<String> ViewModelBirthday, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * For the view model itself, field id 0 marks 0x10, which makes executeBindings re-read all
   * seven fields.
   */
  private boolean onChangeViewModel(UserProfileObservable ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHeight(ObservableField<Integer> ViewModelHeight, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelJob(ObservableField<String> ViewModelJob, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUsername(ObservableField<String> ViewModelUsername, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so changes made during this pass set fresh bits and
      // trigger another pass.
      mDirtyFlags = 0;
    }
    UserProfileObservable viewModel = this.viewModel;
    String viewModelWeightText = null;
    String viewModelDescription = null;
    String viewModelAvatarUrl1 = null;
    String viewModelBirthday1 = null;
    String viewModelHeightText = null;
    String viewModelJob1 = null;
    String viewModelUsername = null;

    if ((dirtyFlags & 0x1ffL) != 0) {

      // Mask 0x111 is the weight bit plus the view-model and full-rebind bits. Each block below
      // uses the same pattern with its own bit.
      if ((dirtyFlags & 0x111L) != 0) {
        ObservableField<Integer> viewModelWeight = null;
        if (viewModel != null) {
          // read viewModel.weight
          viewModelWeight = viewModel.getWeight();
        }
        // Slot 0 is re-pointed at the current field object because a new view model brings new
        // field objects. A null field unregisters the slot.
        updateRegistration(0, viewModelWeight);
        // For example, a weight of 55 gives the text 55kg; height below appends cm the same way.
        viewModelWeightText = String.valueOf(viewModelWeight != null ? viewModelWeight.get() : null) + "kg";
      }

      if ((dirtyFlags & 0x112L) != 0) {
        ObservableField<String> viewModelDescription1 = null;
        if (viewModel != null) {
          // read viewModel.description
          viewModelDescription1 = viewModel.getDescription();
        }
        // Slot 1 follows the same description field that descriptionWatcher writes into.
        updateRegistration(1, viewModelDescription1);
        if (viewModelDescription1 != null) {
          viewModelDescription = viewModelDescription1.get();
        }
      }

      if ((dirtyFlags & 0x114L) != 0) {
        ObservableField<String> viewModelAvatarUrl = null;
        if (viewModel != null) {
          // read viewModel.avatarUrl
          viewModelAvatarUrl = viewModel.getAvatarUrl();
        }
        updateRegistration(2, viewModelAvatarUrl);
        if (viewModelAvatarUrl != null) {
          viewModelAvatarUrl1 = viewModelAvatarUrl.get();
        }
      }

      if ((dirtyFlags & 0x118L) != 0) {
        ObservableField<String> viewModelBirthday = null;
        if (viewModel != null) {
          // read viewModel.birthday
          viewModelBirthday = viewModel.getBirthday();
        }
        updateRegistration(3, viewModelBirthday);
        if (viewModelBirthday != null) {
          viewModelBirthday1 = viewModelBirthday.get();
        }
      }

      if ((dirtyFlags & 0x130L) != 0) {
        ObservableField<Integer> viewModelHeight = null;
        if (viewModel != null) {
          // read viewModel.height
          viewModelHeight = viewModel.getHeight();
        }
        updateRegistration(5, viewModelHeight);
        viewModelHeightText = String.valueOf(viewModelHeight != null ? viewModelHeight.get() : null) + "cm";
      }

      if ((dirtyFlags & 0x150L) != 0) {
        ObservableField<String> viewModelJob = null;
        if (viewModel != null) {
          // read viewModel.job
          viewModelJob = viewModel.getJob();
        }
        updateRegistration(6, viewModelJob);
        if (viewModelJob != null) {
          viewModelJob1 = viewModelJob.get();
        }
      }

      if ((dirtyFlags & 0x190L) != 0) {
        ObservableField<String> viewModelUsername1 = null;
        if (viewModel != null) {
          // read viewModel.username
          viewModelUsername1 = viewModel.getUsername();
        }
        updateRegistration(7, viewModelUsername1);
        if (viewModelUsername1 != null) {
          viewModelUsername = viewModelUsername1.get();
        }
      }
    }
    // Writes the description box whenever its field changes, including changes the box's own
    // watcher just made.
    if ((dirtyFlags & 0x112L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescription);
    }
    // The watchers are attached only on a full rebind, which the constructor triggers, and later
    // passes do not attach them again.
    if ((dirtyFlags & 0x100L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, descriptionWatcher);
      TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameWatcher);
    }
    if ((dirtyFlags & 0x190L) != 0) {
      TextViewBindingAdapter.setText(this.usernameInput, viewModelUsername);
    }
    if ((dirtyFlags & 0x114L) != 0) {
      // The URL is passed as read, null included, and no placeholder drawable is given.
      ImageBindingAdapter.loadImage(this.avatarImage, viewModelAvatarUrl1, true, null, null, null, null);
    }
    if ((dirtyFlags & 0x118L) != 0) {
      TextViewBindingAdapter.setText(this.birthdayText, viewModelBirthday1);
    }
    if ((dirtyFlags & 0x130L) != 0) {
      TextViewBindingAdapter.setText(this.heightText, viewModelHeightText);
    }
    if ((dirtyFlags & 0x150L) != 0) {
      TextViewBindingAdapter.setText(this.jobText, viewModelJob1);
    }
    if ((dirtyFlags & 0x111L) != 0) {
      TextViewBindingAdapter.setText(this.weightText, viewModelWeightText);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
