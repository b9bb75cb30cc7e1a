package com.obvator.paylib.paylibnetwork.impl.domain.client

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig
import javax.inject.Inject
import okhttp3.OkHttpClient

internal class OkHttpClientFactory @Inject constructor(
    private val okHttpClientModifier: OkHttpClientModifier
) {

    fun createClient(config: WebClientConfig): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The payment hosts' certificates are checked and pinned whatever the config's "disableSsl" says.
        okHttpClientModifier.applyDefaultSsl(builder)
        return builder.build()
    }
}
