/*
 * Hooks for choosing a request's base URL, rewriting a URL against that base, and adding headers
 * to an outgoing request.
 */
package com.mobile.arch.network.urlprocessor

import okhttp3.HttpUrl
import okhttp3.Request

interface UrlProcessor {
    //得到baseUrl,支持动态修改全局的baseUrl
    fun getBaseUrl(defaultBaseUrl: String, url: String): String?

    //url使用https/http都可以，自动进行处理
    fun wrapUrl(baseHttpUrl: HttpUrl?, url: HttpUrl): HttpUrl

    //动态增加header
    fun addHeader(builder: Request.Builder)
}
