/*
 * Resumes a cancellable coroutine from Retrofit's asynchronous callback with the body of a 2xx
 * response; a null body, a non-2xx status or a transport failure resumes it with an exception
 * instead.
 */
package app.net

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResultCallback(private val delegate: kotlinx.coroutines.CancellableContinuation<Any>) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            val body = response.body()

            // A 204 reply, for example, is successful but has a null body.
            if (body == null) {
                // The Invocation tag names the declaring service method for the message; the !!
                // requires the request to carry that tag.
                val invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method()
                val e = KotlinNullPointerException("Response from ${method.declaringClass.name}.${method.name}" +
                        " was null but response body type was declared as non-null")

                delegate.resumeWithException(e)
            } else {
                delegate.resume(body)
            }

            return
        }

        delegate.resumeWithException(HttpException(response))
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        delegate.resumeWithException(t)
    }
}
