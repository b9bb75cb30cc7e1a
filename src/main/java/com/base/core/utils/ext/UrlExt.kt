package com.base.core.utils.ext

import java.net.URI

/**
 * The host of a URL ("https://api.example/a" gives "api.example"); the text itself when it is no
 * URL with a host.
 */
fun String.extractHost(): String {
    return try {
        URI(this.trim()).host ?: this
    } catch (e: Exception) {
        this
    }
}
