/*
 * Wraps an OkHttp response together with its originating request, and reads the body text once and
 * caches it.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client

import com.obvator.paylib.paylibnetwork.api.domain.client.WebRequest
import com.obvator.paylib.paylibnetwork.api.domain.client.WebResponse
import okhttp3.Response

internal class WebResponseImpl(
    override val request: WebRequest,
    private val response: Response
) : WebResponse {

    /**
     * The body can be consumed only once, so repeated body() calls reuse this cached text.
     */
    private val bodyLazy = lazy { response.body?.string() }

    override fun body(): String? {
        return bodyLazy.value
    }

    override val code: Int
        get() = response.code

    override val message: String
        get() = response.message
}
