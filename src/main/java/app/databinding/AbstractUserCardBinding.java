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

  public final TextView nameView;

  public final TextView ageView;

  public final AppCompatButton followButton;

  public final AppCompatButton chatButton;

  /**
   * These fields hold the bound variables behind the abstract setters below. Both stay null until
   * assigned.
   */
  public Integer mPosition;

  public UserEntity mUserEntity;

  public AbstractUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, ImageButton closeButton, TextView nameView, TextView ageView,
      AppCompatButton followButton, AppCompatButton chatButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.closeButton = closeButton;
    this.nameView = nameView;
    this.ageView = ageView;
    this.followButton = followButton;
    this.chatButton = chatButton;
  }

  /**
   * Taking an Integer rather than an int lets a null position be passed.
   */
  public abstract void setPosition(Integer position);

  public abstract void setUserEntity(UserEntity userEntity);
}
