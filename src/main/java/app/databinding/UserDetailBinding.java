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

/**
 * Base for the user detail screen. It exposes the header, action buttons and bottom bars by id,
 * plus a user variable set through setUser.
 */
public abstract class UserDetailBinding extends ViewDataBinding {
  /**
   * Meant to be set through setUser so that the implementation can mark itself dirty. A direct
   * assignment bypasses that step.
   */
  public UserEntity user;

  public final AppBarLayout appbar;

  public final ImageView avatarView;

  public final ImageView backgroundImage;

  public final ImageButton btnBack;

  public final LinearLayout btnChat;

  public final Button btnFollow;

  public final Button itemLikeBtn;

  public final ImageButton btnMore;

  public final LinearLayout clickLayout;

  public final LinearLayout commentBottomLayout;

  public final Button commentLikeBtn;

  public final Button commentLikeCurrentCheckBtn;

  public final TextView constellationHint;

  public final Button followBtn;

  public final Button flyBtn;

  public final LinearLayout genderAgeMinDistanceScoreLayout;

  public final LinearLayout historyImageRecyclerView;

  public final LinearLayout orderBottomLayout;

  public final FlexboxLayout signatureRecyclerAdapter;

  public final Toolbar toolBar;

  public final TextView tvNickname;

  public final ImageView typeStatusIm;

  /**
   * The implementation passes these 25 views by position from its bindings array. Inserting or
   * reordering a parameter shifts every later cast.
   */
  public UserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView avatarView, ImageView backgroundImage, ImageButton btnBack,
      LinearLayout btnChat, Button btnFollow, Button itemLikeBtn, ImageButton btnMore, LinearLayout clickLayout,
      LinearLayout commentBottomLayout, Button commentLikeBtn, Button commentLikeCurrentCheckBtn,
      TextView constellationHint, Button followBtn, Button flyBtn,
      CollapsingToolbarLayout functionBtnLayout, LinearLayout genderAgeMinDistanceScoreLayout,
      LinearLayout historyImageRecyclerView, NestedScrollView nestedScrollView,
      LinearLayout orderBottomLayout, FlexboxLayout signatureRecyclerAdapter,
      Toolbar toolBar, TextView tvNickname, ImageView typeStatusIm, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.avatarView = avatarView;
    this.backgroundImage = backgroundImage;
    this.btnBack = btnBack;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.itemLikeBtn = itemLikeBtn;
    this.btnMore = btnMore;
    this.clickLayout = clickLayout;
    this.commentBottomLayout = commentBottomLayout;
    this.commentLikeBtn = commentLikeBtn;
    this.commentLikeCurrentCheckBtn = commentLikeCurrentCheckBtn;
    this.constellationHint = constellationHint;
    this.followBtn = followBtn;
    this.flyBtn = flyBtn;
    this.genderAgeMinDistanceScoreLayout = genderAgeMinDistanceScoreLayout;
    this.historyImageRecyclerView = historyImageRecyclerView;
    this.orderBottomLayout = orderBottomLayout;
    this.signatureRecyclerAdapter = signatureRecyclerAdapter;
    this.toolBar = toolBar;
    this.tvNickname = tvNickname;
    this.typeStatusIm = typeStatusIm;
  }

  /**
   * Accepts null. The implementation decides what the views show without a user.
   */
  public abstract void setUser(@Nullable UserEntity user);
}
