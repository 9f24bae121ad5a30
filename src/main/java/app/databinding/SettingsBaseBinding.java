/*
 * Abstract data-binding base for a settings screen with five buttons and four SwitchCompat
 * toggles, all kept as public final fields. The constructor takes the buttons first and then the
 * switches, each group in alphabetical order, and passes the component, root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public final Button blackButton;

    public final Button logoutButton;

    public final Button privateProtocolButton;

    public final Button unregisterButton;

    public final Button userProtocolButton;

    public final SwitchCompat messageSwitch;

    public final SwitchCompat notifySwitch;

    public final SwitchCompat protectSwitch;

    public final SwitchCompat visibleSwitch;

    /**
     * Subclasses must pass views in this parameter order; two same-typed arguments swapped would
     * compile yet bind the wrong widget to a field.
     */
    public SettingsBaseBinding(Object bindingComponent, View root, int localFieldCount, Button blackButton, Button logoutButton, Button privateProtocolButton, Button unregisterButton, Button userProtocolButton, SwitchCompat messageSwitch, SwitchCompat notifySwitch, SwitchCompat protectSwitch, SwitchCompat visibleSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.blackButton = blackButton;
        this.logoutButton = logoutButton;
        this.privateProtocolButton = privateProtocolButton;
        this.unregisterButton = unregisterButton;
        this.userProtocolButton = userProtocolButton;
        this.messageSwitch = messageSwitch;
        this.notifySwitch = notifySwitch;
        this.protectSwitch = protectSwitch;
        this.visibleSwitch = visibleSwitch;
    }
}
