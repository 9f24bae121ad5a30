/*
 * Holds the pending capture options and the single completer waiting on them, and decides when the
 * camera's session config is rebuilt. updateCompleter swaps in a new completer, then either pushes
 * the update at once or leaves updatePending set until StateChangeTask marks the session active.
 * buildOptions stamps the current completer's hash into the options. CaptureResultListener
 * completes that completer when a result carries the same hash.
 */
package app.camera2.control;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;

import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraControl;
import androidx.camera.camera2.impl.Camera2ImplConfig;

public final class Camera2ControlSession {

    /**
     * The only completer in flight; it becomes null once it has been completed or cancelled.
     */
    public CallbackToFutureAdapter.Completer<Void> completer;
    public final Executor executor;
    public final Camera2CameraControlImpl camera;
    public Camera2ImplConfig.Builder captureOptions = new Camera2ImplConfig.Builder();
    public boolean active = false;
    public boolean updatePending = false;
    /**
     * Guards captureOptions, which StateChangeTask replaces under this lock when the session goes
     * inactive.
     */
    public final Object lock = new Object();
    public final Camera2CameraControlImpl.CaptureResultListener resultListener = new CaptureResultListener(this);

    public Camera2ControlSession(Camera2CameraControlImpl camera, Executor executor) {
        this.camera = camera;
        this.executor = executor;
    }

    public final Camera2ImplConfig buildOptions() {
        synchronized (this.lock) {
            CallbackToFutureAdapter.Completer<Void> completer = this.completer;
            if (completer != null) {
                // Tag the requests with the completer's hash so the result listener can match them.
                MutableConfig options = this.captureOptions.getMutableConfig();
                // Example: for a completer whose hash is 12345, the built options carry the tag
                // 12345, and only a result tagged 12345 completes it.
                options.insertOption(Camera2ImplConfig.CAPTURE_REQUEST_TAG_OPTION, Config.OptionPriority.OPTIONAL, completer.hashCode());
            }
            return this.captureOptions.build();
        }
    }

    public final void updateCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        this.updatePending = true;
        CallbackToFutureAdapter.Completer<Void> previous = this.completer;
        if (previous == null) {
            previous = null;
        }
        this.completer = completer;
        // While inactive the update waits; StateChangeTask flushes it on activation.
        if (this.active) {
            this.camera.updateSessionConfig();
            this.updatePending = false;
        }
        if (previous != null) {
            // The old completer fails only after the swap, so a late result tagged with its hash
            // no longer matches control.completer.
            previous.setException(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
