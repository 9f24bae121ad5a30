package app.camera2.control;

import java.util.concurrent.Executor;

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
                Camera2ControlSession session = control;
                Executor executor = session.executor;
                executor.execute(new CompleterUpdateTask(session, completer, 0));
                return "addCaptureRequestOptions";
            default:
                break;
        }
        // Every mode other than 0 is treated as a clear.
        Camera2ControlSession session2 = control;
        Executor executor2 = session2.executor;
        executor2.execute(new CompleterUpdateTask(session2, completer, 1));
        return "clearCaptureRequestOptions";
    }
}
