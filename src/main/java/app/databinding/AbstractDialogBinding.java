/*
 * Base data-binding class for a dialog layout whose only exposed view is the close button, set
 * once by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public AbstractDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, Button nextButton, TextView text1, TextView text2, TextView text3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }
}
