/*
 * Starts a share to one named app by sending an ACTION_SEND intent limited to that package, either
 * as plain text or as an image stream. Both share methods add FLAG_ACTIVITY_NEW_TASK, so callers
 * can pass an application context. shareText logs a failure and shows a toast, while shareImage
 * ignores it. isAppInstalled lets callers check for the target app first.
 */
package com.jaldavia.mobile.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.dalvenix.core.log.L

object CommonShare {
    private const val TAG = "CommonShare"

    fun shareText(context: Context, packageName: String, url: String){
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
            // Android needs this flag to start an activity from a non-Activity context.
            // CommonShareDialog passes the application context here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // setPackage limits the intent to that one app. If the app is not installed,
            // startActivity throws, and the catch below logs it and shows the share-failed toast.
            intent.setPackage(packageName)
            context.startActivity(intent)
        } catch (e: Exception) {
            L.error(TAG, "shareUrl exception: ", e)
            BellToast.showToast(ResUtils.getText(R.string.share_failed))
        }
    }

    /** Whether the app of packageName is installed (the share targets check it before sharing). */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Only NameNotFoundException maps to false. Any other exception from the package
            // manager reaches the caller.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun shareImage(context: Context, packageName: String, uri: Uri){
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            //设置分享所需的图片
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            //如果要从非Activity的context里启动Activity，需要在intent中添加 FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage(packageName)
            context.startActivity(intent)
        }catch (e: Exception) {
            // 分享失败时忽略
        }
    }
}
