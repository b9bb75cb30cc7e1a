/*
 * Bridge for a game page whose JavaScript can close the page or ask for a recharge. The
 * clickRecharge and recharge entries both go through startRecharge, which moves to the main
 * thread, opens the app's charge flow on the top context and marks a charge pending. When the host
 * calls onResume, a pending charge is cleared and the page is told through
 * HttpTool.NativeToJs('recharge'). Closing finishes the activity when there is one, and otherwise
 * sends OnCloseGameView.
 */
package com.jaldavia.mobile.ui.web.js

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

private const val TAG = "JoyGameJsInterface"

/**
 * desc: Joy Game js interface.
 */
class JoyGameJsInterface(private val webView: WebView, private val activity: Activity?):
    IJsInterFace {
    /**
     * Set when a charge screen opens and consumed by the next onResume, so one notification
     * follows each charge.
     */
    private var chargePending = false

    override fun release() {

    }

    override fun onPageChanged(position: Int) {

    }

    override fun onResume() {
        if (chargePending) {
            chargePending = false
            refreshWallet()
        }
    }

    /**
     * Exposes the method to the JVM under this exact name.
     */
    @JvmName("newTppClose")
    @JavascriptInterface
    fun newTppClose() {
        L.info(TAG, "close")
        CoreUtils.runInMainThread { closePageOnMain(this) }
    }

    private fun closePageOnMain(owner: JoyGameJsInterface) {
        // finish() returns Unit, so the fallback runs only when there is no activity.
        owner.activity?.finish() ?: run {
            CoreUtils.send(CommonAction.OnCloseGameView())
            L.info(TAG, "close game page")
        }
        owner.release()
    }

    @JavascriptInterface
    fun clickRecharge() {
        L.info(TAG, "clickRecharge")
        startRecharge()
    }

    @JavascriptInterface
    fun recharge() {
        L.info(TAG, "recharge")
        startRecharge()
    }

    private fun startRecharge() {
        CoreUtils.runInMainThread { startChargeOnMain(this) }
    }

    private fun startChargeOnMain(owner: JoyGameJsInterface) {
        // With no top context nothing opens and pending stays false, so onResume sends nothing.
        val currentActivity = BaseApp.gStack.getTopContext() ?: return
        owner.chargePending = true
        SC.get(IUserModuleSvr::class.java).startCharge(currentActivity)
    }

    private fun refreshWallet() {
        L.info(TAG, "refreshWallet")
        CoreUtils.runInMainThread { postRechargeCallback(this) }
    }

    private fun postRechargeCallback(owner: JoyGameJsInterface) {
        // After the main-thread hop, the script is still queued on the WebView's own message loop.
        owner.webView.post { notifyRechargeJs(owner) }
    }

    private fun notifyRechargeJs(owner: JoyGameJsInterface) {
        owner.webView.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
    }

}
