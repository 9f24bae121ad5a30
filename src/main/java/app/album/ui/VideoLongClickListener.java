/*
 * A long press on an unread album item clears the tip text and reports the view to the server. The
 * response goes to FragmentConsumer type 1, which stores the read record and loads the blurred
 * full image. Read state comes from the same database record the click listener uses, keyed by
 * user id and model id.
 */
package app.album.ui;

import com.app.maskparty.ui.AlbumPreviewFragment;
import android.view.View;

import com.app.maskparty.entity.AlbumState;
import com.app.maskparty.entity.UserEntity;

import app.network.ApiService;
import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.db.AppDatabase;
import app.databinding.VideoThumbBaseBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.Lifecycle;

public final class VideoLongClickListener implements View.OnLongClickListener {
    public final AlbumPreviewFragment fragment;

    public VideoLongClickListener(AlbumPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        AlbumState state = AppDatabase.getInstance().getAlbumStateDao().load(UserEntity.CREATOR.getInstance().userId() + "_" + fragment.getModel().getId());
        boolean isRead = false;
        if (state != null && state.getIsRead() == 1) {
            isRead = true;
        }
        // Unlike the click path, this path does not write the read record here; it is written only
        // when the viewMedia response arrives.
        if (!isRead) {
            ((VideoThumbBaseBinding) fragment.getBinding()).tipText.setText("");
            Observable observable = ApiService.Companion.getService().viewMedia(String.valueOf(fragment.getModel().getId())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
            (untilEvent == null
                    ? (ObservableSubscribeProxy) observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle())))
                    : (ObservableSubscribeProxy) observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), untilEvent))))
                    .subscribe(new FragmentConsumer(fragment, 1));
        }
        // Returning true consumes the long press for read and unread items alike, so Android does
        // not also fire the click listener.
        return true;
    }
}
