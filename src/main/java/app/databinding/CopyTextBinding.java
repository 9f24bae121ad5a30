/*
 * Holds typed handles to a copy button and the text beside it, filled once by the constructor from
 * views a subclass locates.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CopyTextBinding extends ViewDataBinding {
  @NonNull
  public final Button copy;

  @NonNull
  public final TextView text;

  public CopyTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button copy, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copy = copy;
    this.text = text;
  }
}
