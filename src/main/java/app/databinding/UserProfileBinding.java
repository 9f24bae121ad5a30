/*
 * Abstract binding base for a user profile screen with a header, album and estimate lists, action
 * buttons and an included user-info layout. It exposes 20 of these as final fields and holds two
 * mutable variables, a user entity and a chat-permission presenter. The constructor forwards the
 * framework arguments to ViewDataBinding and assigns each stored view from its parameter. The two
 * abstract setters are the hooks the concrete binding uses to receive the variables and schedule a
 * rebind.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ChatPermissionChecker;

import com.app.maskparty.entity.UserEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class UserProfileBinding extends ViewDataBinding {
  /**
   * Starts null; the base never assigns it, and the concrete setUser writes it before marking the
   * binding dirty.
   */
  public UserEntity user;

  /**
   * Starts null; the concrete setPresenter stores it and raises its own dirty bit.
   */
  public ChatPermissionChecker presenter;

  public final TextView birthday;

  public final RecyclerView albumList;

  public final AppBarLayout appbar;

  public final ImageView avatar;

  public final ImageView cover;

  public final Button btnChat;

  public final TextView btnEstimate;

  public final TextView btnFavorite;

  public final ImageButton btnMore;

  public final TextView estimateTitle;

  public final TextView distance;

  public final Button btnMoment;

  public final TextView emptyAlbum;

  public final TextView emptyEstimate;

  public final RecyclerView estimateList;

  public final LinearLayout tagLayout;

  public final Toolbar toolBar;

  /**
   * A nested binding for an included layout rather than a plain view; the concrete class links it
   * as a child and runs its bindings at the end of each pass.
   */
  public final AbstractUserInfoBinding userInfo;

  public final TextView usrName;

  public final ImageView vipImg;

  /**
   * Parameters are positional, and many share the TextView type, so the concrete constructor's
   * cast order must match this list exactly.
   */
  public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView birthday, RecyclerView albumList, AppBarLayout appbar, ImageView avatar, ImageView cover,
      Button btnChat, TextView btnEstimate, TextView btnFavorite,
      ImageButton btnMore, CollapsingToolbarLayout collapsingToolbarLayout, TextView estimateTitle,
      TextView distance, TextView gallery, Button btnMoment, TextView emptyAlbum, TextView emptyEstimate,
      RecyclerView estimateList, NestedScrollView scrollView, View space, LinearLayout tagLayout,
      Toolbar toolBar, AbstractUserInfoBinding userInfo, TextView usrName, ImageView vipImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthday = birthday;
    this.albumList = albumList;
    this.appbar = appbar;
    this.avatar = avatar;
    this.cover = cover;
    this.btnChat = btnChat;
    this.btnEstimate = btnEstimate;
    this.btnFavorite = btnFavorite;
    this.btnMore = btnMore;
    this.estimateTitle = estimateTitle;
    this.distance = distance;
    this.btnMoment = btnMoment;
    this.emptyAlbum = emptyAlbum;
    this.emptyEstimate = emptyEstimate;
    this.estimateList = estimateList;
    this.tagLayout = tagLayout;
    this.toolBar = toolBar;
    this.userInfo = userInfo;
    this.usrName = usrName;
    this.vipImg = vipImg;
  }

  public abstract void setUser(@Nullable UserEntity user);

  /**
   * Accepts null, and the base itself does nothing with the value.
   */
  public abstract void setPresenter(@Nullable ChatPermissionChecker presenter);
}
