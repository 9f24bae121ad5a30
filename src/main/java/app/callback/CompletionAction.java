/*
 * Rx completion callback that dismisses the shared conversation loading dialog when a stream
 * finishes; kind 0 is DEFAULT and 1 is ALTERNATE, and every kind, including any other value, takes
 * the same dismiss path.
 */
package app.callback;

import app.listener.LoadingDialog;
import io.reactivex.rxjava3.functions.Action;

public final class CompletionAction implements Action {

    public static final CompletionAction DEFAULT = new CompletionAction(0);
    public static final CompletionAction ALTERNATE = new CompletionAction(1);
    public final int kind;

    @Override
    public void run() {
        switch (kind){
            case 0: LoadingDialog.ConversationDialogs.dismiss(); break;
            default:LoadingDialog.ConversationDialogs.dismiss();
        }

    }

    public CompletionAction(int kind){
        this.kind = kind;
    }
}
