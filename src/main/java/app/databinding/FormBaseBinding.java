/*
 * Abstract binding base for a profile form. It keeps the avatar, the username and description
 * inputs, the weight, height, birthday and job labels, a photo-count label and two RecyclerViews.
 * It also holds a UserProfileObservable variable whose setter is abstract. The constructor
 * forwards the library arguments to ViewDataBinding and copies the views into final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.ui.view.SquareImageView;

import app.account.UserProfileObservable;

public abstract class FormBaseBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView avatarImage;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final RecyclerView jobList;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView photoCount;

  /**
   * Mutable layout variable; it is null until a subclass's setViewModel assigns it.
   */
  public UserProfileObservable viewModel;

  /**
   * Arguments are positional, and several share a type: two EditTexts, two RecyclerViews and five
   * TextViews. A swapped argument still compiles but binds the wrong view, so a subclass's casts
   * must follow this exact order.
   */
  public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, EditText descriptionInput, EditText usernameInput, RecyclerView imageList,
      SquareImageView avatarImage, RecyclerView jobList, TextView photoCount, TextView albumTitle,
      TextView birthdayText, TextView heightText, TextView jobText, TextView weightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionInput = descriptionInput;
    this.usernameInput = usernameInput;
    this.imageList = imageList;
    this.avatarImage = avatarImage;
    this.jobList = jobList;
    this.photoCount = photoCount;
    this.birthdayText = birthdayText;
    this.heightText = heightText;
    this.jobText = jobText;
    this.weightText = weightText;
  }

  public abstract void setViewModel(@Nullable UserProfileObservable viewModel);
}
