/*
 * Receives push messages and token updates from the HMS push service. For each message it logs the
 * payload, builds a LogPushAction from the data map and notification fields, and reports it as a
 * log event. If the message has a notification part, it then posts a local notification through
 * AppNotificationMgr, using the image variant or the text-only one. The same LogPushAction
 * instance is passed along with that notification. New tokens are logged and handed to
 * HmsCoreManager.saveToken, and the remaining lifecycle overrides only log.
 */
package com.belrelor.push

import android.content.Intent
import com.belrelor.HmsCoreManager
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.push.AppNotificationMgr
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogPushAction
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil

class AppHmsMessageService : HmsMessageService() {

    /**
     * Data-map values are copied only when present and of type String, and notification image,
     * body and title only when non-null; absent fields keep LogPushAction's defaults. The record
     * is serialized to JSON, logged and sent through the app log controller, then returned.
     */
    private fun reportPushEvent(message: RemoteMessage): LogPushAction {
        val logPushAction = LogPushAction().apply {
            action = "7"
        }
        message.dataOfMap["pushId"]?.apply {
            if (this is String) {
                logPushAction.push_id = this
            }
        }
        message.dataOfMap["pushType"]?.apply {
            if (this is String) {
                logPushAction.push_type = this
            }
        }
        message.dataOfMap["schemeRoute"]?.apply {
            if (this is String) {
                logPushAction.deep_link = this
            }
        }
        message.notification?.apply {
            imageUrl?.let {
                logPushAction.photo_url = it.toString()
            }
            body?.let {
                logPushAction.body = it
            }
            title?.let {
                logPushAction.title = it
            }
        }
        val json = JsonParserUtil.toJson(logPushAction)
        L.info(TAG, "pushEvent json: $json")
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "200000",
            json!!
        )
        return logPushAction
    }

    override fun onCreate() {
        super.onCreate()
        L.debug(TAG, "onCreate")
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        L.info(TAG, "onDeletedMessages")
    }

    override fun onDestroy() {
        super.onDestroy()
        L.debug(TAG, "onDestroy")
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        // A null message is logged as an error, and nothing is reported or shown.
        if (message == null) {
            L.error(TAG, "Received message entity is null!")
            return
        }
        // Obtain message data.
        L.info(
            TAG,
            ("getData: ${message.data}" +
                    "        \n        getFrom: ${message.from}" +
                    "        \n        getTo: ${message.to}" +
                    "        \n        getMessageId: ${message.messageId}" +
                    "\n        getSentTime: ${message.sentTime}" +
                    "           \n        getDataMap: ${message.dataOfMap}" +
                    "\n        getMessageType: ${message.messageType}" +
                    "   \n        getTtl: ${message.ttl}" +
                    "        \n        getToken: ${message.token}").trimIndent()
        )
        // A missing or non-String schemeRoute gives null, which is passed on as the notification's
        // route.
        val scheme = message.dataOfMap["schemeRoute"] as? String
        L.info(TAG, "route: $scheme")
        // Reporting happens before the notification check, so data-only messages are still
        // reported.
        val logPushAction = reportPushEvent(message)
        message.notification?.also { notification ->
            try {
                AppNotificationMgr.run {
                    // A missing title or body becomes an empty string in the notification, while
                    // the log below prints the raw values.
                    val title = notification.title ?: ""
                    val body = notification.body ?: ""
                    val imageUrl = notification.imageUrl
                    // A non-null imageUrl selects notifyMessage with the image; otherwise the
                    // text-only variant is used.
                    if (imageUrl != null) {
                        notifyMessage(
                            body, title, scheme, imageUrl,
                            logPushAction
                        )
                    } else {
                        notifyMessageWithoutImage(body, title, scheme, logPushAction)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            L.info(
                TAG, "onMessageReceived Title: ${notification.title}, Body: ${notification.body}, " +
                        "image: ${notification.imageUrl}"
            )
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        L.debug(TAG, "onStart")
    }

    /**
     * The token can be null and is passed to saveToken unchanged.
     */
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        L.info(TAG, "onNewToken hcmToken = $token")
        HmsCoreManager.saveToken(token)
    }

    companion object {

        private const val TAG = "AppHmsMessageService HMS Core"
    }
}
