package app.net

import retrofit2.Call as b_2
import kotlin.jvm.internal.Lambda

/**
 * Ignores the cause, null included, and always cancels the call.
 */
internal class CallCancelSuspendHandler(
    private val call: b_2<*>
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
