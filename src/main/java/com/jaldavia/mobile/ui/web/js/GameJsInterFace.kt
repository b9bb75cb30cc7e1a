/*
 * Connects a game page running in a WebView with the app, and the page's JavaScript calls the
 * @JavascriptInterface methods to read its config, report that it has loaded, ask for a recharge
 * or close itself. Config comes either from the second constructor or from setUrlAndInit, which
 * builds it from the page URL's query parameters, so one of these must run before the page calls
 * getConfig. A recharge starts only after setCanRecharge(true), and it sets chargePending.
 * onResume or onChargeReturned later clears that flag and pushes walletUpdate to the page.
 * exitGame asks a loaded game to exit through JavaScript, and otherwise closes the page directly.
 */
package com.jaldavia.mobile.ui.web.js

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.base.core.BaseApp
import com.base.core.language.LanguageHelper
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.util.JavaUtil
import org.json.JSONObject

/**
 * desc: game js interface
 */
class GameJsInterFace : IJsInterFace {
    private val tag = "GameJsInterFace"
    private var webView: WebView? = null
    private var activity:Activity? = null
    /**
     * Only source for getQueryParam; while it is empty, every lookup returns its default.
     */
    private var currentUrl: String = ""
    /**
     * Set only by the page's gameLoaded call, and it decides which path exitGame takes.
     */
    private var gameLoaded = false
    private var chargeEnabled = false
    /**
     * True from the moment a charge screen is opened until the next onChargeReturned that passes
     * the chargeEnabled check.
     */
    private var chargePending = false
    private var config: GameConfigData? = null

    constructor(webView: WebView, activity: Activity?) {
        this.webView = webView
        this.activity = activity
    }

    /**
     * No activity here, so closePage falls back to sending OnCloseGameView instead of finishing an
     * activity.
     */
    constructor(webView: WebView, config: GameConfigData): this(webView, null) {
        this.config = config
    }

    override fun onPageChanged(position: Int) {

    }

    override fun onResume() {
        // Coming back to this screen after a charge is what triggers the wallet refresh.
        onChargeReturned()
    }

    override fun release() {
        // Clears the shared charge manager and drops the WebView, so any later callJs does
        // nothing.
        SC.get(IUserService::class.java).chargeMgr.clear()
        webView = null
    }

    private fun callJs(js: String) {
        L.info(tag, "callJs str: $js")
        // JavaScript bridge calls arrive off the UI thread, so loadUrl is moved to the main
        // thread; a released or null WebView drops the script.
        webView?.let { CoreUtils.runInMainThread { it.loadUrl("javascript:$js") } }
    }

    private fun closePage() {
        CoreUtils.runInMainThread {
            // finish() returns Unit, so the run block executes only when there is no activity, as
            // with an embedded game view.
            activity?.finish() ?: run {
                CoreUtils.send(CommonAction.OnCloseGameView())
                L.info(tag, "close game")
            }
            release()
        }
    }

    private fun buildConfig(): GameConfigData {
        val appId = JavaUtil.parseLong(getQueryParam("appId", ""))
        val userId = "${SC.get(IUserService::class.java).profile.userInfo.uid}"
        val token = getQueryParam("token", "")
        val gameMode = getQueryParam("gameMode", "3")
        // The !! requires parseInteger to return non-null, and a null here throws
        // NullPointerException out of setUrlAndInit; the same holds for gsp below.
        val gameConfig = GameModeConfig(
            JavaUtil.parseInteger(getQueryParam("sceneMode", ""))!!,
            getQueryParam("currencyIcon", "")
        )
        val gsp = JavaUtil.parseInteger(getQueryParam("gsp", ""))!!

        // The token query parameter becomes the code field, and roomId is always empty.
        return GameConfigData(
            "migo",
            appId,
            userId,
            token,
            "",
            gameMode,
            LanguageHelper.curLanguageValueForGame,
            gameConfig,
            gsp,
        )
    }

    /**
     * Returns the URL's value for key, or def when the URL, the parameter or its value is empty;
     * for "...?gsp=2", key "gsp" gives "2" and a missing "token" gives def.
     */
    private fun getQueryParam(key: String, def: String): String {
        var result = def
        if (!TextUtils.isEmpty(currentUrl)) {
            val queryParameter = Uri.parse(currentUrl).getQueryParameter(key)
            // isEmpty already rejects null, and the explicit null check lets Kotlin smart-cast to
            // String.
            if (!TextUtils.isEmpty(queryParameter) && queryParameter != null) {
                result = queryParameter
            }
        }
        return result
    }

    private fun updateWallet() {
        L.info(tag, "walletUpdate")
        val param = HashMap<String, Any>()
        param["userId"] = SC.get(IUserService::class.java).profile.userInfo.uid
        // For example, a uid of 42 produces walletUpdate({"userId":42}).
        val js = "walletUpdate(${JsonParserUtil.toJson(param)})"
        L.info(tag, "walletUpdate str: $js")
        callJs(js)
    }

    private fun startChargeOnMain(owner: GameJsInterFace) {
        // With no top context it returns without marking pending, so no wallet refresh follows.
        val currentActivity = BaseApp.gStack.getTopContext() ?: return
        owner.chargePending = true
        SC.get(IUserModuleSvr::class.java).startCharge(currentActivity)
    }


    @JavascriptInterface
    fun destroy(params: String?) {
        L.info(tag, "destroy params: $params")
        closePage()
    }

    @JavascriptInterface
    fun gameLoaded(params: String?) {
        L.info(tag, "gameLoaded params: $params")
        gameLoaded = true
    }

    @JavascriptInterface
    fun gameRecharge(params: String?) {
        L.info(tag, "gameRecharge params: $params")
        if (chargeEnabled) {
            CoreUtils.runInMainThread { startChargeOnMain(this) }
        }
    }

    @JavascriptInterface
    fun getConfig(params: String) {
        L.info(tag, "getConfig params: $params")
        val json = JSONObject(params)
        val jsCallback = json.optString("jsCallback")
        val js = "$jsCallback(${JsonParserUtil.toJson(config)})"
        L.info(tag, "getConfig str: $js")
        callJs(js)
    }

    fun exitGame() {
        // A loaded game gets gameActionUpdate type 1 and is expected to call destroy itself;
        // before loading, the page is closed at once.
        if (gameLoaded) {
            val js = "gameActionUpdate({\"type\":1})"
            L.debug(tag, "exitGame str: $js")
            callJs(js)
        } else {
            closePage()
            L.debug(tag, "exitGame")
        }
    }

    @JvmName("setUrlAndInit")
    fun setUrlAndInit(url: String) {
        // currentUrl must be set before buildConfig, which reads every query parameter from it.
        currentUrl = url
        updateWallet()
        config = buildConfig()
    }

    fun onChargeReturned() {
        // Both flags are required, and clearing pending limits the refresh to one per started
        // charge.
        if (chargeEnabled && chargePending) {
            chargePending = false
            updateWallet()
        }
    }

    fun setCanRecharge(should: Boolean) {
        // Setting false also suppresses the refresh for a charge that is still pending.
        chargeEnabled = should
    }
}
