/*
 * Holds typed handles for a user info layout and the two bound values, a nullable user and an
 * online flag. The views are the name, distance and last-seen texts, the VIP and certification
 * icons, a tag list and a flex container. Subclasses implement setUser and setOnline to store
 * those values and refresh the views that depend on them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.view.WrapperRecyclerView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class UserInfoBinding extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView tagRecycler;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final ImageView certIcon;

  @NonNull
  public final TextView lastSeenText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView vipIcon;

  /**
   * A nullable Boolean; UserInfoBindingImpl treats null here as offline.
   */
  @Nullable
  public Boolean mOnline;

  @Nullable
  public UserEntity mUser;

  /**
   * Thirteen views arrive by position; the subclass matches each one from its slot array.
   */
  public UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView age, WrapperRecyclerView tagRecycler, FrameLayout avatarLayout, TextView carrier,
      TextView distanceText, FlexboxLayout flexLayout, TextView height, ImageView certIcon,
      TextView lastSeenText, Space space, TextView nameText, ImageView vipIcon, TextView weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagRecycler = tagRecycler;
    this.distanceText = distanceText;
    this.flexLayout = flexLayout;
    this.certIcon = certIcon;
    this.lastSeenText = lastSeenText;
    this.nameText = nameText;
    this.vipIcon = vipIcon;
  }

  public abstract void setOnline(@Nullable Boolean online);

  public abstract void setUser(@Nullable UserEntity user);
}
