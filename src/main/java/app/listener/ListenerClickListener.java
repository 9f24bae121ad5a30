/*
 * Serves the two buttons of a RealVerifyDialog. caseIndex 0 only closes it, while any other value
 * first runs the dialog's onVerified callback and then closes it, so the callback runs while the
 * dialog is still open.
 */
package app.listener;

import android.view.View;

public final class ListenerClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final RealVerifyDialog owner;

    public ListenerClickListener(RealVerifyDialog realVerifyDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = realVerifyDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                owner.dismiss();
                return;
            }
            default: {
                owner.getOnVerified().invoke();
                owner.dismiss();
                return;
            }
        }
    }
}
