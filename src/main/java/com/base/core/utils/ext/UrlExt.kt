package com.base.core.utils.ext

import android.net.Uri

/**
 * The host of this url, e.g. "api.example.com" for "https://api.example.com/a"; "" when it has none.
 */
fun String?.extractHost(): String {
    if (this.isNullOrEmpty()) return ""
    return Uri.parse(this).host ?: ""
}
