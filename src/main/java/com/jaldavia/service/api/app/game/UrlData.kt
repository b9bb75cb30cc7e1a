/*
 * Holds a join URL and its expiry time, both private.
 */
package com.jaldavia.service.api.app.game

data class UrlData(private val expireTime: Long, private val joinUrl: String) {
    /**
     * Prints both private fields, with joinUrl in single quotes.
     */
    override fun toString(): String = "UrlData(expireTime=$expireTime, joinUrl='$joinUrl')"
}
