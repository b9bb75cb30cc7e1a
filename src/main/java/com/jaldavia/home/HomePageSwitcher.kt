/*
 * Chooses how to reach the home screen, reading HomeConfig.isStandardPage afresh on every call
 * instead of caching it. The launch and intent helpers end at MainActivity in both branches; only
 * homeRoutePath returns a different value depending on the flag.
 */
package com.jaldavia.home

import android.content.Intent
import com.base.core.HomeConfig

/**
 * HomePageSwitcher
 *  说明：根据 HomeConfig.isStandardPage 选择首页入口
 */
object HomePageSwitcher {

    private fun buildMainIntent(context: android.content.Context): Intent = Intent(context, MainActivity::class.java)

    private fun openMainActivity(context: android.content.Context) {
        MainActivity.start(context)
    }

    private fun openMainActivityWithUrl(
        context: android.content.Context,
        type: Int,
        url: String,
        delay: Boolean
    ) {
        MainActivity.startWithUrl(context, type, url, delay)
    }

    interface IHomePageActivity

    /**
     * Either branch reaches MainActivity.start; the else path goes through openMainActivity.
     */
    fun launchHomePage(context: android.content.Context) {
        if (HomeConfig.isStandardPage) {
            MainActivity.start(context)
        } else {
            openMainActivity(context)
        }
    }

    /**
     * Room entry skips the isStandardPage check and always goes through
     * MainActivity.startWithRoom; enterScene may be null.
     */
    fun openRoom(context: android.content.Context, roomType: Int, roomId: Long, enterScene: String?) {
        MainActivity.startWithRoom(context, roomType, roomId, enterScene)
    }

    fun launchPage(context: android.content.Context, type: Int, url: String, delay: Boolean) {
        if (HomeConfig.isStandardPage) {
            MainActivity.startWithUrl(context, type, url, delay)
        } else {
            openMainActivityWithUrl(context, type, url, delay)
        }
    }

    fun getHomeIntent(context: android.content.Context): Intent {
        return if (HomeConfig.isStandardPage) Intent(context, MainActivity::class.java) else buildMainIntent(context)
    }

    /**
     * Being a getter, the route is recomputed from the flag on each read.
     */
    val homeRoutePath: String get() = if (HomeConfig.isStandardPage) {
        "/MGHome/MAIN_HOME"
    } else {
        "/MGHome/MAIN_HOME_NEW"
    }

}
