/*
 * Holds the card's views in public final fields that are set once in the constructor, and leaves
 * setUserEntity to the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;

/**
 * Base for the user info card (layout_user_info) included in the user home screen. UserInfoBinding2
 * resolves each view from its bindings array and passes the views in this parameter order.
 */
public abstract class AbstractUserInfoBinding extends ViewDataBinding {
  public final TextView cityText;

  public final TextView heightText;

  public final TextView jobText;

  public final TextView personalityText;

  public final TextView weightText;

  /** user_info_unlock: "解锁" / "复制" */
  public final TextView unlockButton;

  /** unlock_layout: the WeChat row */
  public final ConstraintLayout unlockLayout;

  /** user_info_wx */
  public final TextView wxText;

  /**
   * Meant to be set through setUserEntity, which also marks the binding dirty.
   */
  public UserEntity mUserEntity;

  /**
   * The concrete binding must pass the views in exactly this order. Most of them are TextViews, so
   * swapping two compiles without error and binds the wrong view.
   */
  public AbstractUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baseInfoTitle, TextView cityText, TextView heightText, TextView jobText,
      TextView personalityText, TextView weightText, TextView unlockButton,
      ConstraintLayout unlockLayout, TextView wxText) {
    // _localFieldCount tells ViewDataBinding how many observable fields the concrete binding will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.cityText = cityText;
    this.heightText = heightText;
    this.jobText = jobText;
    this.personalityText = personalityText;
    this.weightText = weightText;
    this.unlockButton = unlockButton;
    this.unlockLayout = unlockLayout;
    this.wxText = wxText;
  }

  /**
   * Accepts null, as its annotation states.
   */
  public abstract void setUserEntity(@Nullable UserEntity userEntity);
}
