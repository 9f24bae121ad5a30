/*
 * Handles the two buttons of a CharmGirlVerifyDialog. caseIndex 0 only closes the dialog, and any
 * other value opens VerifyCenterActivity before closing it.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.app.maskparty.ui.VerifyCenterActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final int caseIndex;
    public final CharmGirlVerifyDialog owner;

    public DialogActionListener(CharmGirlVerifyDialog charmGirlVerifyDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = charmGirlVerifyDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                owner.dismiss();
                return;
            }
            default: {
                // The intent is built from the dialog's own context and started before dismiss is
                // called.
                owner.startActivity(new Intent(owner.requireContext(), VerifyCenterActivity.class));
                owner.dismiss();
                return;
            }
        }
    }
}
