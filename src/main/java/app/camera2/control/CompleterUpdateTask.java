/*
 * Runs on the session's executor to hand a new completer to the session, so updateCompleter
 * executes there rather than on the caller's thread.
 */
package app.camera2.control;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterUpdateTask implements Runnable {

    public final CallbackToFutureAdapter.Completer<Void> completer;
    public final Camera2ControlSession control;
    public final int mode;

    public CompleterUpdateTask(Camera2ControlSession session, CallbackToFutureAdapter.Completer<Void> completer, int mode) {
        this.mode = mode;
        this.control = session;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Both modes call updateCompleter with the same completer.
        switch (this.mode) {
            case 0:
                control.updateCompleter(completer);
                break;
            default:
                control.updateCompleter(completer);
                break;
        }
    }
}
