/*
 * Adds a small holder type to the ExoPlayer audio renderer listener. It can be passed where a
 * skip-silence change has to reach this listener directly.
 */
package audio;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

/**
 * An audio renderer's listener (ExoPlayer's), and the holder through which a skip-silence change
 * reaches it (ExoPlayer's own holder keeps its listener to itself).
 */
public interface AudioEventListener extends AudioRendererEventListener {

    /**
     * Holds one listener for its lifetime; the field is final and public.
     */
    final class Dispatcher {
        public final AudioEventListener listener;

        public Dispatcher(AudioEventListener listener) {
            this.listener = listener;
        }
    }
}
