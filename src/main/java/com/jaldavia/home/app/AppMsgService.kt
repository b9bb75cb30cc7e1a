/*
 * Handles Firebase Cloud Messaging traffic: it records pushes and token changes through the
 * IAppSvr log controller and turns notification payloads into visible notifications.
 * onMessageReceived builds a LogPushAction from the message, logs it as event "200000", then hands
 * the title, body, route, image and that same action object to AppNotificationMgr.
 * handleIntentOnMainThread uses activity counts in BaseApp.gStack to choose between the system's
 * default handling and processing the intent here. onNewToken reports the token, stores or
 * forwards it depending on login state, and saves under "FCM_TOKEN_NEW" whether the report is
 * still pending.
 */
package com.jaldavia.home.app

import android.content.Intent
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.push.AppNotificationMgr
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.FcmNewTokenAction
import com.jaldavia.service.api.app.log.LogPushAction
import com.jaldavia.service.api.user.IUserService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil

class AppMsgService : FirebaseMessagingService() {

    /**
     * Copies pushId, pushType and schemeRoute from the data map, and image, body and title from
     * the notification part, setting each one only when it is present. Action "7" marks receipt.
     * The event is logged only when IAppSvr is registered, but the action is returned either way
     * and reused by the notification builder, which later sets its action to "8".
     */
    private fun buildLogAction(message: RemoteMessage): LogPushAction {
        val notification = message.data
        val logAction = LogPushAction()
        logAction.action = "7"
        val pushId = notification["pushId"]
        if (pushId != null) {
            logAction.push_id = pushId
        }
        val pushType = notification["pushType"]
        if (pushType != null) {
            logAction.push_type = pushType
        }
        val deepLink = notification["schemeRoute"]
        if (deepLink != null) {
            logAction.deep_link = deepLink
        }
        val notificationNew = message.notification
        if (notificationNew != null) {
            if (notificationNew.imageUrl != null) {
                logAction.photo_url = notificationNew.imageUrl.toString()
            }
            if (notificationNew.body != null) {
                logAction.body = notificationNew.body!!
            }
            if (notificationNew.title != null) {
                logAction.title = notificationNew.title!!
            }
        }
        val jsonString = JsonParserUtil.toJson(logAction)
        L.info(TAG, "pushEvent json: $jsonString")
        val service = SC.get(IAppSvr::class.java)
        service?.logCtrl?.tryLogEvents("200000", jsonString!!)
        return logAction
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
    }

    /**
     * If any activity is starting, the base class handles the intent. If activities exist but none
     * is starting, the extras are processed here. With no activities, a null intent, null extras
     * or an exception, the method returns false.
     */
    override fun handleIntentOnMainThread(intent: Intent?): Boolean {
        try {
            //启动中的activity数大于0时交给系统处理push跳转，否则以下自己处理
            val count = BaseApp.gStack.startActivityNum
            val activityCount = BaseApp.gStack.activityNum
            if (count > 0) {
                return super.handleIntentOnMainThread(intent)
            } else if (activityCount > 0) {
                if (intent != null) {
                    val bundle = intent.extras
                    if (bundle != null) {
                        // The extras bundle is rebuilt into a RemoteMessage and processed as a
                        // normal delivery, so the app posts its own notification. Returning true
                        // marks the intent as handled.
                        val remoteMessage = RemoteMessage(bundle)
                        onMessageReceived(remoteMessage)
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.error(TAG, "handleIntentOnMainThread err: ${e.message}")
        }
        return false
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

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        //上报新的Token
        var logSucc: Boolean = false
        val service = SC.get(IAppSvr::class.java)
        val iLog = service?.logCtrl
        // logSucc stays false when either service is missing or tryLogEvents returns false, and
        // that makes FCM_TOKEN_NEW true below.
        if (service != null && iLog != null) {
            val jsonString = JsonParserUtil.toJson(FcmNewTokenAction("18", token))
            logSucc = iLog.tryLogEvents("200000", jsonString)
        }

        val userService: IUserService? = SC.get(IUserService::class.java)
        // A logged-in user's token goes through updateFcmToken. Otherwise, or when IAppSvr is
        // missing, the token is kept in Config under FCM_TOKEN_KEY.
        if (userService != null && userService.mgr.loginCtrl.isLogin) {
            val configService = SC.get(IAppSvr::class.java)
            if (configService != null) {
                configService.configCtrl.updateFcmToken(token)
            } else {
                Config.getInstance(this).setString("FCM_TOKEN_KEY", token)
            }
        } else {
            Config.getInstance(this).setString("FCM_TOKEN_KEY", token)
        }

        //isNew ：false-表示已经上报成功
        val isNew = !logSucc
        Config.getInstance(this).setBoolean("FCM_TOKEN_NEW", isNew)
        val configService = SC.get(IAppSvr::class.java)
        // Runs whether or not the log succeeded, after the token and flag have been stored.
        configService?.configCtrl?.reportFcmToken()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        L.info(TAG, "onMessageReceived data: ${message.data}, id: ${message.messageId}, senderId: ${message.senderId}, " +
                "type: ${message.messageType}")
        val scheme = message.data["schemeRoute"] as String?
        L.info(TAG, "route: $scheme")
        //上报Push事件
        val logPush = buildLogAction(message)
        val notification = message.notification
        if (notification != null) {
            try {
                // A missing title or body becomes an empty string; the builder later replaces an
                // empty title with the app label.
                var title = notification.title
                if (title == null) {
                    title = ""
                }

                var body = notification.body
                if (body == null) {
                    body = ""
                }

                val imageUri = notification.imageUrl
                // The presence of an image URI selects the notifier variant. Exceptions are
                // printed and swallowed, so the summary log below still runs.
                if (imageUri != null) {
                    AppNotificationMgr.notifyMessage(body, title, scheme, imageUri, logPush)
                } else {
                    AppNotificationMgr.notifyMessageWithoutImage(body, title, scheme, logPush)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }

            L.info(TAG, "onMessageReceived Title: ${notification.title}, Body: ${notification.body}, image: ${notification.imageUrl}")
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        L.debug(TAG, "onStart")
    }

    companion object {
        const val TAG = "AppMsgService"
    }
}
