/*
 * Keeps the context and notification manager that init sets, and showNotification reads both, so
 * init must run first. Until it has run, or if BaseApp has no context, showNotification returns
 * without posting anything. Each post takes a fresh id from a counter, so later notifications
 * appear alongside earlier ones rather than replacing them.
 */
package com.jaldavia.home

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.base.core.BaseApp

/**
 * Posts the push messages that AppMsgService receives as plain notifications that open the app.
 */
class AppNotificationMgr {
    private var context: Context? = null
    private var notificationManager: NotificationManager? = null
    private var notificationId = 111

    fun init() {
        val ctx: Context = BaseApp.getContext() ?: return
        context = ctx
        notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Notification channels exist only from Android O, so below that version this step is
        // skipped. The channel's visible name is its id string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    fun showNotification(content: String) {
        val ctx = context ?: return
        val manager = notificationManager ?: return
        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(ctx.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(ctx.applicationInfo.loadLabel(ctx.packageManager))
            .setContentText(content)
            .setAutoCancel(true)
        // With no launch intent the notification still posts, but it has no content intent
        // attached.
        val launch = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
        if (launch != null) {
            builder.setContentIntent(
                PendingIntent.getActivity(ctx, notificationId, launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        // The id is used and then advanced, and the same value is the PendingIntent request code.
        // The first post uses 111 for both and the next uses 112, so FLAG_UPDATE_CURRENT never
        // overwrites an earlier notification's intent.
        manager.notify(notificationId++, builder.build())
    }

    companion object {
        private const val CHANNEL_ID = "notification_channel_id"
    }
}
