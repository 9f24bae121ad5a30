/*
 * Holds typed handles for a phone verification screen: the phone number text, a countdown label, a
 * retry label and a SeparatedEditText for the code. A subclass looks up these views and passes
 * them to the constructor, which stores each one in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kenny.separatededittext.SeparatedEditText;

public abstract class PhoneVerifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView countDown;

  @NonNull
  public final SeparatedEditText editSolid;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView retry;

  public PhoneVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countDown, SeparatedEditText editSolid, TextView phoneNum, TextView retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDown = countDown;
    this.editSolid = editSolid;
    this.phoneNum = phoneNum;
    this.retry = retry;
  }
}
