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

/**
 * Base binding for a form screen: view references fixed at construction, plus the bound profile
 * model.
 */
public abstract class FormBaseBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView avatarImage;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  /**
   * Public and mutable. It is replaced through setViewModel and may be null.
   */
  public UserProfileObservable viewModel;

  /**
   * Views come from a subclass's mapped view array. Only the fields declared here are kept.
   */
  public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, EditText nameInput, EditText codeInput, RecyclerView listView,
      SquareImageView avatarImage, RecyclerView tagList, TextView titleText, TextView subtitle,
      TextView subtitleText, TextView hintText, TextView submitText, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.codeInput = codeInput;
    this.listView = listView;
    this.avatarImage = avatarImage;
    this.tagList = tagList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.submitText = submitText;
    this.errorText = errorText;
  }

  /**
   * The declared way to change the bound model. It accepts null.
   */
  public abstract void setViewModel(@Nullable UserProfileObservable viewModel);
}
