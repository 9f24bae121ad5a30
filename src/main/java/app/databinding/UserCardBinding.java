/*
 * Binds a UserEntity to a CardView row. setUser stores the user and raises bit 0, and
 * requestRebind schedules executeBindings, which snapshots and clears the flags. If either bit is
 * set, it loads the avatar and writes the username. The delete button is found by id, while the
 * avatar and name come from binding tags. A null user clears the name and passes a null URL to the
 * image loader.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;

public class UserCardBinding extends UserItemBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3; the avatar and name take slots 1 and 2 by tag and slot 0 is the root, so there
        // are four entries.
        sViewsWithIds.put(R.id.btn_delete, 3);
    }

    // bit 0: user changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public UserCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private UserCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageButton) bindings[3], (TextView) bindings[2]);
        this.avatar.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.nameText.setTag(null);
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
            // Full rebind is bit 1, so it can coexist with the user-changed bit 0 that setUser ors
            // in.
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUser(UserEntity user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a setUser during this pass leaves a flag for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity user = this.user;
        String userAvatarUrl = null;
        String userUsername = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                userAvatarUrl = user.getAvatar_url();
                userUsername = user.getUsername();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView avatar = this.avatar;
            // The URL goes to ImageBindingAdapter.loadImage with a TRUE flag and the
            // ic_def_round_image drawable, resolved from the avatar's context.
            ImageBindingAdapter.loadImage(avatar, userAvatarUrl, Boolean.TRUE, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
            TextViewBindingAdapter.setText(this.nameText, userUsername);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
