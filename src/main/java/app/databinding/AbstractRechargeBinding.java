/*
 * Base data-binding class for a recharge screen layout. It exposes the back button, two radio
 * options, the list, the register button, the scroll view and the toolbar as public final fields.
 * Subclasses find the views and pass them in, and the argument order decides which view lands in
 * which field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRechargeBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final RadioButton check1;

  public final RadioButton check2;

  public final RecyclerView rechargeList;

  public final Button registerButton;

  public final NestedScrollView scrollView;

  public final RelativeLayout toolbar;

  /**
   * Java runs the ViewDataBinding constructor first and these assignments after it, and because
   * the fields are final each one is set only here.
   */
  public AbstractRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, RadioButton check1, RadioButton check2, RecyclerView rechargeList,
      Button registerButton, NestedScrollView scrollView, RelativeLayout toolbar,
      ImageView topImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.check1 = check1;
    this.check2 = check2;
    this.rechargeList = rechargeList;
    this.registerButton = registerButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }
}
