/*
 * Builds a Glide Key from a URL. The disk cache digest uses only the path and query. Equality and
 * hashing use the full original string.
 */
package com.jaldavia.mobile.glide

import com.bumptech.glide.load.Key
import com.dalvenix.core.log.L
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * 图片加载的 key，磁盘缓存 key 只取 URL 的 path 和 query，不含 scheme 和 host
 */
class RelativeUrl(url: String) : Key {
    private val originalUrl:String
    private val _normalizedUrl:String
    val normalizedUrl:String
        get(){
         return _normalizedUrl
        }
    /**
     * Example: a URL with path /img/p.png and query w=1 on any host normalizes to
     * "/img/p.png?w=1".
     */
    init{
        originalUrl=url
        var nUrl=url
        try{
            // Strings that OkHttp cannot parse as an http or https URL give null, and the
            // normalized form stays the full string.
            val httpUrlFetch = url.toHttpUrlOrNull()
            if(httpUrlFetch!=null){
                nUrl = StringBuilder().also{
                    it.append(httpUrlFetch.encodedPath)
                    if(httpUrlFetch.query!=null){
                        it.append("?")
                        // The path is appended in its encoded form, while query is OkHttp's
                        // decoded query.
                        it.append(httpUrlFetch.query)
                    }
                }.toString() ?: originalUrl
            }
        }catch(e1:Exception){
            // On failure, the normalized form stays the original URL.
            e1.printStackTrace();
            L.logError("RelativeUrl", "url: $url, error: ${e1.message}")
        }
        _normalizedUrl=nUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelativeUrl) return false

        // Two URLs that differ only in host are unequal keys, yet both write the same digest in
        // updateDiskCacheKey.
        if (originalUrl != other.originalUrl) return false
        return true
    }

    override fun hashCode(): Int {
       return originalUrl.hashCode()
    }

    override fun toString():String{
        return "RelativeUrl(url=$originalUrl)"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Only the UTF-8 bytes of the normalized path and query go into the digest.
        messageDigest.update(
            normalizedUrl.toByteArray(Charset.forName("UTF-8"))
        )
    }
}
