/*
 * Strategy that AppNotificationMgr calls to turn a message into a Notification. The picture is
 * null for image-less messages, and the id is the one later passed to notify.
 */
package com.jaldavia.mobile.push

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import com.jaldavia.service.api.app.log.LogPushAction

interface NotificationBuilder {
    fun buildNotification(
        context: Context,
        id : Int,
        content: String,
        title: String,
        route: String?,
        picture: Bitmap?,
        logPushAction: LogPushAction
    ): Notification
}
