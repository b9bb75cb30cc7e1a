/*
 * Builds the keep-alive notification that AppNotificationKeepLive posts. Tapping it opens
 * NoticeKeepActivity in a new task, and the notification is removed when tapped. The title falls
 * back to the application label when it is empty. The notification is posted on the
 * "notification_channel_id_live" channel that AppNotificationKeepLive.init creates, and it is
 * silent.
 */
package com.jaldavia.room.utils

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

class AppNotificationKeepBuilder : NotificationKeepBuilder {

    override fun buildNotification(context: Context, id: Int, content: String, title: String, activityClass: Class<*>?, largeIcon: Bitmap?): Notification {
        val packageManager: PackageManager = context.packageManager

        var notificationTitle = title
        // TextUtils.isEmpty is true for both null and "", so either one yields the app's label.
        if (TextUtils.isEmpty(title)) {
            notificationTitle = packageManager.getApplicationLabel(context.applicationInfo).toString()
        }

        val intent = Intent(context, NoticeKeepActivity::class.java)
        // NEW_TASK lets the activity start from a notification, where there is no calling activity
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.putExtra("notificationLiveType", "live")

        val pendingIntent: PendingIntent
        // From Android 12 a PendingIntent must declare its mutability, so it is made immutable
        // there. Older versions use FLAG_UPDATE_CURRENT, which refreshes the extras of an existing
        // matching PendingIntent. The id serves as the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder: NotificationCompat.Builder
        // The two builder chains differ only in setLargeIcon.
        if (largeIcon != null) {
            // The second argument of setSmallIcon is the icon's level. The channel id must match
            // the one registered in AppNotificationKeepLive.init, or the notification is not shown
            // on Android O and later.
            builder = NotificationCompat.Builder(context, "notification_channel_id_live")
                    .setSmallIcon(R.mipmap.ic_notification, 999)
                    .setContentTitle(notificationTitle)
                    .setTicker(content)
                    .setContentText(content)
                    .setLargeIcon(largeIcon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setSilent(true)
                    .setContentIntent(pendingIntent)
        } else {
            builder = NotificationCompat.Builder(context, "notification_channel_id_live")
                    .setSmallIcon(R.mipmap.ic_notification, 999)
                    .setContentTitle(notificationTitle)
                    .setTicker(content)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setSilent(true)
                    .setContentIntent(pendingIntent)
        }

        return builder.build()
    }
}
