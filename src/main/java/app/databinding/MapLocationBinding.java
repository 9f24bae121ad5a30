/*
 * Binds a map screen rooted in a CoordinatorLayout to MapListBaseBinding without any variables.
 * The public constructor collects five slots through mapBindings, and the private one casts them
 * into the base fields. dirtyFlags only records whether the single full-rebind bit still awaits
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.app.maskparty.R;

public class MapLocationBinding extends MapListBaseBinding {

    public long dirtyFlags = -1L;

    /**
     * Slot numbers do not follow the base constructor's parameter order: the map sits in slot 1
     * but is passed last, after the close button (2), the current button (3) and the list (4).
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.map, 1);
        viewIndexMap.put(R.id.btn_close, 2);
        viewIndexMap.put(R.id.current, 3);
        viewIndexMap.put(R.id.location_list, 4);
    }

    public MapLocationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private MapLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (ImageButton) bindings[3], (RecyclerView) bindings[4], (MapView) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The lock guards dirtyFlags against concurrent access from setters and rebind checks;
        // setting 1 marks the first pass as pending.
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
     * Nothing here depends on data, so the pass just clears the flag; invalidateAll sets it again.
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
