/*
 * Builds the status-bar Notification for a push. An empty title is replaced with the app label,
 * and the home intent carries the route and the tracking JSON. The event is logged as "200000"
 * with action "8", and the intent is wrapped in a PendingIntent keyed by the notification id. The
 * notification is built with a large icon only when a bitmap is given.
 */
package com.jaldavia.home.app

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomePageSwitcher
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogPushAction
import com.dalvenix.core.util.JsonParserUtil

/**
 * 根据推送内容构建通知栏通知
 */
class AppNotificationBuilder : com.jaldavia.mobile.push.NotificationBuilder {

    /**
     * id is the PendingIntent request code. With FLAG_UPDATE_CURRENT, a second notification with
     * the same id replaces the extras of the existing PendingIntent instead of creating a new one.
     */
    override fun buildNotification(
        context: Context,
        id: Int,
        content: String,
        t: String,
        route: String?,
        bitmap: Bitmap?,
        data: LogPushAction
    ): Notification {
        var title = t;
        val packageManager: PackageManager = context.packageManager
        // For example, t = "" or null gives the application's label as the title.
        if(TextUtils.isEmpty(title)) {
            title = packageManager.getApplicationLabel(context.applicationInfo).toString()
        }
        val notificationIntent: Intent = HomePageSwitcher.getHomeIntent(context)
        if (!TextUtils.isEmpty(route)) {
            notificationIntent.putExtra("schemeRoute", route)
        }
        //事件跟踪
        data.action = "8"
        // This changes the caller's LogPushAction in place, so an action "7" object becomes "8".
        // The same JSON is both logged and attached to the intent, so the opened screen gets the
        // tracking data.
        val json = JsonParserUtil.toJson(data)
        val mAppSvr = SC.get(IAppSvr::class.java)
        mAppSvr.logCtrl.tryLogEvents("200000", json!!)
        notificationIntent.putExtra("notificationAction", json)

        val contentIntent: PendingIntent
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= 31) {
            contentIntent = PendingIntent.getActivity(
                context,
                id,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            contentIntent = PendingIntent.getActivity(
                context,
                id,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notification: Notification
        // The two branches differ only by setLargeIcon.
        if (bitmap != null) {
            notification = NotificationCompat.Builder(context, "notification_channel_id")
                .setSmallIcon(R.mipmap.ic_notification, 999) //设置状态栏图标
                .setContentTitle(title) //设置标题
                .setTicker(content) //设置ticker文本
                .setContentText(content) //设置内容
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)  //点击后自动取消通知
                .setContentIntent(contentIntent) //设置点击意图
                .build()
        } else {
            notification = NotificationCompat.Builder(context, "notification_channel_id")
                .setSmallIcon(R.mipmap.ic_notification, 999) //设置状态栏图标
                .setContentTitle(title) //设置标题
                .setTicker(content) //设置ticker文本
                .setContentText(content) //设置内容
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)  //点击后自动取消通知
                .setContentIntent(contentIntent) //设置点击意图
                .build()
        }
        return notification
    }
}
