/*
 * Has no behavior beyond construction, which forwards the framework arguments to ViewDataBinding
 * and then assigns four final views. A concrete subclass passes the views by position, so swapping
 * the two EditText arguments would still compile but would bind each field to the other input.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.SquareImageView;

/**
 * Base for the profile layout: nickname and request-code fields, an avatar and a birthday label, with
 * no variables.
 */
public abstract class PostEditBinding extends ViewDataBinding {

  public final EditText requestCodeEdit;

  public final EditText nicknameEdit;

  public final SquareImageView avatarImage;

  public final TextView birthdayText;

  public PostEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, EditText requestCodeEdit, EditText nicknameEdit, SquareImageView avatarImage, TextView birthdayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestCodeEdit = requestCodeEdit;
    this.nicknameEdit = nicknameEdit;
    this.avatarImage = avatarImage;
    this.birthdayText = birthdayText;
  }
}
