/*
 * Picks a base URL from a routing key found in a request path, and moves the request onto that
 * base's scheme, host and port, dropping the key from the path.
 */
package com.base.core

import com.mobile.arch.network.urlprocessor.DefaultUrlProcessor
import okhttp3.HttpUrl
import okhttp3.Request

class BaseUrlProcessor : DefaultUrlProcessor() {
    companion object{
        const val KEY_BASE_URL_NEW = "/NewUrl"
        const val KEY_BASE_URL_DEFAULT = "/DefaultUrl"
    }

    override fun addHeader(builder: Request.Builder) {
    }

    override fun getBaseUrl(defaultBaseUrl: String, url:String): String? {
         var baseUrl:String?=null
        // The new key is tested first, so a URL containing both keys maps to NewUrl.BASE_URL; a
        // URL with neither key gives null.
        if(url.contains(KEY_BASE_URL_NEW)){
            baseUrl=NewUrl.BASE_URL
        }else if (url.contains(KEY_BASE_URL_DEFAULT)){
            baseUrl = UriProvider.JAVA_WEB_URL
        }

        return baseUrl
    }

    override fun wrapUrl(baseHttpUrl: HttpUrl?, url: HttpUrl): HttpUrl {
        if(baseHttpUrl==null){
            return url
        }
        // Stays empty when neither key appears, so removePrefix leaves the path as is;
        // /NewUrl/user becomes /user.
        var pre = ""
        if (url.encodedPath.contains(KEY_BASE_URL_NEW)) {
            pre = KEY_BASE_URL_NEW
        } else if(url.encodedPath.contains(KEY_BASE_URL_DEFAULT)){
            pre= KEY_BASE_URL_DEFAULT
        }
        // Strip the routing key from the path before pointing the request at the chosen base URL
        val newBuilder = url.newBuilder()
                .encodedPath(url.encodedPath.removePrefix(pre))

        this.addParameter(newBuilder)

        return newBuilder.scheme(baseHttpUrl.scheme)
                .host(baseHttpUrl.host)
                .port(baseHttpUrl.port)
                .build()
    }
}
