/*
 * Opens Facebook or Instagram links. It tries the native app first and falls back to a plain view
 * intent for the web URL.
 */
package com.jaldavia.mobile.app.banner

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.base.core.utils.BellToast
import com.dalvenix.core.CoreApp
import com.dalvenix.core.log.L

public object BannerHelper {

    /**
     * An empty url returns at once, with a toast shown only in debug builds. A non-empty schemeFB
     * is opened only if the Facebook package lookup succeeds. If the app is missing, the lookup
     * throws and the catch opens url instead. When schemeFB is empty or null, url is opened
     * directly.
     */
    fun gotoFb(context: Context, url: String?, schemeFB: String? = "") {
        if (TextUtils.isEmpty(url)) {
            if (CoreApp.isDebug()) {
                BellToast.showToast("url is empty.")
            }
            return
        }
        L.d("BannerHelper gotoFb url: $url, schemeFB: $schemeFB");
        try {
            if (!TextUtils.isEmpty(schemeFB)) {
                context.packageManager.getPackageInfo("com.facebook.katana", 0)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(schemeFB)))
            } else {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        } catch (e: Exception) {
            // 如果 facebook app 不存在的话 打开web facebook
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    fun gotoInstagram(context: Context, url: String?) {
        L.d("BannerHelper gotoFb url: $url")
        if (TextUtils.isEmpty(url)) {
            if (CoreApp.isDebug()) {
                BellToast.showToast("url is empty.")
            }
            return
        }
        var uri = Uri.parse(url)
        try {
            val likeIng = Intent(Intent.ACTION_VIEW, uri)
            // Setting the package makes startActivity throw when Instagram is absent. The catch
            // then opens the same uri without a package.
            likeIng.setPackage("com.instagram.android")
            context.startActivity(likeIng)
        } catch (e: Exception) {
            // 如果 instagram app 不存在的话 打开web instagram
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
