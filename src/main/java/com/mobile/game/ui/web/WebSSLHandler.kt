/*
 * Contract for showing a web SSL error with its handler and context.
 */
package com.mobile.game.ui.web

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler

interface WebSSLHandler {
    fun showWebSllError(handler: SslErrorHandler, error: SslError, context: Context?)
}
