package com.jaldavia.mobile.ui.web

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.util.UrlWrapUtil
import com.pelridor.xchat_framework.util.config.BasicConfig

/**
 * Web page helpers: the app's common query parameters on page URLs (signed-in uid and language),
 * other parameters, WebView set-up, and the question asked on an SSL error.
 */
object WebManager {

    private fun currentUid(): Long {
        return try {
            SC.get(IUserService::class.java).profile.userInfo?.uid ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * The URL with the common parameters appended.
     */
    fun formatUrl(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        return UrlWrapUtil.appendParams(
            url,
            "uid" to currentUid().toString(),
            "lang" to (BasicConfig.INSTANCE.language ?: "")
        )
    }

    fun processUrl(url: String?): String = formatUrl(url)

    fun buildUrl(url: String?): String = formatUrl(url)

    fun getFullUrl(url: String?): String = formatUrl(url)

    fun appendCommonParams(url: String?): String = formatUrl(url)

    /**
     * The common parameters plus the uid of the user whose page is shown.
     */
    fun appendQueryUid(url: String?, queryUid: Long): String {
        return addQueryParameter(formatUrl(url), "queryUid", queryUid.toString())
    }

    fun addQueryParameter(url: String?, key: String, value: String?): String {
        return UrlWrapUtil.appendParams(url ?: "", key to (value ?: ""))
    }

    fun appendUrlParam(url: String?, key: String, value: String?): String = addQueryParameter(url, key, value)

    fun addParam(url: String?, key: String, value: Any?): String = addQueryParameter(url, key, value?.toString())

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    fun initWebView(webView: WebView) = setupWebView(webView)

    /**
     * Asks whether to go on loading a page whose certificate failed; going on proceeds, anything
     * else cancels.
     */
    fun handleSslError(handler: SslErrorHandler?, error: SslError?, context: Context?) {
        if (handler == null) {
            return
        }
        if (context == null) {
            handler.cancel()
            return
        }
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.web_ssl_error_message))
            .setPositiveButton(R.string.confirm) { _, _ -> handler.proceed() }
            .setNegativeButton(R.string.cancel) { _, _ -> handler.cancel() }
            .setOnCancelListener { handler.cancel() }
            .show()
    }

    fun showSslError(handler: SslErrorHandler?, error: SslError?, context: Context?) = handleSslError(handler, error, context)
}
