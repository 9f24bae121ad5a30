/*
 * Receives the File produced by an image pick for an ImagePickerDialog and reports its absolute
 * path to the dialog's listener as a one-element list. When no listener is set, the file is
 * ignored. OptionClickListener passes 0 for the camera and 1 for the gallery, and both branches
 * forward the path in the same way.
 */
package app.listener;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

import kotlin.collections.CollectionsKt;

public final class FileResultConsumer implements Consumer {
    public final int caseIndex;
    public final ImagePickerDialog owner;

    public FileResultConsumer(ImagePickerDialog imagePickerDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = imagePickerDialog;
    }

    @Override
    public final void accept(Object object) {
        switch (caseIndex) {
            case 0: {
                File file = (File) object;
                ImagePickerDialog.ImagePickerListener listener = owner.getListener();
                if (listener != null) {
                    listener.onImagesSelected(CollectionsKt.listOf(file.getAbsolutePath()));
                }
                return;
            }
            default: {
                File file = (File) object;
                ImagePickerDialog.ImagePickerListener listener = owner.getListener();
                if (listener != null) {
                    listener.onImagesSelected(CollectionsKt.listOf(file.getAbsolutePath()));
                }
                return;
            }
        }
    }
}
