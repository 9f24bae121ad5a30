/*
 * Applies a dialog choice to an album entry: url_type 0 becomes 2, 3 becomes 5, and other values
 * stay. The adapter then redraws that row and its placeholder.
 */
package app.adapter;

import android.content.DialogInterface;

import com.app.maskparty.entity.AlbumEntity;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumUrlTypeDialogListener implements DialogInterface.OnClickListener {
    public final AlbumEntity entity;
    public final AlbumUploadAdapter owner;
    /**
     * The row index is fixed when the dialog is built, and notifyItemChanged uses it as is.
     */
    public final int position;

    public AlbumUrlTypeDialogListener(AlbumEntity entity, AlbumUploadAdapter owner, int position) {
        this.entity = entity;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(entity, "$entity");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (entity.getUrl_type() == 0) {
            entity.setUrl_type(2);
        } else if (entity.getUrl_type() == 3) {
            entity.setUrl_type(5);
        }
        owner.notifyItemChanged(position);
        owner.updatePlaceholder();
    }
}
