/*
 * Setters store a user entity or a position in base fields, set their own dirty bit and schedule a
 * pass. executeBindings snapshots and clears the flags under the lock, then uses bit masks to
 * refresh only the affected views. Gender decides which fixed phrase the notice text uses, the
 * avatar loads through ImageBindingAdapter with a default round drawable, and the button label
 * embeds the position. The constructor and invalidateAll force a full pass with bit 0x8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import util.StringConcat;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;

/**
 * Binding for the unlock card. It fills the avatar, wx and notice views from the entity, and the
 * button label from position. Bits: 0x1 entity, 0x2 position, 0x8 full rebind.
 */
public class VipUnlockBinding extends AbstractUserCardBinding {

    // dirty bits: 0x1 entity, 0x2 position, 0x8 full rebind
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Only the close and unlock buttons have id entries; slots 1 to 4 are not listed here but
        // are still cast to views below, while slot 0 is the root LinearLayout.
        viewIndexMap.put(R.id.btn_close, 5);
        viewIndexMap.put(R.id.unlock_vip, 6);
    }

    public VipUnlockBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots run from the root at 0 through the unlock button at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private VipUnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageButton) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (AppCompatButton) bindings[4], (AppCompatButton) bindings[6]);
        // The views that executeBindings writes, and the root, have their layout binding tags
        // cleared once they have been captured.
        this.avatarView.setTag(null);
        this.wxView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.noticeView.setTag(null);
        this.unlockButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the field inside the lock lets a setter that runs during this pass
        // set new bits and cause another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserEntity entityUserEntity = this.mUserEntity;
        Integer entityPosition = this.mPosition;
        int entityUserEntityGender = 0;
        boolean entityUserEntityGenderInt1 = false;
        java.lang.String noticeText = null;
        java.lang.String entityUserEntityGetAvatar_url = null;
        java.lang.String entityUserEntityHidden_wxS = null;
        java.lang.String entityCoinText = null;

        // 0xd is 0x1|0x4|0x8, so an entity change or a full rebind recomputes the notice and
        // entity values; a lone setPosition (0x2) skips this block.
        if ((dirtyFlags & 0xd) != 0) {

            if (entityUserEntity != null) {
                entityUserEntityGender = entityUserEntity.getGender();
            }
            // A null entity leaves gender at 0, which takes the non-1 branch, so the notice still
            // gets its phrase with the second word.
            entityUserEntityGenderInt1 = (entityUserEntityGender) == (1);
            if ((dirtyFlags & 0xd) != 0) {
                if (entityUserEntityGenderInt1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xd) != 0) {
                dirtyFlags |= 0x80L;
            }

            noticeText = StringConcat.concat(StringConcat.concat(StringConcat.concat("为保证", entityUserEntityGenderInt1 ? "男士" : "女生"), "不被骚扰，需要解锁才能"), "查看");
            // The avatar URL and hidden wx are read only under 0x9, that is, on an entity change
            // or a full rebind; with a null entity they stay null and are passed on as null.
            if ((dirtyFlags & 0x9L) != 0 && entityUserEntity != null) {
                entityUserEntityGetAvatar_url = entityUserEntity.getAvatar_url();
                entityUserEntityHidden_wxS = entityUserEntity.getHidden_wx();
            }
        }
        // 0xa is 0x2|0x8, so only a position change or a full rebind rebuilds the label; for
        // example, after setPosition(30) the flags are 0x2, 0x2 & 0xa = 0x2, and the label starts
        // with the prefix joined to "30".
        if ((dirtyFlags & 0xa) != 0) {
            // The position joins the prefix through Java string concatenation, so a null position
            // appears as the text "null".
            entityCoinText = StringConcat.concat("消耗" + entityPosition, "钻石解锁");
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The placeholder drawable is fetched from the avatar view's own context on each pass
            // that touches the avatar.
            ImageBindingAdapter.loadImage(this.avatarView, entityUserEntityGetAvatar_url, Boolean.TRUE, AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_def_round_image), null, null, null);
            TextViewBindingAdapter.setText(this.wxView, entityUserEntityHidden_wxS);
        }
        if ((dirtyFlags & 0xd) != 0) {
            TextViewBindingAdapter.setText(this.noticeView, noticeText);
        }
        if ((dirtyFlags & 0xa) != 0) {
            TextViewBindingAdapter.setText(this.unlockButton, entityCoinText);
        }
    }

    /**
     * Stores the entity, marks bit 0x1, notifies observers of property id 1 and schedules a pass;
     * only the avatar, wx and notice views change on that pass.
     */
    @Override
    public void setUserEntity(UserEntity UserEntity) {
        this.mUserEntity = UserEntity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    /**
     * Marks bit 0x2 and notifies property id 5, so the next pass rebuilds only the button label.
     */
    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    /**
     * Accepts any variable id, but this method neither stores nor flags the value; use the typed
     * setters to change what is shown.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
