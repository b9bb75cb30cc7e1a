/*
 * Handles room events that open a frame URL or a game dialog on the given activity, so that a
 * route never opens while the game dialog is showing. The flags gameViewVisible, routeDeferred,
 * and pendingRoute pass that state between the handlers, and all delayed work goes through one
 * main-looper Handler. A frame route that comes due while the dialog is open is held back, and
 * closing the dialog sends it 500 ms later. release() must be called to cancel queued routes, drop
 * the activity, and unregister from the bus.
 */
package com.jaldavia.room

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.room.entrance.RoomGameDialogFragment
import com.dalvenix.core.CoreUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * to manage the events from room
 */
class RoomEventManager(activity: FragmentActivity) {
    /**
     * Holds every delayed route, so release can cancel them all with one call.
     */
    private val handler: Handler

    private var activity: FragmentActivity? = null
    private var gameViewVisible = false
    private var routeDeferred = false
    private var pendingRoute: String? = null

    init {
        this.activity = activity
        handler = Handler(Looper.getMainLooper())

        registerEvents()
    }

    private fun registerEvents() {
        CoreUtils.register(this)
        // Both flags are set on construction, and release does not reset them.
        CommonConstant.flag = true
        CommonConstant.enabled = true
    }

    /**
     * 资源释放
     */
    fun release() {
        // Cancels queued routes so none fire after release.
        handler.removeCallbacksAndMessages(null)
        activity = null
        CoreUtils.unregister(this)
        gameViewVisible = false
        routeDeferred = false
        pendingRoute = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseGameDialog(action: RoomAction.OnCloseGameDialog?) {
        gameViewVisible = false
        if (routeDeferred) {
            routeDeferred = false
            // Routes to pendingRoute, which holds the most recent frame URL received, not
            // necessarily the one that was deferred.
            handler.postDelayed({ RouterManager.routeTo(pendingRoute!!) }, 500)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFrameView(event: RoomAction.OnShowFrameView) {
        // Saved as soon as the event arrives, so a later frame event replaces the URL the close
        // handler will use.
        pendingRoute = event.frameUrl
        handler.postDelayed({
            if (gameViewVisible) {
                routeDeferred = true
            } else {
                RouterManager.routeTo(event.frameUrl)
            }
        }, event.frameType * 1000L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGameView(view: CommonAction.OnShowGameView) {
        // Marked visible even when the activity is gone and no dialog is shown.
        gameViewVisible = true
        activity?.let { activity ->
            val dialog = RoomGameDialogFragment()
            val bundle = Bundle()
            // The event's type goes in under the "height" key.
            bundle.putInt("height", view.type)
            bundle.putString("url", view.url)
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, "RoomGameDialogFragment")
        }
    }
}
