/*
 * Binds one MomentEntity to a feed row. setMoment stores it and raises bit 0, and requestRebind
 * schedules executeBindings, which snapshots and clears the flags. It then reads the moment and
 * its user, derives texts and visibilities, and writes them to the row's views. Missing moment or
 * user data falls back to null text, zero counts and hidden icons. The delete and chat buttons are
 * found by id but receive nothing here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import util.StringConcat;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.TimeUtilsKt;

import com.app.maskparty.R;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.MomentEntity;
import com.app.maskparty.entity.UserEntity;

import java.util.List;

public class MomentItemBinding extends MomentBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 11);
        // Only these two buttons are looked up by id (slots 11 and 12). Slots 1 to 10 come from
        // binding tags and slot 0 is the root ConstraintLayout, giving 13 entries.
        sViewsWithIds.put(R.id.btn_chat, 12);
    }

    // bit 0: moment changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public MomentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private MomentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot and the base constructor's parameter order; a
        // wrong slot throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0, (RecyclerView) bindings[8], (ImageView) bindings[1], (ImageButton) bindings[12],
                (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (ImageButton) bindings[11],
                (TextView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[3], (TextView) bindings[9],
                (TextView) bindings[2]);
        // These views were located through binding tags, so their tags are cleared here, freeing
        // them for other use.
        this.albumList.setTag(null);
        this.avatarImage.setTag(null);
        this.cityText.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.likeText.setTag(null);
        this.certIcon.setTag(null);
        this.vipIcon.setTag(null);
        this.distanceText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.usernameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMoment(MomentEntity moment) {
        this.moment = moment;
        synchronized(this) {
            // Or-ing keeps any pending full-rebind bit set by invalidateAll.
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read and reset under the lock, so a setMoment during this pass leaves a flag for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MomentEntity moment = this.moment;
        // Nonzero when the moment changed or a full rebind was requested; every view update below
        // depends on it.
        long momentDirty = dirtyFlags & 0x3L;
        String text;
        boolean noLikes;
        String createdText;
        String cityName;
        int distanceVisibility;
        int certVisibility;
        int albumVisibility;
        String distance;
        int receivedLikeNumber;
        int textVisibility;
        String avatarUrl;
        String username;
        int vipVisibility;
        if (momentDirty != 0) {
            String createdOn;
            String dstF;
            List<AlbumEntity> album;
            UserEntity user;
            if (moment != null) {
                receivedLikeNumber = moment.getReceived_like_number();
                createdOn = moment.getCreated_on();
                dstF = moment.getDstF();
                album = moment.getAlbum();
                text = moment.getText();
                user = moment.getUser();
            } else {
                user = null;
                receivedLikeNumber = 0;
                createdOn = null;
                dstF = null;
                album = null;
                text = null;
            }
            // Zero and negative counts both count as no likes.
            noLikes = receivedLikeNumber <= 0;
            // createdOn goes through TimeUtilsKt.formatRelativeTime with argument 1, and dstF is
            // passed with a fixed label to StringConcat.concat. Both calls run even when the
            // inputs are null.
            createdText = TimeUtilsKt.formatRelativeTime(createdOn, 1);
            distance = StringConcat.concat("距离：", dstF);
            if (momentDirty != 0) {
                // Records the like branch in a local bit; 0x1000 means the count is shown as a
                // number and is checked when likeCountText is built.
                if (noLikes) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            boolean dstFEmpty;
            // A null dstF is not treated as empty, so the distance stays visible; only an empty
            // string hides it.
            if (dstF != null) {
                dstFEmpty = dstF.isEmpty();
            } else {
                dstFEmpty = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= dstFEmpty ? 2048L : 1024L;
            }
            // A null album counts as size 0, so it is hidden like an empty one.
            int albumSize = album != null ? album.size() : 0;
            boolean textEmpty;
            if (text != null) {
                textEmpty = text.isEmpty();
            } else {
                textEmpty = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= textEmpty ? 128L : 64L;
            }
            int certLevel;
            int vipLevel;
            if (user != null) {
                certLevel = user.getCert_level();
                cityName = user.getCity_name();
                avatarUrl = user.getAvatar_url();
                vipLevel = user.getVip_level();
                username = user.getUsername();
            } else {
                username = null;
                certLevel = 0;
                cityName = null;
                avatarUrl = null;
                vipLevel = 0;
            }
            distanceVisibility = dstFEmpty ? View.GONE : View.VISIBLE;
            boolean albumEmpty = albumSize == 0;
            textVisibility = textEmpty ? View.GONE : View.VISIBLE;
            // Only a cert level of exactly 2 shows the cert icon; for example, level 1 or 3 hides
            // it.
            boolean certified = certLevel == 2;
            // Any positive VIP level shows the VIP icon; 0 or a negative level hides it.
            boolean vip = vipLevel > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= albumEmpty ? 8L : 4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= certified ? 512L : 256L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= vip ? 32L : 16L;
            }
            certVisibility = certified ? View.VISIBLE : View.GONE;
            albumVisibility = albumEmpty ? View.GONE : View.VISIBLE;
            vipVisibility = vip ? View.VISIBLE : View.GONE;
        } else {
            certVisibility = 0;
            distanceVisibility = 0;
            cityName = null;
            text = null;
            avatarUrl = null;
            username = null;
            vipVisibility = 0;
            albumVisibility = 0;
            createdText = null;
            noLikes = false;
            distance = null;
            receivedLikeNumber = 0;
            textVisibility = 0;
        }
        // Worked case: 5 likes sets 0x1000, giving "5". 0 likes sets only 0x2000, so this is null
        // and then becomes an empty string below.
        String likeCountText = (0x1000L & dirtyFlags) != 0 ? String.valueOf(receivedLikeNumber) : null;
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0) {
            // Zero likes shows an empty label instead of "0".
            if (noLikes) {
                likeCountText = "";
            }
        } else {
            likeCountText = null;
        }
        if (bindDirty != 0) {
            this.albumList.setVisibility(albumVisibility);
            ImageView avatarImage = this.avatarImage;
            // The avatar URL goes to ImageBindingAdapter.loadImage with a TRUE flag and the
            // ic_def_round_image drawable, resolved through AppCompatResources from the avatar's
            // own context.
            ImageBindingAdapter.loadImage(avatarImage, avatarUrl, Boolean.TRUE, AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.ic_def_round_image), null, null, null);
            TextViewBindingAdapter.setText(this.cityText, cityName);
            TextViewBindingAdapter.setText(this.contentText, text);
            this.contentText.setVisibility(textVisibility);
            TextViewBindingAdapter.setText(this.timeText, createdText);
            TextViewBindingAdapter.setText(this.distanceText, distance);
            this.distanceText.setVisibility(distanceVisibility);
            this.certIcon.setVisibility(certVisibility);
            this.vipIcon.setVisibility(vipVisibility);
            TextViewBindingAdapter.setText(this.likeText, likeCountText);
            TextViewBindingAdapter.setText(this.usernameText, username);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
