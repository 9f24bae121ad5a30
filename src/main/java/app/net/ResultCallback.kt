package app.net

import app.net.b_2
import app.net.d_2
import app.net.h_2
import app.net.j_2
import app.net.y_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the continuation exactly once, with the body or an exception.
 */
class ResultCallback(private val delegate: eb.d_2<Any>) : d_2<Any> {
    override fun a(call: b_2<Any>, response: y_2<Any>) {
        if (response.a()) {
            val body = response.b

            // A success without a body is an error, because the continuation expects a non-null
            // value.
            if (body == null) {
                val invocation = j_2::class.java.cast(call.request().e[j_2::class.java])!!
                val method = invocation.a
                // The message names the declaring class and method of the request's invocation.
                val e = ma.a_2("Response from ${method.declaringClass.name}.${method.name}" +
                        " was null but response body type was declared as non-null")

                delegate.resumeWithException(e)
            } else {
                delegate.resume(body)
            }

            return
        }

        // Unsuccessful responses resume with an exception built from the response.
        delegate.resumeWithException(h_2(response))
    }

    override fun b(call: b_2<Any>, t: Throwable) {
        delegate.resumeWithException(t)
    }
}
