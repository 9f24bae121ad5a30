/*
 * Invoking this function object cancels the held Retrofit call and ignores the cause.
 */
package app.net

import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class CallCancelSuspendHandler(
    private val call: Call<*>
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
