/*
 * Runtime exception whose message holds the bad URL, or a placeholder when it is empty.
 */
package com.base.core.net.interceptor.baseurl

import android.text.TextUtils

class InvalidUrlException(url: String) : RuntimeException(
    "You've configured an invalid url : "
            + if (TextUtils.isEmpty(url)) "EMPTY_OR_NULL_URL" else url
)
