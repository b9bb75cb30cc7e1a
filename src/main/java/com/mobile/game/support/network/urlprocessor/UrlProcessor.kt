package com.mobile.game.support.network.urlprocessor

import okhttp3.HttpUrl
import okhttp3.Request

interface UrlProcessor {
    /**
     * 自定义协议
     */
    fun getScheme(): String?

    /**
     * 自定义域名
     */
    fun getHost(): String?

    /**
     * 通过Url获取对应的baseUrl
     *
     * @param defaultBaseUrl 接口baseUrl
     * @param url           接口url路径
     */
    fun getBaseUrl(defaultBaseUrl: String, url: String): String?

    /**
     * 添加参数
     *
     * @param builder 构造url的builder
     */
    fun addParameter(builder: HttpUrl.Builder)

    /**
     * 添加请求头
     *
     * @param builder 构造请求头的builder
     */
    fun addHeader(builder: Request.Builder)
    /**
     * 上面方法是返回一个自定义的scheme+host,这个方法是复写整个url，里面做的事就是把url和baseHttpurl融合
     * @param baseHttpUrl scheme+ host
     * *
     * @param url httpurl
     * *
     * @return 新的Url
     */
    fun wrapUrl(baseHttpUrl: HttpUrl?, url: HttpUrl): HttpUrl
}
