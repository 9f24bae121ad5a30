/*
 * Binds a settings layout rooted in a LinearLayout, which has no variables, to
 * SettingsBaseBinding. The public constructor gathers ten slots via mapBindings, and the private
 * one reorders slots 1 to 9 into the base constructor's alphabetical order. dirtyFlags only tracks
 * whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class SettingsBinding extends SettingsBaseBinding {

    public long dirtyFlags = -1L;

    /**
     * Slots are numbered as listed: black 1, user protocol 2, private protocol 3, visible 4,
     * protect 5, notify 6, message 7, unregister 8, logout 9. The call below therefore passes the
     * buttons as 1, 9, 3, 8, 2 and the switches as 7, 6, 5, 4.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.btn_black, 1);
        viewIndexMap.put(R.id.btn_user_protocol, 2);
        viewIndexMap.put(R.id.btn_private_protocol, 3);
        viewIndexMap.put(R.id.visible_switch, 4);
        viewIndexMap.put(R.id.protect_switch, 5);
        viewIndexMap.put(R.id.notify_switch, 6);
        viewIndexMap.put(R.id.message_switch, 7);
        viewIndexMap.put(R.id.btn_unregister, 8);
        viewIndexMap.put(R.id.btn_logout, 9);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Ten is the root slot 0 plus the nine mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[9], (Button) bindings[3], (Button) bindings[8], (Button) bindings[2], (SwitchCompat) bindings[7], (SwitchCompat) bindings[6], (SwitchCompat) bindings[5], (SwitchCompat) bindings[4]);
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
     * Nothing is bound from data, so a pass only clears the pending bit and leaves the switches'
     * states untouched.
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
