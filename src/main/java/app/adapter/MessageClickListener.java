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

/**
 * kind 0 opens the home page of the message's sender. Any other value opens the message's image in
 * the album preview.
 */
public final class MessageClickListener implements View.OnClickListener {
    /**
     * Selects which listener body runs.
     */
    public final int kind;

    public final MessageAdapter adapter;
    public final V2TIMMessageWrapper message;

    /**
     * kind is chosen by the caller, and only 0 is told apart from the rest.
     */
    public MessageClickListener(MessageAdapter messageAdapter, V2TIMMessageWrapper value, int kind) {
        this.kind = kind;
        this.adapter = messageAdapter;
        this.message = value;
    }

    @Override
    public final void onClick(View it) {
        int which = this.kind;
        switch (which) {
            case 0:
                MessageAdapter this$0 = this.adapter;
                V2TIMMessageWrapper item = this.message;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Context context = this$0.getContext();
                String userID = item.getValue().getUserID();
                Intrinsics.checkNotNullExpressionValue(userID, "item.value.userID");

                UserHomeActivity.Companion.startWithUserId(context, userID);
                break;
            default:
                MessageAdapter this$1 = this.adapter;
                V2TIMMessageWrapper item2 = this.message;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");

                AlbumPreviewActivity.Companion companion = AlbumPreviewActivity.Companion;
                Context context1 = this$1.getContext();
                // Index 1 of the image list is read; a shorter list (still sending) gives the local file.
                List<V2TIMImageElem.V2TIMImage> images = item2.getValue().getImageElem().getImageList();
                String url = images.size() > 1 ? images.get(1).getUrl() : item2.getValue().getImageElem().getPath();
                Intrinsics.checkNotNullExpressionValue(url, "item.value.imageElem.imageList[1].url");
                // The preview receives a single AlbumEntity built from that url alone.
                companion.start(context1, CollectionsKt.listOf(new AlbumEntity("", 0L, "", url, 0, 0)), 2, 1);

                break;
        }
    }
}
