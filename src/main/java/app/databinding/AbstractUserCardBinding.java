/*
 * Base data-binding class for a user card layout. It exposes its avatar, close button, two text
 * views and two buttons, plus the position and user entity the card is bound to. Subclasses supply
 * the views through the constructor and implement the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;

public abstract class AbstractUserCardBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public final ImageButton closeButton;

  public final TextView wxView;

  public final TextView noticeView;

  public final AppCompatButton unlockButton;

  public final AppCompatButton vipButton;

  /**
   * Boxed Integer, so it stays null until a subclass sets it.
   */
  public Integer mPosition;

  /**
   * Null until a subclass assigns it.
   */
  public UserEntity mUserEntity;

  public AbstractUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, ImageButton closeButton, TextView wxView, TextView noticeView,
      AppCompatButton unlockButton, AppCompatButton vipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.closeButton = closeButton;
    this.wxView = wxView;
    this.noticeView = noticeView;
    this.unlockButton = unlockButton;
    this.vipButton = vipButton;
  }

  public abstract void setPosition(Integer position);

  public abstract void setUserEntity(UserEntity userEntity);
}
