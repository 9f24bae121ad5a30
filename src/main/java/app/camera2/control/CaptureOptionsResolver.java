/*
 * Turns a future's completer into a task on the session's executor that installs it, with mode 0
 * labelled as an add and any other mode as a clear.
 */
package app.camera2.control;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {

    public final Camera2ControlSession control;
    public final int mode;

    public CaptureOptionsResolver(Camera2ControlSession session, int mode) {
        this.mode = mode;
        this.control = session;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.mode) {
            case 0:
                control.executor.execute(new CompleterUpdateTask(control, completer, 0));
                // The returned string only serves as the future's debug label.
                return "addCaptureRequestOptions";
            default:
                break;
        }
        control.executor.execute(new CompleterUpdateTask(control, completer, 1));
        return "clearCaptureRequestOptions";
    }
}
