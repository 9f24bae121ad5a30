/*
 * Abstract binding base for a user detail screen with a collapsing app bar, header images, action
 * buttons and a tag area. It exposes 22 of these views as final fields and holds a mutable user
 * entity. The constructor forwards the framework arguments to ViewDataBinding and then assigns
 * each stored view from its matching parameter. setUser is the abstract hook through which a
 * concrete subclass receives the user.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class UserDetailBinding extends ViewDataBinding {
  /**
   * Starts null, and the base never writes it, so it stays null until setUser in a subclass or a
   * direct assignment fills it.
   */
  public UserEntity user;

  public final AppBarLayout appbar;

  public final ImageView avatarView;

  public final ImageView backgroundImage;

  public final ImageButton btnEdit;

  public final LinearLayout btnLikeMe;

  public final Button btnMineScore;

  public final Button btnModifyWechat;

  public final ImageButton btnMore;

  public final LinearLayout btnMyDiamond;

  public final LinearLayout btnMyLike;

  public final Button btnMyMoment;

  public final Button btnQuestionFeedback;

  /**
   * Typed as a TextView even though its name reads like a button, so code that handles it must not
   * cast it to Button.
   */
  public final TextView vipButton;

  public final Button btnSetting;

  public final Button btnVerify;

  public final LinearLayout nameLayout;

  public final LinearLayout numLayout;

  public final LinearLayout shareLinkLayout;

  public final FlexboxLayout tagLayout;

  public final Toolbar toolBar;

  public final TextView tvNickname;

  public final ImageView typeStatusIm;

  /**
   * Views are matched purely by position, and six Buttons and six LinearLayouts share types, so a
   * misplaced argument compiles but binds the wrong view to a field.
   */
  public UserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView avatarView, ImageView backgroundImage, ImageButton btnEdit,
      LinearLayout btnLikeMe, Button btnMineScore, Button btnModifyWechat, ImageButton btnMore, LinearLayout btnMyDiamond,
      LinearLayout btnMyLike, Button btnMyMoment, Button btnQuestionFeedback,
      TextView vipButton, Button btnSetting, Button btnVerify,
      CollapsingToolbarLayout collapsingToolbarLayout, LinearLayout nameLayout,
      LinearLayout numLayout, NestedScrollView scrollView,
      LinearLayout shareLinkLayout, FlexboxLayout tagLayout,
      Toolbar toolBar, TextView tvNickname, ImageView typeStatusIm, CardView vipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.avatarView = avatarView;
    this.backgroundImage = backgroundImage;
    this.btnEdit = btnEdit;
    this.btnLikeMe = btnLikeMe;
    this.btnMineScore = btnMineScore;
    this.btnModifyWechat = btnModifyWechat;
    this.btnMore = btnMore;
    this.btnMyDiamond = btnMyDiamond;
    this.btnMyLike = btnMyLike;
    this.btnMyMoment = btnMyMoment;
    this.btnQuestionFeedback = btnQuestionFeedback;
    this.vipButton = vipButton;
    this.btnSetting = btnSetting;
    this.btnVerify = btnVerify;
    this.nameLayout = nameLayout;
    this.numLayout = numLayout;
    this.shareLinkLayout = shareLinkLayout;
    this.tagLayout = tagLayout;
    this.toolBar = toolBar;
    this.tvNickname = tvNickname;
    this.typeStatusIm = typeStatusIm;
  }

  /**
   * Accepts null; the base class defines no handling of its own for the value.
   */
  public abstract void setUser(@Nullable UserEntity user);
}
