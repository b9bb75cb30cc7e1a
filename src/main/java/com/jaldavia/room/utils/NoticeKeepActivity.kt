/*
 * A tap target for the keep-alive notification. It starts SplashActivity when the remembered
 * topActivity is missing, has been collected or is finishing, and otherwise starts nothing. In
 * every case it finishes itself.
 */
package com.jaldavia.room.utils

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jaldavia.mobile.ui.launch.activity.SplashActivity

/**
 * class：用于保活的 activity
 *
 * 如果 topActivity 不存在或已经结束，则跳转到启动页；随后关闭自身。
 */
class NoticeKeepActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppNotificationKeepLive.topActivity?.get()?.let {
            if (!it.isFinishing) {
            } else {
                // 跳转到首页
                startActivity(Intent(this@NoticeKeepActivity, SplashActivity::class.java))
            }
        }
            ?: // 跳转到首页
            startActivity(Intent(this@NoticeKeepActivity, SplashActivity::class.java))
        // Runs on every path, so this activity never stays open.
        finish()
    }
}
