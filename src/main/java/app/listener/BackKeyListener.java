package app.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final UnlockChatDialog owner;

    public BackKeyListener(UnlockChatDialog unlockChatDialog) {
        this.owner = unlockChatDialog;
    }

    /**
     * Returning true marks the key as handled, so back cannot close the dialog. When the dialog is
     * closable, keys pass through.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes key events while the dialog may not be closed
        return !owner.getCancelable();
    }
}
