/*
 * An RxJava Consumer for the login screen's permission request result. It only logs whether
 * everything was granted.
 */
package callback

import app.log.Logger
import io.reactivex.rxjava3.functions.Consumer

/** Takes the answer to the permissions asked for on the login screen; login goes on either way. */
object LoginPermissionConsumer : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        Logger.d("login permissions granted=$granted")
    }
}
