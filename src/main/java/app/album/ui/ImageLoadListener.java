/*
 * A Glide listener that starts a countdown after the photo is delivered. Each tick goes to
 * CountdownConsumer on the main thread, and the subscription is tied to the fragment's ON_DESTROY,
 * so leaving the page stops the countdown.
 */
package app.album.ui;

import android.graphics.drawable.Drawable;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.AlbumPreviewFragment;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.TimeUnit;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import androidx.lifecycle.Lifecycle;

/**
 * Once the private photo is shown, counts down (one tick a second, VIPs get longer) through
 * CountdownConsumer, which burns it at the end. A failed load leaves Glide's error handling.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    /**
     * Supplies the lifecycle that bounds the countdown, and it is also handed to
     * CountdownConsumer.
     */
    public final AlbumPreviewFragment fragment;

    public ImageLoadListener(AlbumPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // intervalRange(0, seconds + 1, 0, 1 s) emits seconds + 1 values with no initial delay.
        // For a VIP it emits 0 through 6, the last one six seconds in; otherwise it emits 0, 1 and
        // 2 over two seconds.
        long seconds = UserEntity.CREATOR.getInstance().isVip() ? 6 : 2;
        ((ObservableSubscribeProxy) Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                .subscribe(new CountdownConsumer(seconds, fragment));
        // Returning false lets Glide still put the drawable into the target itself, while the
        // countdown runs alongside.
        return false;
    }
}
