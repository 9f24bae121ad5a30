package app.net

import app.net.b_2
import app.net.d_2
import app.net.y_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with the whole response, successful or not; only a failed call resumes with an
 * exception.
 */
class RawResponseCallback(private val continuation: eb.d_2<Any>) : d_2<Any> {
    override fun a(call: b_2<Any>, response: y_2<Any>) {
        continuation.resume(response)
    }

    override fun b(call: b_2<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
