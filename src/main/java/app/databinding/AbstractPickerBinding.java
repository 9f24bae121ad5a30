/*
 * Base data-binding class for a picker layout. Its constructor takes the cancel, confirm and three
 * text views but passes only the component, root and field count to ViewDataBinding, and it keeps
 * no view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPickerBinding extends ViewDataBinding {
  public AbstractPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cancelButton, TextView confirmButton, TextView city, TextView weight,
      TextView height) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
