/*
 * Handles three buttons of an UnlockChatDialog, chosen by caseIndex. 0 closes the dialog, and also
 * finishes the host activity when the dialog is not cancelable. 1 calls requestLock or
 * requestUnlock with true, depending on whether the dialog type is 0. Any other value does the
 * same with false, except that a user whose vip_level is 0 is shown a RechargeVipDialog instead
 * and this dialog closes.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.app.maskparty.entity.UserEntity;

public final class RechargeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final UnlockChatDialog owner;

    public RechargeClickListener(UnlockChatDialog unlockChatDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = unlockChatDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                owner.dismiss();
                if (!owner.getCancelable()) {
                    owner.requireActivity().finish();
                }
                return;
            }
            case 1: {
                if (owner.getType() == 0) {
                    owner.requestLock(true);
                } else {
                    owner.requestUnlock(true);
                }
                return;
            }
            default: {
                if (UserEntity.CREATOR.getInstance().getVip_level() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 1);
                    RechargeVipDialog rechargeDialog = new RechargeVipDialog();
                    rechargeDialog.setArguments(bundle);
                    // Shown through the parent fragment manager, so the new dialog is not a child
                    // of this one, which is dismissed next.
                    rechargeDialog.show(owner.getParentFragmentManager(), "recharge-dialog");
                    owner.dismiss();
                } else if (owner.getType() == 0) {
                    owner.requestLock(false);
                } else {
                    owner.requestUnlock(false);
                }
                return;
            }
        }
    }
}
