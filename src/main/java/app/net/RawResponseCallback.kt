package app.net

import retrofit2.Call as b_2
import retrofit2.Callback as d_2
import retrofit2.Response as y_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with the whole response, successful or not; only a failed call resumes with an
 * exception.
 */
class RawResponseCallback(private val continuation: kotlinx.coroutines.CancellableContinuation<Any>) : d_2<Any> {
    override fun onResponse(call: b_2<Any>, response: y_2<Any>) {
        continuation.resume(response)
    }

    override fun onFailure(call: b_2<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
