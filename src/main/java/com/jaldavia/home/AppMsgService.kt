/*
 * Receives Firebase Cloud Messaging callbacks and turns notification payloads into local
 * notifications. Construction sets up an AppNotificationMgr and starts an asynchronous token fetch
 * whose result or failure is only logged. When a message arrives, its details are logged, and a
 * notification body, if present, goes to the manager. New-token and deleted-message callbacks do
 * nothing beyond logging.
 */
package com.jaldavia.home

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalvenix.core.log.L

class AppMsgService : FirebaseMessagingService() {

    private var notificationMgr: AppNotificationMgr? = null

    /**
     * Runs when the service object is constructed, so the manager is ready before any messaging
     * callback uses it.
     */
    init {
        notificationMgr = AppNotificationMgr()
        notificationMgr?.init()
        initFcm()
    }

    companion object {
        private const val TAG = "AppMsgService"
    }

    private fun initFcm() {
        L.info(TAG, "init()")
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token.addOnCompleteListener { task: Task<String?> ->
            logFcmToken(task)
        }
    }

    private fun logFcmToken(task: Task<String?>) {
        if (!task.isSuccessful) {
            L.error(TAG, "Fetching FCM registration token failed: ", task.exception)
            return
        }

        // Get new FCM registration token
        val token = task.result
        L.info(TAG,"token = $token")
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        L.info(TAG,"onDeletedMessages")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        L.info(TAG,"onMessageReceived data: " + message.data + ", id: " + message.messageId + ", senderId: " + message.senderId + ", type: " + message.messageType)
        // Messages without a notification payload, such as data-only ones, are logged but never
        // shown.
        message.notification?.let { notification ->
            try {
                // A null body shows nothing; an exception from showing is printed, and the title
                // and body are still logged afterwards.
                notification.body?.let { notificationMgr?.showNotification(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            L.info(TAG,"onMessageReceived Title: " + notification.title + ", Body: " + notification.body)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        L.info(TAG,"onNewToken token = $token")
    }

}
