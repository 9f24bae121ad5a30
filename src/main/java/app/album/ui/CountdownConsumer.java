package app.album.ui;

import com.app.maskparty.ui.AlbumPreviewFragment;
import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

import app.databinding.VideoThumbBaseBinding;

/**
 * Each tick shows totalSeconds minus the tick count: total 10 and tick 3 shows 7. When the tick
 * equals the total, the text is not updated and onDeadlineReached runs.
 */
public final class CountdownConsumer implements Consumer {
    public final long totalSeconds;
    public final AlbumPreviewFragment fragment;

    public CountdownConsumer(long totalSeconds, AlbumPreviewFragment appConstants) {
        this.totalSeconds = totalSeconds;
        this.fragment = appConstants;
    }

    @Override
    public final void accept(Object obj) {
        long seconds = this.totalSeconds;
        AlbumPreviewFragment videoFragment = this.fragment;
        Long l = (Long) obj;
        if (l == null || l.longValue() != seconds) {
            TextView textView = ((VideoThumbBaseBinding) videoFragment.getBinding()).tipText;
            textView.setText(seconds - l.longValue() + "秒后焚毁");
            return;
        }
        // the tick count reached the total, so the countdown is over
        videoFragment.onDeadlineReached();
    }
}
