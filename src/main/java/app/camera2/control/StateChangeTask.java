/*
 * Runs one of three small state changes, picked by the constructor used. Mode 0 moves a
 * Camera2ControlSession between active and inactive, mode 1 releases a MediaCodec, and mode 2
 * passes a flag to an audio listener.
 */
package app.camera2.control;

import android.media.MediaCodec;

import androidx.camera.core.CameraControl;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.camera2.impl.Camera2ImplConfig;

import audio.AudioEventListener;

public final class StateChangeTask implements Runnable {

    public final Object target;
    public final boolean flag;
    public final int mode;

    public StateChangeTask(Camera2ControlSession session, boolean flag) {
        this.mode = 0;
        this.target = session;
        this.flag = flag;
    }

    public StateChangeTask(boolean flag, MediaCodec codec) {
        this.mode = 1;
        this.flag = flag;
        this.target = codec;
    }

    public StateChangeTask(AudioEventListener.Dispatcher holder, boolean skipSilenceEnabled) {
        this.mode = 2;
        this.target = holder;
        this.flag = skipSilenceEnabled;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Camera2ControlSession session = (Camera2ControlSession) this.target;
                boolean flag = this.flag;
                // Only a real change acts, so setting the same state again does nothing.
                if (session.active != flag) {
                    session.active = flag;
                    if (flag) {
                        // Flushes an update that updateCompleter deferred while the session was
                        // inactive.
                        if (session.updatePending) {
                            session.camera.updateSessionConfig();
                            session.updatePending = false;
                        }
                    } else {
                        synchronized (session.lock) {
                            // Drops all pending options; the swap happens under the lock, so a
                            // concurrent buildOptions builds from either the old builder or the
                            // new one.
                            session.captureOptions = new Camera2ImplConfig.Builder();
                        }
                        CallbackToFutureAdapter.Completer<Void> completer = session.completer;
                        if (completer != null) {
                            // A completer still waiting fails with OperationCanceledException and
                            // is cleared, so a later result cannot complete it.
                            completer.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                            session.completer = null;
                        }
                    }
                }
                break;
            case 1:
                MediaCodec mediaCodec = (MediaCodec) target;
                boolean stop = this.flag;
                // Releases only when flag is true and a codec was given; otherwise nothing
                // happens.
                if (stop) {
                    if (mediaCodec != null) {
                        mediaCodec.release();
                    }
                }
                break;
            default:
                AudioEventListener.Dispatcher dispatcher = (AudioEventListener.Dispatcher) this.target;
                dispatcher.listener.onSkipSilenceEnabledChanged(this.flag);
                break;
        }
    }
}
