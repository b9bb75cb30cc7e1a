/*
 * Shows a layout-only screen that hides the status and navigation bars. BaseActivity drives it
 * through the overridden hooks, which add no listeners or views here, and the bars are hidden
 * again on every window focus change.
 */
package com.jaldavia.mobile.ui.web

import android.app.Activity
import android.view.View
import com.jaldavia.app.R
import com.jaldavia.ui.baseview.BaseActivity

class WebAllScreenActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_web_all_screen
    }

    override fun setListener() {

    }

    override fun setView() {
    }

    override fun findView() {
    }


    /**
     * Runs whether focus is gained or lost, since hasFocus is not checked.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUi(this)
    }

    /**
     * 全屏
     */
    private fun hideSystemUi(activity: Activity) {
        // 设置全屏
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                // IMMERSIVE_STICKY means a swipe reveals the bars only briefly before they hide
                // again.
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
