/*
 * Dismisses the shared loading dialog from ConversationDialogs when run; the single stateless
 * INSTANCE can be reused across streams.
 */
package app.callback;

import app.listener.LoadingDialog;

import io.reactivex.rxjava3.functions.Action;

public final class PersonalInfoAction implements Action {

    public static final PersonalInfoAction INSTANCE = new PersonalInfoAction();

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        LoadingDialog.ConversationDialogs.dismiss();
    }
}
