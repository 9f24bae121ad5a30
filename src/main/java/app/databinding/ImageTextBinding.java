/*
 * Binds a BannerEntity to a LinearLayout row. setItem stores the entity and raises a flag, and
 * requestRebind schedules executeBindings, which snapshots and clears the flags. When either flag
 * is set, it copies the entity's title and subtitle into the two TextViews. The image is found by
 * id but never set here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listener.RechargeVipDialog;

import com.app.maskparty.R;

public class ImageTextBinding extends ImageTextBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image needs an id mapping (slot 3). Slots 1 and 2 are filled from binding tags,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.image, 3);
    }

    // bit 0: item changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the tags mapBindings used to locate title and subtitle, freeing them for other
        // use.
        this.title.setTag(null);
        this.subtitle.setTag(null);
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
    public void setItem(RechargeVipDialog.BannerEntity item) {
        this.item = item;
        synchronized(this) {
            // Or-ing keeps a pending full-rebind bit instead of overwriting it.
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setItem arriving during this pass raises a fresh
        // flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RechargeVipDialog.BannerEntity item = this.item;
        String itemSubTitle = null;
        String itemTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves both strings null, so both TextViews receive null text.
            if (item != null) {
                itemSubTitle = item.getSubTitle();
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
            TextViewBindingAdapter.setText(this.subtitle, itemSubTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
