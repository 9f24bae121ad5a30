package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.SquareImageView;

/**
 * Base for the post editor layout: title and content fields, a cover image and a count label, with
 * no variables.
 */
public abstract class PostEditBinding extends ViewDataBinding {

  public final EditText contentEdit;

  public final EditText titleEdit;

  public final SquareImageView coverImage;

  public final TextView countText;

  /**
   * The implementation supplies these arguments by position, so parameter order must stay in step
   * with it.
   */
  public PostEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText contentEdit, EditText titleEdit, SquareImageView coverImage, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.titleEdit = titleEdit;
    this.coverImage = coverImage;
    this.countText = countText;
  }
}
