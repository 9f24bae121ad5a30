/*
 * Concrete binding for the user profile screen that turns one user entity into visibility, text,
 * image and drawable updates on fourteen views, and folds an included user-info binding into its
 * own cycle. Setters and invalidateAll raise bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later snapshots and clears those bits and derives every
 * display value from the user in one block. It writes those values only when the user bit or the
 * full-invalidation bit is set. hasPendingBindings and invalidateAll also cover the included
 * binding.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import app.binding.ImageBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import util.StringConcat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.account.ChatPermissionChecker;

import com.app.maskparty.BR;
import com.app.maskparty.R;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.EstimateEntity;
import com.app.maskparty.entity.UserEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

public class UserProfileBindingImpl extends UserProfileBinding implements ClickHandler.Listener  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The array has 28 slots; the include entry puts the user-info layout inside the LinearLayout
    // at slot 8 and places its binding at slot 16, which the constructor casts to the nested
    // binding type.
    sIncludes = new ViewDataBinding.IncludedLayouts(28);
    sIncludes.setIncludes(8, 
        new String[] {"layout_user_info"},
        new int[] {16},
        new int[] {R.layout.layout_user_info});
    // Slots 17 to 27 are found by view id; lower slots are views that mapBindings locates through
    // the layout's binding tags, which is why only those get setTag(null) below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 17);
    sViewsWithIds.put(R.id.collapsingToolbarLayout, 18);
    sViewsWithIds.put(R.id.tool_bar, 19);
    sViewsWithIds.put(R.id.btn_more, 20);
    sViewsWithIds.put(R.id.tagLayout, 21);
    sViewsWithIds.put(R.id.scroll_view, 22);
    // The moment view fills slot 23, which the constructor passes as btnMoment.
    sViewsWithIds.put(R.id.moment, 23);
    sViewsWithIds.put(R.id.gallery, 24);
    sViewsWithIds.put(R.id.btn_estimate, 25);
    sViewsWithIds.put(R.id.space, 26);
    sViewsWithIds.put(R.id.btn_chat, 27);
  }
  /**
   * Bits: 0x1 means the included binding changed, 0x2 that the user was set, 0x4 that the
   * presenter was set, and 0x8 a full invalidation. The initial -1 is replaced with 0x8 when the
   * constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  /**
   * Slot 7 image; shown only when the user's cert level is exactly 2.
   */
  @NonNull
  public final android.widget.ImageView mboundView7;
  /**
   * Slot 9 label; shown only when the album has more than six items, and the only view that
   * receives mCallback2.
   */
  @NonNull
  public final android.widget.TextView mboundView9;
  /**
   * Created once in the constructor with source id 1 and this binding as its listener.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback2;
  public UserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 must exceed the highest slot used, 27.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves id 0 for the included binding, which is the only case
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.google.android.material.appbar.AppBarLayout) bindings[17]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.Button) bindings[27]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageButton) bindings[20]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[24]
        , (android.widget.Button) bindings[23]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.core.widget.NestedScrollView) bindings[22]
        , (android.view.View) bindings[26]
        , (android.widget.LinearLayout) bindings[21]
        , (androidx.appcompat.widget.Toolbar) bindings[19]
        , (AbstractUserInfoBinding) bindings[16]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        );
    // Each tagged view's layout tag is cleared once it has been mapped, freeing the tag for other
    // use.
    this.birthday.setTag(null);
    this.albumList.setTag(null);
    this.avatar.setTag(null);
    this.cover.setTag(null);
    this.btnFavorite.setTag(null);
    this.estimateTitle.setTag(null);
    this.distance.setTag(null);
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    this.mboundView7 = (android.widget.ImageView) bindings[7];
    this.mboundView7.setTag(null);
    ((android.widget.LinearLayout) bindings[8]).setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.emptyAlbum.setTag(null);
    this.emptyEstimate.setTag(null);
    this.estimateList.setTag(null);
    // Links userInfo as a child binding so that its change notifications reach onFieldChange under
    // local id 0.
    setContainedBinding(this.userInfo);
    this.usrName.setTag(null);
    this.vipImg.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Must exist before invalidateAll, because the first pass carries bit 0x8 and attaches this
    // listener.
    mCallback2 = new ClickHandler(this, 1);
    invalidateAll();
  }

  /**
   * Taking and clearing the flags under the lock means a setter that runs during the pass raises
   * fresh bits for a later pass instead of losing them.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once into a local so the whole pass works from the same user reference even if setUser
    // runs concurrently.
    UserEntity user = this.user;
    // 0xa combines the user bit 0x2 and the full-invalidation bit 0x8; a presenter-only change
    // (0x4) leaves every user-driven view untouched.
    long userDirtyFlags = dirtyFlags & 0xaL;
    String birthdayText;
    int estimateTotal;
    int certVisibility;
    boolean hasEstimate;
    int emptyEstimateVisibility;
    int emptyAlbumVisibility;
    boolean isFavorite;
    Drawable genderDrawable;
    int moreAlbumVisibility;
    String distanceText;
    String username;
    int albumListVisibility;
    int vipVisibility;
    int estimateListVisibility;
    String avatarUrl;
    if (userDirtyFlags != 0L) {
      String lastSeenOn;
      int vipLevel;
      int certLevel;
      EstimateEntity receivedEstimate;
      List<AlbumEntity> album;
      String userDistance;
      int gender;
      if (user != null) {
        username = user.getUsername();
        lastSeenOn = user.getLast_seen_on_f();
        vipLevel = user.getVip_level();
        certLevel = user.getCert_level();
        avatarUrl = user.getAvatar_url();
        birthdayText = user.getBirthday_f();
        receivedEstimate = user.getReceived_estimate();
        gender = user.getGender();
        isFavorite = user.is_favorite();
        album = user.getAlbum();
        userDistance = user.getDistance();
      } else {
        userDistance = null;
        certLevel = 0;
        lastSeenOn = null;
        gender = 0;
        username = null;
        vipLevel = 0;
        avatarUrl = null;
        birthdayText = null;
        receivedEstimate = null;
        isFavorite = false;
        album = null;
      }
      // VIP means any level of 1 or more, but certification needs exactly 2 and female needs
      // gender exactly 2; for example, cert level 1 or 3 hides the cert image.
      boolean isVip = vipLevel > 0;
      boolean isCertified = certLevel == 2;
      boolean isFemale = gender == 2;
      // The separator follows the distance, and the last-seen text is appended after it further
      // down.
      String distancePrefix = StringConcat.concat(userDistance, " \u00b7 ");
      if (userDirtyFlags != 0L) {
        dirtyFlags |= isVip ? 131072L : 65536L;
      }
      if ((dirtyFlags & 0xaL) != 0L) {
        dirtyFlags |= isCertified ? 32768L : 16384L;
      }
      if ((dirtyFlags & 0xaL) != 0L) {
        dirtyFlags |= isFemale ? 8192L : 4096L;
      }
      // A missing estimate object counts as a total of 0, which selects the empty-estimate branch.
      if (receivedEstimate != null) {
        estimateTotal = receivedEstimate.getTotal();
      } else {
        estimateTotal = 0;
      }
      int albumSize;
      int albumCount;
      if (album != null) {
        albumSize = album.size();
        albumCount = album.size();
      } else {
        albumSize = 0;
        albumCount = 0;
      }
      // The album list defaults to GONE and switches to VISIBLE only when the album has at least
      // one item.
      albumListVisibility = View.GONE;
      vipVisibility = isVip ? View.VISIBLE : View.GONE;
      certVisibility = isCertified ? View.VISIBLE : View.GONE;
      Context context;
      int genderIcon;
      // Both branches take the birthday view's context; only the icon differs, so every gender
      // value other than 2, including 0 for a null user, gets the male icon.
      if (isFemale) {
        context = this.birthday.getContext();
        genderIcon = R.drawable.ic_gender_female;
      } else {
        context = this.birthday.getContext();
        genderIcon = R.drawable.ic_gender_male;
      }
      genderDrawable = AppCompatResources.getDrawable(context, genderIcon);
      distanceText = StringConcat.concat(distancePrefix, lastSeenOn);
      hasEstimate = estimateTotal > 0;
      boolean noEstimate = estimateTotal == 0;
      boolean albumEmpty = albumSize == 0;
      // The more-album label needs strictly more than six items: 7 shows it, 6 hides it.
      boolean albumOverflow = albumSize > 6;
      boolean hasAlbum = albumCount > 0;
      if ((dirtyFlags & 0xaL) != 0L) {
        long flagsWithEstimate;
        long estimateBit;
        // Bit 0x800 (2048) is set only when hasEstimate is true, and it alone decides below
        // whether the total text is built.
        if (hasEstimate) {
          flagsWithEstimate = dirtyFlags | 0x200L;
          estimateBit = 2048L;
        } else {
          flagsWithEstimate = dirtyFlags | 0x100L;
          estimateBit = 1024L;
        }
        dirtyFlags = flagsWithEstimate | estimateBit;
      }
      if ((dirtyFlags & 0xaL) != 0L) {
        dirtyFlags |= noEstimate ? 524288L : 262144L;
      }
      if ((dirtyFlags & 0xaL) != 0L) {
        dirtyFlags |= albumEmpty ? 2097152L : 1048576L;
      }
      if ((dirtyFlags & 0xaL) != 0L) {
        dirtyFlags |= albumOverflow ? 32L : 16L;
      }
      if ((dirtyFlags & 0xaL) != 0L) {
        dirtyFlags |= hasAlbum ? 128L : 64L;
      }
      // The list and its empty label complement each other for totals of 0 or more; a negative
      // total fails both tests and hides both.
      estimateListVisibility = hasEstimate ? View.VISIBLE : View.GONE;
      emptyEstimateVisibility = noEstimate ? View.VISIBLE : View.GONE;
      emptyAlbumVisibility = albumEmpty ? View.VISIBLE : View.GONE;
      moreAlbumVisibility = albumOverflow ? View.VISIBLE : View.GONE;
      if (hasAlbum) {
        albumListVisibility = View.VISIBLE;
      }
    } else {
      // These placeholders are never written to views, because the write block below checks the
      // same 0xa mask that chose this branch.
      distanceText = null;
      moreAlbumVisibility = 0;
      vipVisibility = 0;
      estimateTotal = 0;
      genderDrawable = null;
      hasEstimate = false;
      estimateListVisibility = 0;
      certVisibility = 0;
      emptyEstimateVisibility = 0;
      emptyAlbumVisibility = 0;
      username = null;
      avatarUrl = null;
      birthdayText = null;
      isFavorite = false;
      albumListVisibility = 0;
    }
    String totalText;
    // For example, a total of 12 sets bit 0x800 and yields "12+"; a total of 0 leaves totalText
    // null.
    if ((dirtyFlags & 0x800L) != 0L) {
      totalText = estimateTotal + "+";
    } else {
      totalText = null;
    }
    long bindDirtyFlags = 0xaL & dirtyFlags;
    // The estimate title is a fixed label followed by the total text when there are estimates, or
    // by an empty string otherwise; it is null when no user bit is set.
    String estimateText = bindDirtyFlags != 0L ? StringConcat.concat("\u8bc4\u4ef7", !hasEstimate ? "" : totalText) : null;
    if (bindDirtyFlags != 0L) {
      TextView birthdayView = this.birthday;
      // setCompoundDrawablesRelative draws a drawable at the bounds it already has, so the icon is
      // sized to its intrinsic width and height first.
      if (genderDrawable != null) {
        genderDrawable.setBounds(0, 0, genderDrawable.getIntrinsicWidth(), genderDrawable.getIntrinsicHeight());
      }
      // The returned array is start, top, end and bottom; only the start slot is replaced, so any
      // top, end or bottom drawables from the layout are kept.
      Drawable[] drawables = birthdayView.getCompoundDrawablesRelative();
      birthdayView.setCompoundDrawablesRelative(genderDrawable,
              drawables[1],
              drawables[2],
              drawables[3]);
      TextViewBindingAdapter.setText(this.birthday, birthdayText);
      this.albumList.setVisibility(albumListVisibility);
      ImageView avatarView = this.avatar;
      // The avatar and the cover both load the same avatar URL; the avatar call adds a round
      // default drawable, and the cover call passes 200 in its last argument.
      ImageBindingAdapter.loadImage(avatarView, avatarUrl, Boolean.TRUE,
              AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_def_round_image), null, null, null);
      ImageBindingAdapter.loadImage(this.cover, avatarUrl, null, null, null, null, 200);
      // The selected state mirrors the user's favorite flag.
      this.btnFavorite.setSelected(isFavorite);
      TextViewBindingAdapter.setText(this.estimateTitle, estimateText);
      TextViewBindingAdapter.setText(this.distance, distanceText);
      this.mboundView7.setVisibility(certVisibility);
      this.mboundView9.setVisibility(moreAlbumVisibility);
      this.emptyAlbum.setVisibility(emptyAlbumVisibility);
      this.emptyEstimate.setVisibility(emptyEstimateVisibility);
      this.estimateList.setVisibility(estimateListVisibility);
      TextViewBindingAdapter.setText(this.usrName, username);
      this.vipImg.setVisibility(vipVisibility);
    }
    // The listener is attached only on a full invalidation, which the constructor's invalidateAll
    // guarantees for the first pass.
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView9.setOnClickListener(mCallback2);
    }
    // Runs the included binding's own pending work on every pass, whatever bits were set here.
    executeBindingsOn(userInfo);
  }
    /**
     * Also reports pending work when only the included binding is dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigning 0x8 rather than OR-ing is enough, because 0x8 alone drives every user-view write
     * and the listener attachment; the included binding is invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        userInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Only local field 0, the included binding, is observed; any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeUserInfo((AbstractUserInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1 and returns true; a specific field id
     * from the included binding is ignored and returns false.
     */
    private boolean onChangeUserInfo(AbstractUserInfoBinding UserInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The user is stored before bit 0x2 is raised, so the pass that requestRebind schedules reads
     * the new value.
     */
    @Override
    public void setUser(@Nullable com.app.maskparty.entity.UserEntity User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Raises bit 0x4 and requests a pass; that bit is outside the 0xa mask, so it does not trigger
     * the user-view writes.
     */
    @Override
    public void setPresenter(@Nullable ChatPermissionChecker Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
