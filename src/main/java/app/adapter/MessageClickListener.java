/*
 * Handles taps in a chat message list. Kind 0 opens the home page of the message's user id, and
 * any other kind opens a preview of the message's image. Both read the wrapped message and start
 * the activity from the adapter's context.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.V2TIMMessageWrapper;
import com.app.maskparty.ui.AlbumPreviewActivity;
import com.app.maskparty.ui.UserHomeActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import java.util.List;
import com.tencent.imsdk.v2.V2TIMImageElem;

public final class MessageClickListener implements View.OnClickListener {
    /**
     * Selects which listener body runs.
     */
    public final int kind;

    public final MessageAdapter adapter;
    public final V2TIMMessageWrapper message;

    /**
     * kind is taken as given: only 0 is singled out, and every other value shows the image.
     */
    public MessageClickListener(MessageAdapter adapter, V2TIMMessageWrapper message, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(message, "$item");
                Context context = adapter.getContext();
                // The id is read from the wrapped message; the check below throws if it is null.
                String userID = message.getValue().getUserID();
                Intrinsics.checkNotNullExpressionValue(userID, "item.value.userID");

                UserHomeActivity.Companion.startWithUserId(context, userID);
                break;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(message, "$item");

                AlbumPreviewActivity.Companion companion = AlbumPreviewActivity.Companion;
                Context context1 = adapter.getContext();
                // Index 1 of the image list is read; a shorter list (still sending) gives the local file.
                List<V2TIMImageElem.V2TIMImage> images = message.getValue().getImageElem().getImageList();
                String url = images.size() > 1 ? images.get(1).getUrl() : message.getValue().getImageElem().getPath();
                Intrinsics.checkNotNullExpressionValue(url, "item.value.imageElem.imageList[1].url");
                // The preview gets one AlbumEntity that carries only the url, with empty strings
                // and zeros elsewhere; the 2 and 1 after it are passed unchanged.
                companion.start(context1, CollectionsKt.listOf(new AlbumEntity("", 0L, "", url, 0, 0)), 2, 1);

                break;
        }
    }
}
