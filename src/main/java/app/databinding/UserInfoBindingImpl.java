/*
 * Shows a user record and an online flag on the user info layout. setUser and setOnline each store
 * their value, set their own dirty bit and request a rebind, and setVariable routes ids 2 and 3 to
 * them. executeBindings takes and clears the bits, then recomputes only the groups that changed.
 * User fields drive the texts, both avatar images and the icon visibilities. The online flag picks
 * which avatar and whether the tag list appear.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import util.StringConcat;

public class UserInfoBindingImpl extends UserInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without bound values are looked up by id, in slots 9 to 15. Slots 1 to 8 hold
        // the bound views, which mapBindings finds by their tags; the constructor then clears
        // those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_layout, 9);
        sViewsWithIds.put(R.id.space, 10);
        sViewsWithIds.put(R.id.flex_layout, 11);
        sViewsWithIds.put(R.id.age, 12);
        sViewsWithIds.put(R.id.height, 13);
        sViewsWithIds.put(R.id.weight, 14);
        sViewsWithIds.put(R.id.carrier, 15);
    }
    /**
     * The round avatar is slot 1 and the big avatar slot 2; the online state decides which of the
     * two is visible.
     */
    @NonNull
    public final android.widget.ImageView avatarBig;
    @NonNull
    public final android.widget.ImageView roundAvatar;

    public UserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private UserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (com.app.maskparty.ui.view.WrapperRecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Space) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Each view that was found by tag has the tag reset to null once it is held in a field.
        this.roundAvatar = (android.widget.ImageView) bindings[1];
        this.roundAvatar.setTag(null);
        this.avatarBig = (android.widget.ImageView) bindings[2];
        this.avatarBig.setTag(null);
        this.nameText.setTag(null);
        this.tagRecycler.setTag(null);
        this.distanceText.setTag(null);
        this.certIcon.setTag(null);
        this.lastSeenText.setTag(null);
        this.vipIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x6 tests in executeBindings, so every bound view is
                // refreshed. The constructor's call replaces the all-ones initial value with this
                // single bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // same variable ids as passed to notifyPropertyChanged by the setters
        if (2 == variableId) {
            setOnline((Boolean) variable);
        }
        else if (3 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnline(@Nullable Boolean Online) {
        // The value is stored before the dirty bit is set. Listeners are then notified with id 2,
        // and requestRebind schedules the pass that consumes bit 0x2.
        this.mOnline = Online;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable UserEntity User) {
        // Follows the same order with bit 0x1 and property id 3. A null user clears the name and
        // last-seen texts and hides the VIP and certification icons on the next pass.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets a fresh bit and earns another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity user = mUser;
        java.lang.Boolean online = mOnline;
        java.lang.String userUsername = null;
        java.lang.String userLastSeenOnF = null;
        java.lang.String userAvatarUrl = null;
        java.lang.String distanceLabel = null;
        int userVipLevelVisibility = 0;
        int userCertLevelVisibility = 0;
        int userDistanceVisibility = 0;
        int onlineVisibility = 0;
        int offlineVisibility = 0;

        // 0x5 covers a user change (0x1) or a full rebind (0x4). For example, setUser alone leaves
        // 0x1, which passes here but fails the 0x6 test, so avatar visibility stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {
                java.lang.String userDistance = null;
                int userVipLevel = 0;
                int userCertLevel = 0;

                if (user != null) {
                    userUsername = user.getUsername();
                    userLastSeenOnF = user.getLast_seen_on_f();
                    userVipLevel = user.getVip_level();
                    userCertLevel = user.getCert_level();
                    userAvatarUrl = user.getAvatar_url();
                    userDistance = user.getDistance();
                }

                boolean userVipLevelZero = (userVipLevel) == (0);
                boolean userCertLevelZero = (userCertLevel) == (0);
                distanceLabel = StringConcat.concat("\u8ddd\u79bb\uff1a", userDistance);
            // Bits 0x8 and above only record which branch was taken; the view updates at the end
            // test just 0x5 and 0x6.
            if((dirtyFlags & 0x5L) != 0) {
                if(userVipLevelZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(userCertLevelZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // A null distance counts as not empty, so the distance text stays VISIBLE; only an
                // empty string hides it.
                boolean userDistanceEmpty = userDistance != null ? userDistance.isEmpty() : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(userDistanceEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // Example: vip_level 2, cert_level 0 and distance "" give a VISIBLE VIP icon, a
                // GONE certification icon and a GONE distance text.
                userDistanceVisibility = ((userDistanceEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                userVipLevelVisibility = ((userVipLevelZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                userCertLevelVisibility = ((userCertLevelZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null online flag is treated as false, so setOnline alone changes only the
                // visibility below.
                boolean onlineTrue = online == null ? false : online;

            if((dirtyFlags & 0x6L) != 0) {
                if(onlineTrue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                boolean onlineFalse = !onlineTrue;
            if((dirtyFlags & 0x6L) != 0) {
                if(onlineFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // Online shows the big avatar and the tag list and hides the round avatar;
                // offline, including null, does the reverse, so exactly one avatar is visible.
                onlineVisibility = ((onlineTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                offlineVisibility = ((onlineFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tagRecycler.setVisibility(onlineVisibility);
            this.roundAvatar.setVisibility(offlineVisibility);
            this.avatarBig.setVisibility(onlineVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, distanceLabel);
            this.distanceText.setVisibility(userDistanceVisibility);
            // certIcon follows the cert level: GONE at level 0, VISIBLE
            // otherwise.
            this.certIcon.setVisibility(userCertLevelVisibility);
            // Both avatar views load the same URL, each with its own drawable from resources and
            // different remaining arguments.
            ImageBindingAdapter.loadImage(this.roundAvatar, userAvatarUrl, Boolean.TRUE, AppCompatResources.getDrawable(this.roundAvatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
            ImageBindingAdapter.loadImage(this.avatarBig, userAvatarUrl, null, AppCompatResources.getDrawable(this.avatarBig.getContext(), R.drawable.ic_def_avatar_big), null, 6.0F, null);
            TextViewBindingAdapter.setText(this.lastSeenText, userLastSeenOnF);
            TextViewBindingAdapter.setText(this.nameText, userUsername);
            this.vipIcon.setVisibility(userVipLevelVisibility);
        }
    }
    // dirty flag: 0x1 user, 0x2 online, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
