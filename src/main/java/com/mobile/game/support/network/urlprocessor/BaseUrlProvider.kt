package com.mobile.game.support.network.urlprocessor

interface BaseUrlProvider {
    /**
     * @param key
     * @return 获取对应的baseUrl
     */
    fun getBaseUrl(key: String?): String?
}
