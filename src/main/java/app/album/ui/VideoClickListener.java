/*
 * Click handler for the album preview, with the action chosen by type. Type 0 closes the host
 * activity, type 1 opens the video only while it is unread, and any other value opens the video
 * player with no read check. For type 1, the read record in the local database gates the whole
 * action: the record is written, the server is told the media was viewed, and the player result
 * flows to FragmentConsumer type 0. Each Rx subscription is tied to the fragment's lifecycle
 * through AutoDispose.
 */
package app.album.ui;

import com.app.maskparty.ui.AlbumPreviewFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumState;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.VideoPlayerActivity;

import app.callback.SettingActionConsumer;
import app.callback.UserConsumer;
import app.network.ApiService;
import app.picker.ActivityResultBuilder;
import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.db.AppDatabase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.Lifecycle;

public final class VideoClickListener implements View.OnClickListener {
    public final int type;
    public final AlbumPreviewFragment fragment;

    public VideoClickListener(AlbumPreviewFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                fragment.requireActivity().finish();
                return;
            case 1:
                AlbumState state = AppDatabase.getInstance().getAlbumStateDao().load(UserEntity.CREATOR.getInstance().userId() + "_" + fragment.getModel().getId());
                // A missing record, or an isRead other than 1, counts as unread; a click on an
                // item already read does nothing.
                if (!(state != null && state.getIsRead() == 1)) {
                    // The read record is saved before the network call, so a repeat click is
                    // ignored even if the request fails.
                    AppDatabase.getInstance().getAlbumStateDao().insertOrReplace(new AlbumState(UserEntity.CREATOR.getInstance().userId() + "_" + fragment.getModel().getId(), Long.valueOf(fragment.getModel().getId()), fragment.getModel().getCover_img(), 1));
                    Observable<ApiResult<Object>> viewMedia = ApiService.Companion.getService().viewMedia(String.valueOf(fragment.getModel().getId()));
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread.
                    Observable mainThreadObservable = viewMedia.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // untilEvent is a non-null constant, so the else branch binds the subscription
                    // to end at the fragment's ON_DESTROY.
                    Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                    ObservableSubscribeProxy viewProxy;
                    if (untilEvent == null) {
                        viewProxy = (ObservableSubscribeProxy) mainThreadObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle())));
                    } else {
                        viewProxy = (ObservableSubscribeProxy) mainThreadObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), untilEvent)));
                    }
                    // The viewMedia response goes to the shared UserConsumer.STEP_2 handler; the
                    // player launch below does not wait for it.
                    viewProxy.subscribe(UserConsumer.STEP_2);
                    ActivityResultBuilder activityResultBuilder = new ActivityResultBuilder(fragment.requireActivity());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The player receives the whole model as a Parcelable under the "model" key.
                    bundle.putParcelable("model", fragment.getModel());
                    intent.putExtras(bundle);
                    activityResultBuilder.setIntent(intent);
                    Observable resultObservable = activityResultBuilder.launchForResult(VideoPlayerActivity.class);
                    ObservableSubscribeProxy resultProxy;
                    if (untilEvent == null) {
                        resultProxy = (ObservableSubscribeProxy) resultObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle())));
                    } else {
                        resultProxy = (ObservableSubscribeProxy) resultObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), untilEvent)));
                    }
                    // An OK result from the player makes FragmentConsumer show its fixed message
                    // on the tip text.
                    resultProxy.subscribe(new FragmentConsumer(fragment, 0));
                    // Passing 0 for both animations switches off the activity transition for this
                    // launch.
                    fragment.requireActivity().overridePendingTransition(0, 0);
                    return;
                }
                return;
            default:
                ActivityResultBuilder activityResultBuilder2 = new ActivityResultBuilder(fragment.requireActivity());
                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("model", fragment.getModel());
                intent2.putExtras(bundle2);
                activityResultBuilder2.setIntent(intent2);
                // Unlike type 1, this path neither reads nor writes the read record and sends no
                // viewMedia request; the player result goes to SettingActionConsumer.itemHandler.
                Observable playerObservable = activityResultBuilder2.launchForResult(VideoPlayerActivity.class);
                Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
                ObservableSubscribeProxy playerProxy;
                if (destroyEvent == null) {
                    playerProxy = (ObservableSubscribeProxy) playerObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle())));
                } else {
                    playerProxy = (ObservableSubscribeProxy) playerObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), destroyEvent)));
                }
                playerProxy.subscribe(SettingActionConsumer.itemHandler);
                fragment.requireActivity().overridePendingTransition(0, 0);
                return;
        }
    }
}
