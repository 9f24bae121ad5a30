/*
 * Drives the three choices of an ImagePickerDialog: caseIndex 0 cancels, 1 takes a photo with the
 * camera, and any other value picks from the gallery. The two picking paths close the dialog
 * window first. They then ask PickerLauncher for files of the dialog's mime type and hand each
 * emitted File to a FileResultConsumer, which forwards its path to the dialog's listener.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.picker.PickerLauncher;

public final class OptionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ImagePickerDialog owner;

    public OptionClickListener(ImagePickerDialog imagePickerDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = imagePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                owner.dismiss();
                return;
            }
            case 1: {
                Dialog dialog = owner.getDialog();
                // getDialog may return null, in which case only the picker is launched.
                if (dialog != null) {
                    dialog.dismiss();
                }
                PickerLauncher launcher = PickerLauncher.INSTANCE;
                FragmentActivity activity = owner.requireActivity();
                launcher.pickFromCamera(activity, owner.getMimeType()).subscribe(new FileResultConsumer(owner, 0));
                return;
            }
            default: {
                Dialog dialog = owner.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                PickerLauncher launcher = PickerLauncher.INSTANCE;
                FragmentActivity activity = owner.requireActivity();
                launcher.pickFromGallery(activity, owner.getMimeType()).subscribe(new FileResultConsumer(owner, 1));
                return;
            }
        }
    }
}
