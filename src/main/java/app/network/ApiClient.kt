/*
 * Builds the one Retrofit instance: an OkHttp client with HeaderInterceptor, the local Gson
 * converter and the RxJava 3 adapter, with a base URL a system property can override.
 */
package app.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ApiClient {

    private val clientLazy: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder().apply {
            interceptors().add(HeaderInterceptor())
        }.build()
    }

    /**
     * Built as soon as ApiClient first loads, which forces clientLazy right away.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("maskparty.baseUrl") ?: "https://api.service.example")
        .client(clientLazy.value)
        .addConverterFactory(GsonConverterFactory(Gson()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

}
