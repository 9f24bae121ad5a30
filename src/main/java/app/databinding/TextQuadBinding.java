/*
 * Binds a picker rooted in a LinearLayout, with a close button and four text views, to
 * AbstractPickerBinding without variables. The public constructor collects six slots through
 * mapBindings, and the private one casts slots 1 to 5 in order into the base constructor.
 * dirtyFlags marks whether the one full-rebind pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class TextQuadBinding extends AbstractPickerBinding {

    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.btn_close, 1);
        viewIndexMap.put(R.id.text1, 2);
        viewIndexMap.put(R.id.text2, 3);
        viewIndexMap.put(R.id.text3, 4);
        viewIndexMap.put(R.id.text4, 5);
    }

    public TextQuadBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are the root at 0 plus the five ids above; the root is cast to LinearLayout,
        // so the inflated layout's top view must be one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private TextQuadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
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
     * A pass clears the bit and touches no view, since this class binds no data.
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
