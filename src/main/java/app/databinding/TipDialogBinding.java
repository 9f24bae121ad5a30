/*
 * Holds typed handles to a tip dialog's close button and next button, stored once by the
 * constructor. Four text views are also passed in by position after those two buttons.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TipDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button onNext;

  public TipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, Button onNext, TextView text1, TextView text2, TextView text3,
      TextView text4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.onNext = onNext;
  }
}
