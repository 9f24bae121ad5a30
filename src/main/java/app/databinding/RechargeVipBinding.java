/*
 * Keeps the recharge screen's views in public final fields that are assigned once in the
 * constructor; the binding has no variables and no bind logic of its own.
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

/**
 * Base for the VIP recharge screen binding (activity_recharge_vip). VipRechargeBinding resolves
 * each view from its bindings array and passes the views in this parameter order.
 */
public abstract class RechargeVipBinding extends ViewDataBinding {
  public final ImageButton btnBack;

  /** privilege_list */
  public final RecyclerView vipList;

  /** rb_alipay */
  public final RadioButton alipayOption;

  /** rb_wepay */
  public final RadioButton wepayOption;

  public final RecyclerView rechargeList;

  public final Button registerVip;

  public final NestedScrollView scrollView;

  /**
   * The argument order must match the order in which the concrete binding reads its bindings
   * array. vipList and rechargeList are both RecyclerViews, and the two payment options are both
   * RadioButtons, so a swap compiles and binds the wrong view.
   */
  public RechargeVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, RecyclerView vipList, RadioButton alipayOption, RadioButton wepayOption,
      RecyclerView rechargeList, Button registerVip, NestedScrollView scrollView,
      RelativeLayout toolbar, ImageView topImage) {
    // _localFieldCount is the number of observable fields that ViewDataBinding reserves for the
    // concrete binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.vipList = vipList;
    this.alipayOption = alipayOption;
    this.wepayOption = wepayOption;
    this.rechargeList = rechargeList;
    this.registerVip = registerVip;
    this.scrollView = scrollView;
  }
}
