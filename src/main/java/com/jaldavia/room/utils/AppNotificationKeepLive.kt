/*
 * A process-wide holder for keep-alive notification state. init must run first: it stores the
 * builder and creates the low-importance channel on Android O and later. showKeepNotification then
 * builds through that builder and posts under one fixed id, so each call replaces the previous
 * notification, and without a builder it posts nothing. KeepLiveLifecycleCallbacks writes
 * foregroundCount, topActivity and isChangingConfig, and NoticeKeepActivity reads topActivity.
 */
package com.jaldavia.room.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.base.core.BaseApp
import java.lang.ref.WeakReference

/**
 * function：后台保活相关工具
 */
object AppNotificationKeepLive {

    private var applicationContext: Context? = null
    private var notificationManager: NotificationManager? = null
    private var keepBuilder: NotificationKeepBuilder? = null


    /**
     * 在前台的activity 的数量
     */
    var foregroundCount = 0


    /**
     * 最上层的页面
     */
    var topActivity: WeakReference<Activity>? = null


    /**
     * 是否切屏的过程中
     */
    var isChangingConfig = false

    /**
     * notification id
     */
    private var NOTIFICATION_ID = 111

    /**
     * 震动节奏
     */
    private val VIBRATE_PATTERN = longArrayOf(0, 180, 80, 120)


    private fun getNotificationId(): Int {
        return NOTIFICATION_ID
    }

    /**
     * Keeps the context, the notification manager and the builder that showKeepNotification
     * posts with, and creates the channel the builder's notifications are posted on.
     */
    fun init(context: Context, builder: NotificationKeepBuilder) {
        applicationContext = context
        keepBuilder = builder
        // The safe cast leaves the manager null instead of throwing, and the later calls use ?. so
        // they then do nothing.
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("notification_channel_id_live", "notification_channel_name_live", NotificationManager.IMPORTANCE_LOW)
            // Android reads the pattern as alternating off and on durations in milliseconds: wait
            // 0, vibrate 180, pause 80, vibrate 120.
            channel.vibrationPattern = VIBRATE_PATTERN
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * 创建或后台通知，传入的参数决定通知的内容
     */
    fun showKeepNotification(content: String, title: String, activityClass: Class<*>?) {
        //设置参数
        if (applicationContext == null) {
            // Falls back to the global app context when init has not run, and returns early only
            // if that is also null.
            applicationContext = BaseApp.gContext
        }
        var context: Context? = applicationContext ?: return

        if (keepBuilder != null) {
            // The same id goes to the builder, which uses it as the PendingIntent request code,
            // and to notify.
            val notification = keepBuilder!!.buildNotification(context!!, getNotificationId(), content, title, activityClass, null)
            notificationManager?.notify(getNotificationId(), notification)
        }
    }

}
