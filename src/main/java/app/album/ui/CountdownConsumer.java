/*
 * Turns each countdown tick into a remaining-seconds tip on the album preview, and hands off to
 * the fragment once the tick count equals totalSeconds.
 */
package app.album.ui;

import com.app.maskparty.ui.AlbumPreviewFragment;
import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

import app.databinding.VideoThumbBaseBinding;

public final class CountdownConsumer implements Consumer {
    public final long totalSeconds;
    public final AlbumPreviewFragment fragment;

    public CountdownConsumer(long totalSeconds, AlbumPreviewFragment fragment) {
        this.totalSeconds = totalSeconds;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Long tick = (Long) obj;
        if (tick == null || tick.longValue() != totalSeconds) {
            TextView textView = ((VideoThumbBaseBinding) fragment.getBinding()).tipText;
            // Remaining seconds are totalSeconds minus ticks; for example, totalSeconds 10 and
            // tick 3 show 7 ahead of the fixed suffix.
            textView.setText(totalSeconds - tick.longValue() + "秒后焚毁");
            return;
        }
        // the tick count reached the total, so the countdown is over
        fragment.onDeadlineReached();
    }
}
