/*
 * Bridge for a game page whose JavaScript calls closeGame, loadComplete and pay. pay moves to the
 * main thread, opens the app's charge flow on the top context and marks a charge pending. The
 * host's next onResume clears that flag and asks the page to run updateCoin. Closing finishes the
 * activity if present, and otherwise sends OnCloseGameView. release does nothing, so the WebView
 * stays referenced for the object's lifetime.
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

private const val TAG = "LingXianGameJsInterface"

/**
 * desc: Lingxian game js interface.
 */
class LingXianGameJsInterface(private val webView: WebView, private val activity: Activity?):
    IJsInterFace {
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

    @JavascriptInterface
    fun closeGame() {
        L.debug(TAG, "closeGame")
        // Bridge calls arrive off the UI thread, so closing is moved to the main thread.
        CoreUtils.runInMainThread { closePageOnMain(this) }
    }

    private fun closePageOnMain(owner: LingXianGameJsInterface) {
        // finish() returns Unit, so the fallback runs only when activity is null.
        owner.activity?.finish() ?: run {
            CoreUtils.send(CommonAction.OnCloseGameView())
            L.info(TAG, "close game page")
        }
        owner.release()
    }

    @JavascriptInterface
    fun loadComplete() {
        // Only logs; loading state is not tracked here.
        L.debug(TAG, "loadComplete")
    }

    @JavascriptInterface
    fun pay() {
        L.debug(TAG, "pay")
        CoreUtils.runInMainThread { startChargeOnMain(this) }
    }

    private fun startChargeOnMain(owner: LingXianGameJsInterface) {
        // With no top context the charge is skipped and no coin refresh follows.
        val currentActivity = BaseApp.gStack.getTopContext() ?: return
        owner.chargePending = true
        SC.get(IUserModuleSvr::class.java).startCharge(currentActivity)
    }

    private fun refreshWallet() {
        L.info(TAG, "refreshWallet")
        CoreUtils.runInMainThread { refreshCoinOnMain(this) }
    }

    private fun refreshCoinOnMain(owner: LingXianGameJsInterface) {
        owner.callJs("javascript:updateCoin()")
    }

    /**
     * Posts to the WebView's message queue, so loadUrl runs on its thread whatever thread calls
     * this.
     */
    fun callJs(js: String) {
        webView.post { loadJs(this, js) }
    }

    private fun loadJs(owner: LingXianGameJsInterface, js: String) {
        owner.webView.loadUrl("javascript:$js")
    }
}
