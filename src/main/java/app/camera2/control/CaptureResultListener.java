/*
 * Completes the session's pending completer when a capture result's request is tagged with that
 * completer's hash. It clears the completer from the session first so it cannot be matched twice.
 */
package app.camera2.control;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultListener implements Camera2CameraControlImpl.CaptureResultListener {

    public final Camera2ControlSession control;

    public CaptureResultListener(Camera2ControlSession session) {
        this.control = session;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        CallbackToFutureAdapter.Completer<Void> completer = null;
        // A request tagged with the pending completer's hash finishes that completer.
        if (control.completer != null) {
            Object tag = totalCaptureResult.getRequest().getTag();
            if (tag instanceof TagBundle) {
                TagBundle bundle = (TagBundle) tag;
                Integer completerHash = (Integer) bundle.getTag("Camera2CameraControl");
                // The hash is compared with the completer current at this moment, so a result
                // tagged for a completer already replaced by updateCompleter matches nothing.
                if (completerHash != null && completerHash.equals(control.completer.hashCode())) {
                    completer = control.completer;
                    control.completer = null;
                }
            }
        }
        if (completer != null) {
            completer.set(null);
        }
        // Returning false keeps the listener registered for later results.
        return false;
    }
}
