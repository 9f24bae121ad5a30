/*
 * An RxJava Consumer run at subscription that opens the shared loading dialog on the given
 * context.
 */
package app.network

import android.content.Context
import app.listener.LoadingDialog
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** doOnSubscribe hook: shows the shared loading dialog while a request runs. */
class LoadingOnSubscribe(private val context: Context, private val variant: Int) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        // The disposable is not used; only the dialog is shown.
        LoadingDialog.ConversationDialogs.show(context)
    }
}
