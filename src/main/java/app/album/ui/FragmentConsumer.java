/*
 * Handles two kinds of result for the album preview, chosen by type. Type 0 reacts to the video
 * player's activity result. Any other value reacts to a media-view API response by marking the
 * item read and showing the full image.
 */
package app.album.ui;

import com.app.maskparty.ui.AlbumPreviewFragment;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumState;
import com.app.maskparty.entity.UserEntity;
import com.bumptech.glide.Glide;

import app.picker.ActivityResult;
import app.databinding.VideoThumbBaseBinding;
import app.db.AppDatabase;
import jp.wasabeef.glide.transformations.BlurTransformation;

import io.reactivex.rxjava3.functions.Consumer;

public final class FragmentConsumer implements Consumer {
    public final int type;
    public final AlbumPreviewFragment fragment;

    public FragmentConsumer(AlbumPreviewFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                // Only an OK result from the player changes the tip: it gets the fixed message and
                // is made visible (0 is View.VISIBLE).
                if (activityResult.isOk()) {
                    ((VideoThumbBaseBinding) fragment.getBinding()).tipText.setText("视频已焚毁");
                    ((VideoThumbBaseBinding) fragment.getBinding()).tipText.setVisibility(0);
                    return;
                }
                return;
            default:
                ApiResult apiResult = (ApiResult) obj;
                // The read record is keyed by the current user id and the model id joined with
                // "_", so user "u1" and item 42 give "u1_42". It stores isRead 1, which the click
                // listeners check.
                AppDatabase.getInstance().getAlbumStateDao().insertOrReplace(new AlbumState(UserEntity.CREATOR.getInstance().userId() + "_" + fragment.getModel().getId(), Long.valueOf(fragment.getModel().getId()), fragment.getModel().getCover_img(), 1));
                Glide.with(fragment).load(fragment.getModel().getUrl())
                        .transform(new BlurTransformation())
                        .thumbnail(Glide.with(fragment).load(fragment.getModel().getCover_img()))
                        .listener(new ImageLoadListener(fragment))
                        .into(((VideoThumbBaseBinding) fragment.getBinding()).thumbnail);
        }

    }
}
