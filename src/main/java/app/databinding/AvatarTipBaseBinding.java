/*
 * Abstract data-binding base for a layout with an avatar image and a tip label. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding and keeps the two
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.SquareImageView;

public abstract class AvatarTipBaseBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView avatar;

  @NonNull
  public final TextView tip;

  public AvatarTipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, SquareImageView avatar, TextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.tip = tip;
  }
}
