/*
 * Process-wide singleton that posts push notifications and registers the FCM token. init stores
 * the context and builder, looks up the NotificationManager, creates a channel on Android O and
 * later, and starts an asynchronous token fetch. That token is handed to the config control when
 * the user is logged in, or saved locally under FCM_TOKEN_KEY. notifyMessage falls back to
 * BaseApp.gContext if init has not run. With an image, it loads a cropped, rounded bitmap through
 * Glide and builds the notification in the load callback; without one, it builds right away. If no
 * builder is set, nothing is posted. Each post gets a fresh id, so a new notification never
 * replaces an earlier one.
 */
package com.jaldavia.mobile.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.base.core.BaseApp
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogPushAction
import com.jaldavia.service.api.user.IUserService
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config

object AppNotificationMgr {
    /**
     * Set by init, or filled in lazily by notifyMessage from BaseApp.gContext.
     */
    private var context: Context? = null
    /**
     * Counter behind nextNotificationId; the first id handed out is 111.
     */
    private var notificationId = 111
    private var notificationManager: NotificationManager? = null
    /**
     * While this is null, notifyMessage silently drops every message.
     */
    private var notificationBuilder: NotificationBuilder? = null
    /**
     * Android vibration timing in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120.
     */
    private val vibrationPattern = longArrayOf(0, 180, 80, 120)

    fun init(context: Context, notificationBuilder: NotificationBuilder?) {
        L.info(TAG, "init")
        this.notificationBuilder = notificationBuilder
        this.context = context
        val service = context.getSystemService(Context.NOTIFICATION_SERVICE)
        // If the system service is missing or of another type, this stays null and every notify
        // call is skipped.
        notificationManager = if (service is NotificationManager) service else null
        // Channels are required from API 26. Recreating an existing channel id does not change its
        // vibration settings, so a new pattern only reaches fresh installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知通道设置
            val channel = NotificationChannel(
                "notification_channel_id",
                "notification_channel_name",
                NotificationManager.IMPORTANCE_DEFAULT // 设置通知的重要性级别
            )
            channel.vibrationPattern = vibrationPattern
            notificationManager?.createNotificationChannel(channel)
        }
        // The token arrives asynchronously, so handleFcmTokenResult may run after init has
        // returned.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
            handleFcmTokenResult(
                context,
                task
            )
        }
    }

    fun notifyMessage(
        content: String,
        title: String,
        route: String?,
        imageUri: Uri?,
        logPushAction: LogPushAction
    ) {
        // Covers calls made before init; if neither source has a context, the message is dropped.
        if (null == context) {
            context = BaseApp.gContext
        }
        if (null == context) {
            return
        }
        // The image path is asynchronous, and the notification is built only inside
        // onResourceReady.
        if (imageUri != null) {
            val cT: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (null != notificationBuilder) {
                        // The id is taken when the bitmap is ready, so ids follow load-completion
                        // order, not call order.
                        val id = nextNotificationId
                        val notification = notificationBuilder!!.buildNotification(
                            context!!, id, content, title, route, resource, logPushAction
                        )
                        if (null != notification && null != notificationManager) {
                            notificationManager!!.notify(id, notification)
                        }
                    }
                }

                // No view holds the bitmap, so there is nothing to clear here.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
            val req = Glide.with(context!!).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) as RequestBuilder<Bitmap?>
            // frame(1) selects the frame at 1 microsecond if the Uri is a video. The corner radius
            // comes from R.dimen.f0 in pixels.
            req.apply(
                RequestOptions()
                    .frame(1)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            context!!.resources.getDimensionPixelOffset(R.dimen.f0)
                        )
                    )
            ).load(imageUri).into(cT)
        } else {
            // Same steps as onResourceReady, but synchronous and with a null picture.
            if (null != notificationBuilder) {
                val id = nextNotificationId
                val notification = notificationBuilder!!.buildNotification(
                    context!!, id, content, title, route, null, logPushAction
                )
                if (null != notification && null != notificationManager) {
                    notificationManager!!.notify(id, notification)
                }
            }
        }
    }

    /**
     * Shortcut that always takes the synchronous, image-less path.
     */
    fun notifyMessageWithoutImage(
        content: String,
        title: String,
        route: String?,
        logPushAction: LogPushAction
    ) {
        notifyMessage(content, title, route, null, logPushAction)
    }

    /**
     * Post-increment: the getter returns 111 and leaves 112 for the next call, and so on.
     */
    private val nextNotificationId: Int
        get() = notificationId++

    private fun handleFcmTokenResult(context: Context, task: Task<String>) {
        // Any exception from the task or the service lookups is logged and swallowed, and the
        // token is then not stored.
        try {
            L.info(TAG, "init isSuccessful: " + task.isSuccessful)
            L.info(TAG, "init isComplete: " + task.isComplete)
            L.info(TAG, "init isCanceled: " + task.isCanceled)
            if (task.isSuccessful) {
                // 获取FCM注册令牌
                val token = task.result
                // Logs only whether a token exists, masking its value.
                L.info(TAG, "init token: " + if (TextUtils.isEmpty(token)) "" else "***")
                // 已登录时交给配置模块更新，否则先保存到本地
                if (!TextUtils.isEmpty(token)) {
                    // Both the user service and its login flag must be present for the logged-in
                    // path.
                    if (SC.get(
                            IUserService::class.java
                        ) != null && SC.get(
                            IUserService::class.java
                        ).getMgr().getLoginCtrl().isLogin
                    ) {
                        L.info(TAG, "init updateFcmToken")
                        if (SC.get(IAppSvr::class.java) != null && SC.get(
                                IAppSvr::class.java
                            ).configCtrl != null
                        ) {
                            // Logged in and the config control is available, so the token is
                            // handed over for updating.
                            SC.get(IAppSvr::class.java).configCtrl.updateFcmToken(token)
                        } else {
                            // Logged in but no config control, so the token falls back to the same
                            // local key as the logged-out case.
                            Config.get(context).putString(
                                "FCM_TOKEN_KEY", token
                            )
                        }
                    } else {
                        // Not logged in, so the token is only kept locally under FCM_TOKEN_KEY.
                        Config.get(context).putString("FCM_TOKEN_KEY", token)
                    }
                }
            }
        } catch (e: Exception) {
            L.error(TAG, "init addOnCompleteListener exception: ", e)
        }
    }

    private const val TAG = "AppNotificationMgr"
}
