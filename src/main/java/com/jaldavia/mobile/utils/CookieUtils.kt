/*
 * Clears every WebView cookie inside a GlobalScope coroutine, so clearCookie returns before the
 * removal runs; the sync manager is created before removal and synced after it.
 */
package com.jaldavia.mobile.utils

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CookieUtils {
    fun clearCookie(context: Context) {
        GlobalScope.launch {
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            //清除所有cookie
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }
    }
}
