/*
 * Concrete binding for a FrameLayout holding a PhotoView and a play-button ImageView, both found
 * by id and handed to PhotoBaseBinding. With no bound variables, the flag cycle only marks and
 * clears a pending pass, and executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageVideoBinding extends PhotoBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        // Slot order matters: R.id.image is slot 1 and becomes photoView, and R.id.btn_video_play
        // is slot 2 and becomes playButton. PhotoBaseBinding takes playButton first.
        sViewsWithIds.put(R.id.btn_video_play, 2);
    }

    public long mDirtyFlags = -1L;

    public ImageVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ImageVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (PhotoView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registering the binding on the root under R.id.dataBinding lets later lookups from the
        // view return this instance.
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
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
