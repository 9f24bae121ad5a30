/*
 * Binds a video item rooted in a FrameLayout to SquareImageBaseBinding, which receives a play
 * button and a SquareImageView. No variables exist: dirtyFlags only marks whether a pass is
 * pending, is set by the constructor and invalidateAll, and is cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.SquareImageView;

public class VideoPlayBinding extends SquareImageBaseBinding {

    public long dirtyFlags = -1L;

    /**
     * The square image is slot 1 and the play button slot 2, while the base constructor takes the
     * play button first, so the order is swapped below.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.image_view, 1);
        viewIndexMap.put(R.id.btn_play, 2);
    }

    public VideoPlayBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, cast to FrameLayout below, plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private VideoPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (SquareImageView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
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
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    /**
     * With no data to bind, a pass only clears the flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
