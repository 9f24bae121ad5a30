package app.camera2.control;

import androidx.camera.core.impl.r_2;
import androidx.camera.core.impl.z_2;

import java.util.concurrent.Executor;

import async.FutureAdapter;
import camera2.CameraControlImpl;
import camera2.CameraControlTask;
import camera2.Completers;
import capture.CaptureOptions;

/**
 * Holds the pending capture-request options and the completer of the latest add or clear.
 * captureOptions is swapped and built only under lock.
 */
public final class Camera2ControlSession {

    public FutureAdapter.FutureCallback<Void> completer;
    public final Executor executor;
    public final CameraControlImpl camera;
    public CaptureOptions.Builder captureOptions = new CaptureOptions.Builder();
    public boolean active = false;
    public boolean updatePending = false;
    public final Object lock = new Object();
    public final CameraControlImpl.ResultListener resultListener = new CaptureResultListener(this);

    public Camera2ControlSession(CameraControlImpl camera2Impl1, Executor executor) {
        this.camera = camera2Impl1;
        this.executor = executor;
    }

    /**
     * While a completer is pending, its hash is added as an OPTIONAL tag. For example, hash 12345
     * tags the request with 12345, which CaptureResultListener compares.
     */
    public final CaptureOptions buildOptions() {
        Object object = this.lock;
        synchronized (object) {
            FutureAdapter.FutureCallback<Void> completer = this.completer;
            if (completer != null) {
                // Tag the requests with the completer's hash so the result listener can match them.
                z_2 options = this.captureOptions.mutableConfig;
                r_2.a_2 key = CaptureOptions.TAG_OPTION;
                int hash = completer.hashCode();
                Integer v = hash;
                r_2.c_2 opt = r_2.c_2.OPTIONAL;
                options.D(key, opt, v);
            }
            CaptureOptions options = this.captureOptions.build();
            return options;
        }
    }

    /**
     * Installs the new completer. If active, the camera is asked to rebuild its requests now;
     * otherwise the update waits for activation. Any earlier completer is failed because its
     * options were replaced.
     */
    public final void updateCompleter(FutureAdapter.FutureCallback<Void> completer) {
        boolean active = true;
        // Set before the active check so an inactive session remembers the update.
        this.updatePending = active;
        FutureAdapter.FutureCallback<Void> tmp = this.completer;
        if (tmp == null) {
            tmp = null;
        }
        this.completer = completer;
        if (this.active) {
            CameraControlImpl w = this.camera;
            w.executor.execute(new CameraControlTask(w, 1));
            // Cleared after queuing so a later activation does not queue the same update again.
            this.updatePending = false;
        }
        // The old completer is failed only after the new one is stored.
        if (tmp != null) {
            FutureAdapter.FutureCallback<Void> completer2 = tmp;
            Completers.fail("Camera2CameraControl was updated with new options.", completer2);
        }
    }
}
