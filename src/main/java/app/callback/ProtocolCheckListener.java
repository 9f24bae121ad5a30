/*
 * Saves the checkbox state under the "allow_protocol" preference on every change, through one
 * shared stateless instance; apply() updates memory at once and writes to disk in the background.
 */
package app.callback;

import android.widget.CompoundButton;

import app.prefs.PrefsHolder;

/**
 * 协议勾选
 */
public final class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final ProtocolCheckListener INSTANCE;

    static {
        INSTANCE = new ProtocolCheckListener();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        PrefsHolder.prefs.edit().putBoolean("allow_protocol", isChecked).apply();
    }
}
