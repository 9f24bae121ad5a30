package app.album.ui;

import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

import app.databinding.VideoThumbBaseBinding;

/**
 * Each tick shows totalSeconds minus the tick count: total 10 and tick 3 shows 7. When the tick
 * equals the total, the text is not updated and onDeadlineReached runs.
 */
public final class CountdownConsumer implements Consumer {
    public final long totalSeconds;
    public final AppConstants fragment;

    public CountdownConsumer(long totalSeconds, AppConstants appConstants) {
        this.totalSeconds = totalSeconds;
        this.fragment = appConstants;
    }

    @Override
    public final void accept(Object obj) {
        long seconds = this.totalSeconds;
        AppConstants videoFragment = this.fragment;
        Long l = (Long) obj;
        if (l == null || l.longValue() != seconds) {
            TextView textView = ((VideoThumbBaseBinding) videoFragment.getBinding()).statusText;
            textView.setText(seconds - l.longValue() + "秒后焚毁");
            return;
        }
        // the tick count reached the total, so the countdown is over
        videoFragment.onDeadlineReached();
    }
}
