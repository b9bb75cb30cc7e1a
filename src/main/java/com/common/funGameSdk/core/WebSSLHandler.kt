/*
 * Declares a callback that decides how a WebView SSL error is handled, given an optional context.
 */
package com.common.funGameSdk.core

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler

interface WebSSLHandler {

    fun showWebSllError(handler: SslErrorHandler, error: SslError, context: Context?)
}
