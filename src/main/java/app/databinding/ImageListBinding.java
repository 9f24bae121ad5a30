/*
 * Binds a layout rooted in a LinearLayout that holds a text field, an image list and a next
 * button, with no variables or expressions to evaluate. The public constructor has mapBindings
 * walk the root into a four-slot array, and the private one casts the slots into the base fields.
 * The single dirtyFlags bit only tracks whether a binding pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;

public class ImageListBinding extends EditImageBaseBinding {

    public long dirtyFlags = -1L;

    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is left for the
     * root, which is cast to LinearLayout below.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.edittext, 1);
        viewIndexMap.put(R.id.image_list, 2);
        viewIndexMap.put(R.id.onNext, 3);
    }

    public ImageListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (RecyclerView) bindings[2], (Button) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registering the binding on the root view lets the binding library find this object again
        // from the view.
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
     * With nothing bound from data, a pass only clears dirtyFlags, so hasPendingBindings turns
     * false until invalidateAll sets bit 1 again.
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
