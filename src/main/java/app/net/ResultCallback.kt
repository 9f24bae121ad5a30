package app.net

import retrofit2.Call as b_2
import retrofit2.Callback as d_2
import retrofit2.HttpException as h_2
import retrofit2.Invocation as j_2
import retrofit2.Response as y_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the continuation exactly once, with the body or an exception.
 */
class ResultCallback(private val delegate: kotlinx.coroutines.CancellableContinuation<Any>) : d_2<Any> {
    override fun onResponse(call: b_2<Any>, response: y_2<Any>) {
        if (response.isSuccessful) {
            val body = response.body()

            // A success without a body is an error, because the continuation expects a non-null
            // value.
            if (body == null) {
                val invocation = call.request().tag(j_2::class.java)!!
                val method = invocation.method()
                // The message names the declaring class and method of the request's invocation.
                val e = KotlinNullPointerException("Response from ${method.declaringClass.name}.${method.name}" +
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

    override fun onFailure(call: b_2<Any>, t: Throwable) {
        delegate.resumeWithException(t)
    }
}
