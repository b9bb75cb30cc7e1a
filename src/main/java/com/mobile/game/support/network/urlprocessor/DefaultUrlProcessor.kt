/*
 * Gives an open, overridable default UrlProcessor that sends JSON headers, adds no query
 * parameters, and moves a URL onto a base URL's scheme, host and port.
 */
package com.mobile.game.support.network.urlprocessor

import okhttp3.HttpUrl
import okhttp3.Request

open class DefaultUrlProcessor : UrlProcessor {
    override fun getScheme(): String {
        return "https"
    }

    override fun getHost(): String? {
        return null
    }

    override fun getBaseUrl(defaultBaseUrl: String, url: String): String? {
        return null
    }

    override fun addParameter(builder: HttpUrl.Builder) {

    }

    override fun addHeader(builder: Request.Builder) {
        builder.addHeader("Accept", "application/json")
        builder.addHeader("Content-Type", "application/json")
    }

    override fun wrapUrl(baseHttpUrl: HttpUrl?, url: HttpUrl): HttpUrl {
        // With no base URL, the URL comes back unchanged and addParameter is never called.
        if (baseHttpUrl == null) {
            return url
        }
        val builder: HttpUrl.Builder = url.newBuilder()
        addParameter(builder)
        // Path and query come from url. Only scheme, host and port are taken from the base, after
        // any overridden addParameter has run.
        return builder.scheme(baseHttpUrl.scheme)
                .host(baseHttpUrl.host)
                .port(baseHttpUrl.port)
                .build()
    }
}
