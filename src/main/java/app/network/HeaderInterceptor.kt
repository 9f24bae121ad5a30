/*
 * Rewrites each request before it is sent, as an application interceptor on ApiClient's client.
 * The body, whether JSON or form-encoded, is parsed into one JSON object with session_key added.
 * Device and app headers are attached, and a non-empty next header replaces the URL.
 */
package app.network

import android.net.Uri
import android.os.Build
import app.log.Logger
import app.prefs.PrefsHolder
import com.app.maskparty.MaskApplication
import com.igexin.sdk.PushManager
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 请求头的拦截器
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuffer = Buffer()
        original.body()?.let {
            it.writeTo(requestBuffer)
        }
        val request = requestBuffer.readUtf8()
        val jsonRegex = "\\{.*.\\}"
        val pattern = Pattern.compile(jsonRegex)
        val matcher: Matcher = pattern.matcher(request)
        // Only a one-line body wrapped in braces is read as JSON, and Gson's compact output fits
        // this. Anything else, including an empty body, is parsed as a form query:
        // number=138&code=1 becomes {"number":"138","code":"1"}.
        val jsonObject = if (matcher.matches()) JSONObject(request)
        else {
            val formObject = JSONObject()
            val uri: Uri = Uri.Builder().encodedQuery(request).build()
            for (key in uri.queryParameterNames) {
                if (key.isNotEmpty()) {
                    formObject.put(key, uri.getQueryParameter(key))
                }
            }
            formObject
        }

        // JSONObject removes a key that is put with null, so without a stored session key the
        // field is simply absent.
        jsonObject.put("session_key", PrefsHolder.prefs.getSessionKey())

        val type = MediaType.parse("application/json; charset=utf-8")

        val body = RequestBody.create(type, jsonObject.toString())

        val newRequest = original.newBuilder()
            .addHeader("Device-Model", Build.MODEL)
            .addHeader("Device-Platform", "android")
            .addHeader("Device-System", Build.VERSION.RELEASE)

            .addHeader("Dist-Channel", "vivo")
            .addHeader("App-Identifier", "com.app.maskparty")
            .addHeader("App-Version", "2.2.9")

        // If the push SDK fails, only Device-Identifier is lost and the request still goes out.
        try {
            newRequest.addHeader(
                "Device-Identifier",
                PushManager.getInstance().getClientid(MaskApplication.application) ?: ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 下一页的url
        original.header("next")?.let { next ->
            if (next.isNotEmpty()) {
                val originalUrl = original.url()
                val nextUrl = originalUrl.resolve(next)
                if (nextUrl == null
                    || nextUrl.scheme() != originalUrl.scheme()
                    || nextUrl.host() != originalUrl.host()
                    || nextUrl.port() != originalUrl.port()
                ) {
                    // A next URL is followed only if it keeps the same scheme, host and port;
                    // otherwise this IOException fails the call. For example, "?page=2" resolves
                    // to the current path with that query.
                    throw IOException("Unexpected next page url")
                }
                newRequest.url(nextUrl)
            }
        }

        // Only POST requests get the rebuilt JSON body.
        if (original.method() == "POST") {
            newRequest.method(original.method(), body)
        }

        Logger.d(newRequest.toString())

        return chain.proceed(newRequest.build())
    }

}
