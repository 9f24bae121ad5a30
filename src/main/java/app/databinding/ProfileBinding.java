/*
 * Binds a user profile screen to a UserEntity held in the inherited user field. The avatar URL
 * feeds both the avatar view and the background image. It also sets the nickname, three counters,
 * a certification badge, and VIP-dependent button text, expiry date and visibility. setUser stores
 * the user, sets bit 1 and requests a rebind. executeBindings acts on bit 1 or bit 2 (the initial
 * or invalidateAll pass) and derives every string and visibility from the user, using zeros and
 * nulls when the user is null. A checked exception from date parsing leaves through sneakyThrow.
 */
package app.databinding;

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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.binding.ImageBindingAdapter;

public class ProfileBinding extends UserDetailBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Ids 11 to 30 cover views with no expressions. Slots 1 to 10 are expression-bound views, and
    // slot 0 is the root.
    final SparseIntArray ids = new SparseIntArray();
    ids.put(R.id.appbar, 11);
    ids.put(R.id.collapsingToolbarLayout, 12);
    ids.put(R.id.tool_bar, 13);
    ids.put(R.id.btn_more, 14);
    ids.put(R.id.name_layout, 15);
    ids.put(R.id.tag_layout, 16);
    ids.put(R.id.btn_edit, 17);
    ids.put(R.id.numLayout, 18);
    ids.put(R.id.btn_my_like, 19);
    ids.put(R.id.btn_like_me, 20);
    ids.put(R.id.btn_my_diamond, 21);
    ids.put(R.id.scroll_view, 22);
    ids.put(R.id.vipLayout, 23);
    ids.put(R.id.share_link_layout, 24);
    ids.put(R.id.btn_verify, 25);
    ids.put(R.id.btn_modify_wechat, 26);
    ids.put(R.id.btnMyMoment, 27);
    ids.put(R.id.btn_mine_score, 28);
    ids.put(R.id.btn_question_feedback, 29);
    ids.put(R.id.btn_setting, 30);
    sViewsWithIds = ids;
  }

  /**
   * These five views are declared here rather than in the base class and are assigned in the
   * constructor after super().
   */
  @NonNull
  public final ImageView certifiedIcon;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView likedMeCountText;

  @NonNull
  public final TextView diamondCountText;

  @NonNull
  public final TextView vipExpireText;

  public long mDirtyFlags = -1L;

  public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 slots: the root plus ids up to 30.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
  }

  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional and must follow the superclass constructor's parameter order. The
    // slot numbers come from the layout, not from the order of sViewsWithIds.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[11],
        (ImageView) bindings[2], (ImageView) bindings[1],
        (ImageButton) bindings[17], (LinearLayout) bindings[20],
        (Button) bindings[28], (Button) bindings[26],
        (ImageButton) bindings[14], (LinearLayout) bindings[21],
        (LinearLayout) bindings[19], (Button) bindings[27],
        (Button) bindings[29], (TextView) bindings[10],
        (Button) bindings[30], (Button) bindings[25],
        (CollapsingToolbarLayout) bindings[12], (LinearLayout) bindings[15],
        (LinearLayout) bindings[18], (NestedScrollView) bindings[22],
        (LinearLayout) bindings[24], (FlexboxLayout) bindings[16],
        (Toolbar) bindings[13], (TextView) bindings[3],
        (ImageView) bindings[4], (CardView) bindings[23]);
    this.avatarView.setTag(null);
    this.backgroundImage.setTag(null);
    this.vipButton.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    // These final fields are set only after super() returns, so they are still null while the
    // superclass constructor runs.
    this.certifiedIcon = (ImageView) bindings[5];
    this.certifiedIcon.setTag(null);
    this.likeCountText = (TextView) bindings[6];
    this.likeCountText.setTag(null);
    this.likedMeCountText = (TextView) bindings[7];
    this.likedMeCountText.setTag(null);
    this.diamondCountText = (TextView) bindings[8];
    this.diamondCountText.setTag(null);
    this.vipExpireText = (TextView) bindings[9];
    this.vipExpireText.setTag(null);
    this.tvNickname.setTag(null);
    // vipLayout has no field of its own, so it is looked up by id here and again in
    // executeBindings.
    this.getRoot().findViewById(R.id.vipLayout).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Bit 2 forces the first full pass; setUser uses bit 1, and executeBindings acts on either
        // through mask 3.
        this.mDirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public void executeBindings() {
    try {
      long dirtyFlags;
      synchronized(this) {
          dirtyFlags = this.mDirtyFlags;
          this.mDirtyFlags = 0L;
      }
      UserEntity model = this.user;
      // Nonzero after setUser, the constructor or invalidateAll.
      long userDirty = dirtyFlags & 3L;
      String avatarUrl;
      String likeNumberText;
      String vipExpireDate;
      String vipButtonText;
      String diamondText;
      String receivedLikeText;
      int certifiedVisibility;
      String username;
      int vipVisibility;
      if (userDirty != 0L) {
        int receivedLikeNumber;
        int vipLevel;
        int certLevel;
        int diamond;
        int likeNumber;
        String vipExpireTime;
        // With a null user, every count becomes 0 and is shown as "0". Username and avatar URL are
        // null, and the user is treated as non-VIP and uncertified.
        if (model != null) {
          receivedLikeNumber = model.getReceived_like_number();
          username = model.getUsername();
          vipLevel = model.getVip_level();
          certLevel = model.getCert_level();
          avatarUrl = model.getAvatar_url();
          diamond = model.getDiamond();
          likeNumber = model.getLike_number();
          vipExpireTime = model.getVip_expire_time();
        } else {
          vipExpireTime = null;
          username = null;
          avatarUrl = null;
          receivedLikeNumber = 0;
          vipLevel = 0;
          certLevel = 0;
          diamond = 0;
          likeNumber = 0;
        }
        receivedLikeText = String.valueOf(receivedLikeNumber);
        // Any positive VIP level counts as VIP. The badge shows only for certification level
        // exactly 2; level 1 or 3, for example, hides it.
        boolean isVip = vipLevel > 0;
        boolean isCertified = certLevel == 2;
        diamondText = String.valueOf(diamond);
        likeNumberText = String.valueOf(likeNumber);
        boolean expireTimeEmpty = vipExpireTime == null || vipExpireTime.length() == 0;
        // Only the first ten characters are parsed as yyyy-MM-dd and formatted back with the same
        // pattern, so a date followed by a time keeps just the date. Null, empty or shorter values
        // give "". A parse failure throws the checked ParseException, which the catch below
        // rethrows.
        if (!expireTimeEmpty && vipExpireTime.length() >= 10) {
          SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
          Date date = format.parse(vipExpireTime.subSequence(0, 10).toString());
          vipExpireDate = format.format(date);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vipExpireDate, "format.format(date)");
        } else {
          vipExpireDate = "";
        }
        // These branch bits (8 and 128 for VIP, 4 and 64 otherwise; 32 certified, 16 not) change
        // only the local copy, never mDirtyFlags.
        if ((dirtyFlags & 3) != 0L) {
          if (isVip) {
            dirtyFlags |= 8L;
            dirtyFlags |= 128L;
          } else {
            dirtyFlags |= 4L;
            dirtyFlags |= 64L;
          }
        }
        if ((dirtyFlags & 3) != 0L) {
          if (isCertified) {
            dirtyFlags |= 32L;
          } else {
            dirtyFlags |= 16L;
          }
        }
        // Picks one of two fixed labels depending on isVip.
        vipButtonText = isVip ? "立即续费" : "立即开通";
        // 0 is View.VISIBLE and 8 is View.GONE. Non-VIP users lose the expiry text and the VIP
        // layout, which then take up no space.
        vipVisibility = isVip ? 0 : 8;
        certifiedVisibility = isCertified ? 0 : 8;
      } else {
        vipButtonText = null;
        receivedLikeText = null;
        diamondText = null;
        likeNumberText = null;
        avatarUrl = null;
        vipExpireDate = null;
        // These defaults are never applied, because the writes below need the same bits that were
        // unset here.
        vipVisibility = 0;
        certifiedVisibility = 0;
        username = null;
      }
      // All views update together; there is no per-view mask because the only variable is the
      // whole user.
      if ((3 & dirtyFlags) != 0L) {
        ImageView avatarView = this.avatarView;
        // Both loads use the same URL. The avatar also gets Boolean.TRUE and a placeholder
        // drawable resolved from its context, while the background passes only the URL and 200.
        ImageBindingAdapter.loadImage(avatarView, avatarUrl, Boolean.TRUE,
            androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_def_round_image), null, null, null);
        ImageBindingAdapter.loadImage(this.backgroundImage, avatarUrl, null, null, null, null, 200);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipButton, vipButtonText);
        this.certifiedIcon.setVisibility(certifiedVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, likeNumberText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likedMeCountText, receivedLikeText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diamondCountText, diamondText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipExpireText, vipExpireDate);
        this.vipExpireText.setVisibility(vipVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, username);
        this.getRoot().findViewById(R.id.vipLayout).setVisibility(vipVisibility);
      }
    } catch (Throwable thrown) {
      // Any Throwable, mainly the checked ParseException, is rethrown undeclared. The flags were
      // already cleared, so a failed pass does not repeat by itself.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered because the local count is 0. User changes arrive only through
    // setUser.
    return false;
  }

  @Override
  public void setUser(@Nullable UserEntity user) {
    // The user is not observed, so changing the same UserEntity in place does not refresh the
    // views until setUser or invalidateAll runs again.
    this.user = user;
    synchronized(this) {
        this.mDirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(3);

    this.requestRebind();
  }

  // rethrows checked exceptions (the date parsing) without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to the type variable is erased at runtime, so the original Throwable propagates
    // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
