/*
 * An RxJava Action, run when a request terminates or is disposed, that closes the shared loading
 * dialog.
 */
package app.network

import app.listener.LoadingDialog
import io.reactivex.rxjava3.functions.Action

/** doFinally hook: hides the shared loading dialog once the request ends. */
object HideLoadingAction : Action {
    override fun run() {
        LoadingDialog.ConversationDialogs.dismiss()
    }
}
