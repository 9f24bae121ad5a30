/*
 * Resumes a cancellable coroutine from Retrofit's asynchronous callback: a response of any HTTP
 * status resumes it with the whole Response, and a transport failure resumes it with the thrown
 * exception.
 */
package app.net

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RawResponseCallback(private val continuation: kotlinx.coroutines.CancellableContinuation<Any>) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
