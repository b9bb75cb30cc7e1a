/*
 * Sets TLS on an OkHttp builder, either through the injected SSL modifier or with a socket factory
 * built on DebugTrustManager.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client

import com.obvator.paylib.paylibnetwork.impl.domain.OkHttpClientBuilderSslModifier
import com.obvator.paylib.paylibnetwork.impl.domain.security.DebugTrustManager
import javax.inject.Inject
import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient

internal class OkHttpClientModifier @Inject constructor(
    private val sslModifier: OkHttpClientBuilderSslModifier
) {
    fun applyDebugSsl(builder: OkHttpClient.Builder) {
        val trustManager = DebugTrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered. The same trust manager is also
        // handed to the builder, so both use one check.
        sslContext.init(null, arrayOf(trustManager), null)

        val sslSocketFactory = sslContext.socketFactory
        builder.sslSocketFactory(sslSocketFactory, trustManager)
    }

    fun applyDefaultSsl(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return sslModifier.modify(builder)
    }
}
