/*
 * Date-stamp and notification-permission helpers over Config stores. markDateToday saves today's
 * yyyy-MM-dd string under a key in the MIGO store, and isCheckedToday compares that saved string
 * with today's. updateNoticeState reads the default store and runs only when
 * APP_NOTICE_CHECK_STATE is true. It resets APP_NOTICE_STATE_COUNT on days when APP_START_KEY was
 * not marked, then adds one whenever the system permission differs from the stored
 * APP_NOTICE_STATE.
 */
package com.jaldavia.service.api.app

import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.base.core.BaseApp
import com.base.core.utils.StrUtils
import com.dalvenix.core.util.Config
import com.pelridor.xchat_framework.util.util.TimeUtils

object AppConstant {

    /**
     * 检查今天是否做过相关的操作
     */
    @JvmStatic
    fun isCheckedToday(checkKey: String?): Boolean {
        val lastCheckTimeStr = Config.getInstance(BaseApp.getContext(), "MIGO")
                .getString(checkKey, "")
        // The stored and current strings go through the same normalizing step, so they match only
        // if they agree afterwards.
        val lastCheckTimeStr2: String = StrUtils.replaceNonstandardDigits(lastCheckTimeStr)
        val curDateStr: String = TimeUtils.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        val curDateStr2: String = StrUtils.replaceNonstandardDigits(curDateStr)
        // An empty current date gives false, so two empty strings never count as checked.
        // Otherwise the stored value matches only on the same calendar day.
        return if (TextUtils.isEmpty(curDateStr2)) {
            false
        } else curDateStr2 == lastCheckTimeStr2
    }

    /**
     * 判断推送通知权限是否开启
     */
    @JvmStatic
    fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(BaseApp.gContext).areNotificationsEnabled()
    }

    /**
     * 标记日期已经存在
     *
     * @param saveKey 标记的 Key
     */
    @JvmStatic
    fun markDateToday(saveKey: String?) {
        // This uses the same format and MIGO store that isCheckedToday reads, so changing either
        // side stops the two from matching.
        val curDateStr: String = TimeUtils.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        Config.getInstance(BaseApp.getContext(), "MIGO")
                .setString(saveKey, curDateStr)
    }

    fun updateNoticeState() {
        if (!Config.getDefault(BaseApp.gContext)
                        .getBoolean("APP_NOTICE_CHECK_STATE", false)
        ) {
            return
        }
        val count: Int = Config.getDefault(BaseApp.gContext)
                .getInt("APP_START_COUNT", 0)
        // When the start count is anything but exactly 1, an unmarked day resets the mismatch
        // count to 0.
        if (count != 1) {
            val dateChanged = isCheckedToday("APP_START_KEY")
            if (!dateChanged) {
                Config.getDefault(BaseApp.gContext)
                        .setInt("APP_NOTICE_STATE_COUNT", 0)
            }
        }
        val notifyNew: Boolean = isNotificationEnabled()
        val notifyOld: Boolean = Config.getDefault(BaseApp.gContext)
                .getBoolean("APP_NOTICE_STATE", false)
        // The stored state is only read here and never updated, so every call made while the two
        // differ adds one, for example taking 2 to 3.
        if (notifyNew != notifyOld) {
            val noticeCount: Int = Config.getDefault(BaseApp.gContext)
                    .getInt("APP_NOTICE_STATE_COUNT", 0)
            Config.getDefault(BaseApp.gContext)
                    .setInt(
                            "APP_NOTICE_STATE_COUNT",
                            noticeCount + 1
                    )
        }
    }
}
