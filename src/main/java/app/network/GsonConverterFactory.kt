/*
 * Supplies Retrofit's JSON conversion through the given Gson. Request objects are written as UTF-8
 * JSON bodies, and replies are parsed by the adapter for the declared type and inspected further
 * when they are an ApiResult. A failed result whose error_message is "请登录" clears the stored user
 * and restarts at SplashActivity. Any other failed result with a message is queued as a MultiTask
 * on the application handler. Unless something throws, the parsed result is always returned to the
 * caller.
 */
package app.network

import com.app.maskparty.MaskApplication
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.SplashActivity
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import android.content.Intent
import app.task.MultiTask
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.Charset

class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, okhttp3.RequestBody>? {
        // This never returns null, so it claims every @Body type, and no factory added after it is
        // asked about request bodies.
        return GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return GsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    class GsonRequestBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) :
        Converter<T, okhttp3.RequestBody> {

        override fun convert(value: T): okhttp3.RequestBody? {
            val buffer = Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter: JsonWriter = this.gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing the writer flushes the OutputStreamWriter into the buffer; reading the bytes
            // before this would give an empty or partial body.
            jsonWriter.close()
            return okhttp3.RequestBody.create(MEDIA_TYPE, buffer.readByteString())
        }

        companion object {
            private val MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8")
            private val UTF_8 = Charset.forName("UTF-8")
        }
    }

    class GsonResponseBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) : Converter<ResponseBody, Any?> {

        override fun convert(value: ResponseBody): Any? {
            val jsonReader = gson.newJsonReader(value.charStream())
            value.use {
                val result = adapter.read(jsonReader)

                // The adapter stops after one value, so this check turns trailing content, such as
                // two concatenated objects, into an error instead of ignoring the rest.
                return if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException("JSON document was not fully consumed.")
                } else {

                    if (result is ApiResult<*>) {
                        if (!result.isOk() && result.meta.error_message == "请登录") {
                            println("登录失效")
                            // The user is reset before any activity work, so the stored state is
                            // already cleared even if the restart below throws and its exception
                            // is dropped.
                            UserEntity.instance = UserEntity()
                            UserEntity.logout()

                            try {
                                MaskApplication.finishAllActivities()
                                // Started from the application, the splash needs a task of its own.
                                MaskApplication.application.startActivity(
                                    Intent(
                                        MaskApplication.application,
                                        SplashActivity::class.java
                                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            } catch (e: Exception) {
                            }

                        } else if (!result.isOk() && result.meta.error_message.isNotEmpty()) {
                            // The error is handed to mainHandler instead of being handled here.
                            // The failed ApiResult is still returned, so subscribers see it too.
                            MaskApplication.mainHandler.post(MultiTask(result))
                        }
                    }

                    result
                }
            }
        }
    }
}
