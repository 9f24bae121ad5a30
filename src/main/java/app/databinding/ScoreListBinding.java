/*
 * Binds a layout rooted in a LinearLayout that holds one score RecyclerView, handing the list to
 * AbstractRecyclerBinding. There are no variables, and dirtyFlags only marks whether a pass is
 * pending after construction or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;

public class ScoreListBinding extends AbstractRecyclerBinding {

    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.score_list, 1);
    }

    public ScoreListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots: 0 for the root, cast to LinearLayout below, and 1 for the
        // list found by its id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private ScoreListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Every variable id is reported as accepted while nothing is stored or flagged, so setting a
     * variable never schedules a rebind.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
