package com.obvator.paylib.paylibnetwork.impl.domain.client

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClient
import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig
import com.obvator.paylib.paylibnetwork.api.domain.client.WebRequest
import com.obvator.paylib.paylibnetwork.api.domain.client.WebResponse
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class WebClientImpl @AssistedInject constructor(
    @Assisted private val clientConfig: WebClientConfig,
    private val okHttpClientFactory: OkHttpClientFactory
) : WebClient {

    private val client by lazy { okHttpClientFactory.createClient(clientConfig) }

    override fun execute(request: WebRequest): WebResponse {
        val builder = Request.Builder()
            .url(request.url)
            .method(request.method, request.body?.toRequestBody(request.contentType.toMediaType()))
        request.headers.forEach { (name, value) -> builder.addHeader(name, value) }
        return WebResponseImpl(request, client.newCall(builder.build()).execute())
    }
}
