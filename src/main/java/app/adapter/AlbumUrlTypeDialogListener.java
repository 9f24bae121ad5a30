package app.adapter;

import android.content.DialogInterface;

import com.app.maskparty.entity.AlbumEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog handler that changes an album entry's url_type and refreshes its row.
 */
public final class AlbumUrlTypeDialogListener implements DialogInterface.OnClickListener {
    public final AlbumEntity entity;
    public final AlbumUploadAdapter owner;
    public final int position;

    public AlbumUrlTypeDialogListener(AlbumEntity albumEntity, AlbumUploadAdapter albumUploadAdapter, int position) {
        this.entity = albumEntity;
        this.owner = albumUploadAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AlbumEntity entity = this.entity;
        AlbumUploadAdapter this$0 = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(entity, "$entity");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // url_type 0 becomes 2 and 3 becomes 5. Any other value is left as it is.
        if (entity.getUrl_type() == 0) {
            entity.setUrl_type(2);
        } else if (entity.getUrl_type() == 3) {
            entity.setUrl_type(5);
        }
        // The row and placeholder are refreshed even when url_type did not change.
        this$0.notifyItemChanged(position);
        this$0.updatePlaceholder();
    }
}
