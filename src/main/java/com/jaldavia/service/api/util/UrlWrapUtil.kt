/*
 * Builds a URL with extra query parameters: each key and value is form-encoded as UTF-8, the pairs
 * are joined with "&", and any "#fragment" is kept at the end.
 */
package com.jaldavia.service.api.util

import java.net.URLEncoder

object UrlWrapUtil {

    private fun encodeParam(param: Pair<String, String>): String {
        val key = URLEncoder.encode(param.first, "UTF-8")
        val value = URLEncoder.encode(param.second, "UTF-8")
        return "$key=$value"
    }

    /**
     * 给URL追加参数，key和value自动进行可携带中文的URL编码
     */
    fun appendParams(originalUrl: String, vararg params: Pair<String, String>): String {
        if (params.isEmpty()) return originalUrl

        val paramsStr = params.joinToString("&") { encodeParam(it) }

        // 拆分URL片段（#后内容）
        val fragmentIndex = originalUrl.indexOf('#')
        // For "a?b=1#top" plus ("k","v"), mainUrl is "a?b=1" and fragment is "#top", so the result
        // is "a?b=1&k=v#top".
        val (mainUrl, fragment) = if (fragmentIndex != -1) {
            originalUrl.substring(0, fragmentIndex) to originalUrl.substring(fragmentIndex)
        } else {
            originalUrl to ""
        }

        val separator = if (mainUrl.contains("?")) "&" else "?"
        return mainUrl + separator + paramsStr + fragment
    }
}
