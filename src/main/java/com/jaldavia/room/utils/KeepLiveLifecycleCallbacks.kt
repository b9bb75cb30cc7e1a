/*
 * Tracks whether the app has any started activity by incrementing
 * AppNotificationKeepLive.foregroundCount on start and decrementing it on stop. When a stop brings
 * the count to zero and is not part of a configuration change, the stopped activity is remembered
 * as topActivity and the keep-alive notification is posted. For example, with A and B started the
 * count is 2. Stopping A gives 1, and stopping B gives 0, which posts the notification. A rotation
 * stop reaches 0 with isChangingConfigurations true, so nothing is posted.
 */
package com.jaldavia.room.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import java.lang.ref.WeakReference

/**
 * 通过统计处于 Started（可见）状态的 Activity 数量判断应用是否在前台。
 * 没有可见的 Activity 且不在切屏过程中时，记录最后的 Activity 并显示保活通知。
 */
class KeepLiveLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d("AppNotificationKeepLive", "onActivityStarted count:" + AppNotificationKeepLive.foregroundCount + " " + activity)
        AppNotificationKeepLive.foregroundCount += 1

        if (AppNotificationKeepLive.foregroundCount == 1 && !AppNotificationKeepLive.isChangingConfig) {
            // 处理切屏
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d("AppNotificationKeepLive", "onActivityStopped count:" + AppNotificationKeepLive.foregroundCount + " " + activity)
        // The flag keeps the value from the most recent stop, so the next start can tell whether
        // it belongs to a recreated activity.
        AppNotificationKeepLive.isChangingConfig = activity.isChangingConfigurations
        AppNotificationKeepLive.foregroundCount -= 1
        // Clamps at zero, so a stop without a matching start cannot push the count negative.
        if (AppNotificationKeepLive.foregroundCount < 0) {
            AppNotificationKeepLive.foregroundCount = 0
        }
        if (AppNotificationKeepLive.foregroundCount == 0 && !AppNotificationKeepLive.isChangingConfig) {
            // 处理切到后台的逻辑
            AppNotificationKeepLive.topActivity = WeakReference(activity)
            val content = ResUtils.getText(R.string.room_keep_live_content)
            val text = ResUtils.getText(R.string.room_keep_live_title)
            AppNotificationKeepLive.showKeepNotification(content, text, activity.javaClass)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
