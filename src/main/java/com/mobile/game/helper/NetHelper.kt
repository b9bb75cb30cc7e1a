package com.mobile.game.helper

import com.mobile.game.support.ktx.moshi
import com.mobile.game.support.network.urlprocessor.DefaultUrlProcessor
import com.mobile.game.support.network.urlprocessor.UrlProcessor
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The sdk's network setup: the server set by GameSdk.init and the Retrofit services on it.
 */
object NetHelper {

    /** The partner's server (the setting app.game.url names another, as the backend stand-in; the built-in constants stay). */
    var SERVER_URL: String = ""
        get() = System.getProperty("app.game.url") ?: field

    val retrofitClientProvider: RetrofitClientProvider by lazy { RetrofitClientProvider(DefaultUrlProcessor()) }

    /**
     * Builds services against [SERVER_URL]; every request gets the processor's headers and base url.
     */
    class RetrofitClientProvider(private val urlProcessor: UrlProcessor) {

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val request = chain.request()
                    val url = request.url
                    val baseUrl = urlProcessor.getBaseUrl(SERVER_URL, url.toString()) ?: SERVER_URL
                    val builder = request.newBuilder()
                        .url(urlProcessor.wrapUrl(baseUrl.toHttpUrlOrNull(), url))
                    urlProcessor.addHeader(builder)
                    chain.proceed(builder.build())
                }
                .build()
        }

        private val retrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(if (SERVER_URL.endsWith("/")) SERVER_URL else "$SERVER_URL/")
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
        }

        fun <T> createService(service: Class<T>): T = retrofit.create(service)
    }
}
