/*
 * Builds the keep-alive notification, with parameters the implementation turns into the
 * notification's title, text, tap intent and optional large icon.
 */
package com.jaldavia.room.utils

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap

/**
 * function：构建后台保活的 notification
 *
 */
interface NotificationKeepBuilder {
    fun buildNotification(
            context: Context, id: Int, content: String,
            title: String,
            activityClass: Class<*>?,
            largeIcon: Bitmap?
    ): Notification
}
