/*
 * Wraps the Adjust SDK for the app: initAdjust configures and starts the SDK, sends Google DMA
 * consent, attaches global callback parameters and asks for the current attribution and adid.
 * Attribution results and adid results go into one lazily loaded AdjustBean. That bean is merged
 * from SDK fields and from Facebook/Meta install-referrer JSON, then saved as JSON under
 * "ADJUST_BEAN" in Config. Later, reportUserCampaign reads the same cached bean and hands it to
 * the login controller together with the account uid. Each outcome is logged through reportAction
 * with a numeric action code.
 */
package com.jaldavia.service.api.app.adjust

import android.text.TextUtils
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.base.core.BaseApp
import com.base.core.bean.AdjustBean
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.user.IUserService
import com.google.gson.JsonParser
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.HashMap

object AdjustUtil {
    private const val TAG = "AdjustUtil"

    /**
     * Cache shared by handleAttribution, saveAdid and reportUserCampaign, which all change or read
     * the same instance. It stays null until getAdjustBean first runs and is never reset to null
     * afterwards.
     */
    private var adjustBean: AdjustBean? = null

    /**
     * Sends one third-party-sharing record with sharing turned on and the same option value for
     * all three google_dma settings. initAdjust passes "1" or "0". Exceptions are swallowed so a
     * consent failure does not stop initialisation.
     */
    private fun setGoogleDmaConsent(option: String) {
        try {
            val adjustPrivacy = AdjustThirdPartySharing(true)
            adjustPrivacy.addGranularOption("google_dma", "eea", option)
            adjustPrivacy.addGranularOption("google_dma", "ad_personalization", option)
            adjustPrivacy.addGranularOption("google_dma", "ad_user_data", option)
            Adjust.trackThirdPartySharing(adjustPrivacy)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackTokenEvent(token: String) {
        trackEvent(AdjustEvent(token))
    }

    /**
     * The uid becomes a global callback parameter, so later events sent by the SDK carry it.
     * initAdjust passes either the account uid or the OAID.
     */
    fun addGlobalUid(uid: String) {
        L.info(TAG, "addGlobalUid:$uid")
        addGlobalCallbackParameter("customer_user_id", uid)
    }

    fun addGlobalCallbackParameter(key: String, value: String) {
        Adjust.addGlobalCallbackParameter(key, value)
    }

    /**
     * Changes the caller's map in place, setting or overwriting its "action" key before forwarding
     * it to the app log controller under a fixed event id. In this object, handleAttribution uses
     * codes 1 and 2, and reportUserCampaign uses 3 and 4.
     */
    fun reportAction(action: Int, map: MutableMap<String, Any>) {
        map["action"] = action
        SC.get(IAppSvr::class.java).logCtrl.logEventMap("500004", map)
    }

    /**
     * Only the first call reads storage. An empty stored string or a parse exception falls through
     * to a fresh AdjustBean. Every later call returns the cached instance, so changes written to
     * "ADJUST_BEAN" by other code after the first load are not picked up.
     */
    fun getAdjustBean(): AdjustBean? {
        if (null == this.adjustBean) {
            try {
                val value = Config.getInstance(BaseApp.gContext).getString("ADJUST_BEAN", "")
                if (!TextUtils.isEmpty(value)) {
                    this.adjustBean = JsonParserUtil.fromJson(value, AdjustBean::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (null == this.adjustBean) {
                this.adjustBean = AdjustBean()
            }
        }
        return this.adjustBean
    }

    /**
     * 记录事件
     */
    fun trackEventWithParams(eventToken: String, params: String?) {
        // Params are read as a JSON object whose entries become string callback parameters. Null
        // or empty params, or a parse result that is null or empty, still sends the bare event. If
        // parsing throws, the catch skips trackEvent and the event is not sent.
        try {
            val event = AdjustEvent(eventToken)
            if (!TextUtils.isEmpty(params)) {
                val data = JsonParserUtil.toMap<String, String>(
                    params,
                    String::class.java, String::class.java
                )
                if (null != data && data.isNotEmpty()) {
                    for (item in data) {
                        event.addCallbackParameter(item.key, item.value)
                    }
                }
            }
            trackEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化Adjust
     */
    fun initAdjust(enable: Boolean) {
        val context = BaseApp.gContext
        val isTest = BasicConfig.INSTANCE.isDebuggable
        L.info(TAG, "enable:$enable isTest:$isTest")
        val environment: String
        val logLevel: LogLevel
        val buildSDK: Boolean
        // Debuggable builds use the sandbox environment, verbose logging and true as the last
        // AdjustConfig argument. Other builds use production, WARN and false.
        if (isTest) {
            environment = AdjustConfig.ENVIRONMENT_SANDBOX
            logLevel = LogLevel.VERBOSE
            buildSDK = true
        } else {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION
            logLevel = LogLevel.WARN
            buildSDK = false
        }
        val aToken = "YOUR_ADJUST_APP_TOKEN"
        val config = AdjustConfig(context, aToken, environment, buildSDK)
        config.setFbAppId("YOUR_FB_APP_ID")
        config.setLogLevel(logLevel)
        config.enableCostDataInAttribution()
        config.enableSendingInBackground()
        // Session and event listeners only log. The attribution listener is the one that changes
        // state, through handleAttribution.
        config.setOnSessionTrackingSucceededListener { session -> onSessionSuccess(session) }
        config.setOnSessionTrackingFailedListener { session -> onSessionFailure(session) }
        config.setOnEventTrackingSucceededListener { session -> onEventSuccess(session) }
        config.setOnEventTrackingFailedListener { session -> onEventFailure(session) }
        config.setOnAttributionChangedListener { attribution ->
            onAttributionChanged(
                attribution!!
            )
        }
        config.setFbAppId("YOUR_FB_APP_ID")
        // Consent is sent right after initSdk and before enable, so the sharing record is queued
        // before any callback parameters are added below.
        Adjust.initSdk(config)
        if (enable) {
            setGoogleDmaConsent("1")
        } else {
            setGoogleDmaConsent("0")
        }
        Adjust.enable()
        // The enabled flag arrives through a callback and is printed only in debuggable builds.
        Adjust.isEnabled(context) { isEnabled -> logEnabledState(isTest, isEnabled) }
        // The current attribution is fetched once at startup and goes through the same
        // handleAttribution path as change callbacks. This keeps the cached bean up to date even
        // when no change event fires.
        Adjust.getAttribution { attribution -> onAttributionReceived(attribution!!) }
        // The distinct id is added only when StatHelper returns a non-null value.
        val distinctId = StatHelper.getStatId()
        if (null != distinctId) {
            addGlobalCallbackParameter("ta_distinct_id", distinctId)
        }
        // customer_user_id
        var uid = ""
        val userInfo = SC.get(IUserService::class.java).profile
        val userAccount = userInfo?.userAccount
        if (null != userAccount && userAccount.uid != 0L) {
            // Appending the Long to an empty string turns uid 12345 into "12345". A missing
            // account or uid 0 leaves the string empty, which triggers the OAID fallback below.
            uid += userAccount.uid
            L.info(TAG, "uid:$uid")
        }
        if (TextUtils.isEmpty(uid)) {
            uid = BasicConfig.INSTANCE.getOaid()
            L.info(TAG, "oaid:$uid")
        }
        addGlobalUid(uid)
        // The adid arrives asynchronously. saveAdid stores it in the cached bean and persists it.
        Adjust.getAdid { adjustId ->
            saveAdid(adjustId)
        }
    }

    /**
     * 上传用户 campaign 数据
     */
    fun reportUserCampaign() {
        // One map is reused for every branch. Each failure branch records an "error" string with
        // code 4. When an exception occurs after code 3 was sent, the same map already holds
        // "campaign" and action 3, and it is resent with an error and action 4.
        val map = HashMap<String, Any>()
        try {
            val adjustBean = getAdjustBean()
            if (null != adjustBean) {
                val userInfo = SC.get(IUserService::class.java).profile
                var uid: Long? = null
                val userAccount = userInfo?.userAccount
                if (null != userAccount) {
                    uid = userAccount.uid
                }
                // Both a missing account and uid 0 count as no uid and take the "uid is null"
                // branch.
                if (null != uid && uid != 0L) {
                    val loginCtrl = SC.get(IUserService::class.java)?.mgr?.loginCtrl
                    if (null != loginCtrl) {
                        // A null campaign is sent as an empty string, so the map never holds null.
                        map["campaign"] = adjustBean.campaign ?: ""
                        reportAction(3, map)
                        // The cached bean goes to the login controller as it stands, so any fields
                        // not yet filled by attribution or adid callbacks go as they are.
                        loginCtrl.reportAdjustEvent("YOUR_ADJUST_APP_TOKEN", uid, adjustBean)
                    } else {
                        map["error"] = "loginCtrl get failed"
                        reportAction(4, map)
                    }
                } else {
                    map["error"] = "uid is null"
                    reportAction(4, map)
                }
            } else {
                map["error"] = "adjust get failed"
                reportAction(4, map)
            }
        } catch (e: Exception) {
            map["error"] = "report exception:$e"
            reportAction(4, map)
            e.printStackTrace()
        }
    }

    /**
     * trackTokenEvent and trackEventWithParams both end here, so every event token is logged
     * before it is handed to the SDK.
     */
    fun trackEvent(adjustEvent: AdjustEvent) {
        L.info(TAG, "event_token:${adjustEvent.eventToken}")
        Adjust.trackEvent(adjustEvent)
    }

    private fun handleAttribution(adjustAttribution: AdjustAttribution) {
        getAdjustBean()?.let {
            // Each SDK field overwrites the cached one only when it is non-empty. An attribution
            // with empty fields therefore never erases data merged earlier.
            if (!TextUtils.isEmpty(adjustAttribution.adgroup)) {
                it.adgroup = adjustAttribution.adgroup
            }
            if (!TextUtils.isEmpty(adjustAttribution.campaign)) {
                it.campaign = adjustAttribution.campaign
            }
            if (!TextUtils.isEmpty(adjustAttribution.creative)) {
                it.creative = adjustAttribution.creative
            }
            if (!TextUtils.isEmpty(adjustAttribution.network)) {
                it.network = adjustAttribution.network
            }
            if (!TextUtils.isEmpty(adjustAttribution.clickLabel)) {
                it.clickLabel = adjustAttribution.clickLabel
            }
            // Status starts at 2 and becomes 1 as soon as any referrer key supplies a non-empty
            // string. Either code is reported only when fbInstallReferrer is non-empty.
            var status = 2
            val unityMap = HashMap<String, Any>()
            try {
                if (!TextUtils.isEmpty(adjustAttribution.fbInstallReferrer)) {
                    unityMap["fbInstallReferrer"] = adjustAttribution.fbInstallReferrer
                    // The referrer must parse to a JSON object. Malformed or non-object JSON
                    // throws into the catch below, which skips the report, but the fields merged
                    // above are still persisted.
                    val fbJsonParser = JsonParser.parseString(adjustAttribution.fbInstallReferrer)
                    val paramsObject = fbJsonParser.asJsonObject
                    // Each pair checks the fb key and then the meta key, so when both are
                    // non-empty the meta value wins. For example, fb campaign_group_name "A" and
                    // meta "B" leave campaign "B" with status 1. Group names map to campaign,
                    // campaign names to adgroup, publisher platforms to network and adgroup names
                    // to creative. JSON nulls and empty strings are skipped.
                    if (paramsObject.has("fb_install_referrer_campaign_group_name")) {
                        paramsObject.get("fb_install_referrer_campaign_group_name")?.run {
                            (if (this.isJsonNull) null else this)?.let { element ->
                                element.asString?.takeIf { value -> value.isNotEmpty() }
                                    ?.let { campaign ->
                                        it.campaign = campaign
                                        status = 1
                                    }
                            }
                        }
                    }
                    if (paramsObject.has("meta_install_referrer_campaign_group_name")) {
                        paramsObject.get("meta_install_referrer_campaign_group_name")?.run {
                            (if (this.isJsonNull) null else this)?.let { element ->
                                element.asString?.takeIf { value -> value.isNotEmpty() }
                                    ?.let { campaign ->
                                        it.campaign = campaign
                                        status = 1
                                    }
                            }
                        }
                    }
                    if (paramsObject.has("fb_install_referrer_campaign_name")) {
                        paramsObject.get("fb_install_referrer_campaign_name")?.run {
                            (if (this.isJsonNull) null else this)?.let { element ->
                                element.asString?.takeIf { value -> value.isNotEmpty() }
                                    ?.let { adgroup ->
                                        it.adgroup = adgroup
                                        status = 1
                                    }
                            }
                        }
                    }
                    if (paramsObject.has("meta_install_referrer_campaign_name")) {
                        paramsObject.get("meta_install_referrer_campaign_name")?.run {
                            (if (this.isJsonNull) null else this)?.let { element ->
                                element.asString?.takeIf { value -> value.isNotEmpty() }
                                    ?.let { adgroup ->
                                        it.adgroup = adgroup
                                        status = 1
                                    }
                            }
                        }
                    }
                    if (paramsObject.has("fb_install_referrer_publisher_platform")) {
                        paramsObject.get("fb_install_referrer_publisher_platform")?.run {
                            (if (this.isJsonNull) null else this)?.let { element ->
                                element.asString?.takeIf { value -> value.isNotEmpty() }
                                    ?.let { network ->
                                        it.network = network
                                        status = 1
                                    }
                            }
                        }
                    }
                    if (paramsObject.has("meta_install_referrer_publisher_platform")) {
                        paramsObject.get("meta_install_referrer_publisher_platform")?.run {
                            (if (this.isJsonNull) null else this)?.let { element ->
                                element.asString?.takeIf { value -> value.isNotEmpty() }
                                    ?.let { network ->
                                        it.network = network
                                        status = 1
                                    }
                            }
                        }
                    }
                    if (paramsObject.has("fb_install_referrer_adgroup_name")) {
                        paramsObject.get("fb_install_referrer_adgroup_name")?.run {
                            (if (this.isJsonNull) null else this)?.let { element ->
                                element.asString?.takeIf { value -> value.isNotEmpty() }
                                    ?.let { creative ->
                                        it.creative = creative
                                        status = 1
                                    }
                            }
                        }
                    }
                    if (paramsObject.has("meta_install_referrer_adgroup_name")) {
                        paramsObject.get("meta_install_referrer_adgroup_name")?.run {
                            (if (this.isJsonNull) null else this)?.let { element ->
                                element.asString?.takeIf { value -> value.isNotEmpty() }
                                    ?.let { creative ->
                                        it.creative = creative
                                        status = 1
                                    }
                            }
                        }
                    }
                    // The reported campaign is the final merged value, after the SDK field and all
                    // referrer overrides.
                    unityMap["campaign"] = it.campaign ?: ""
                    reportAction(status, unityMap)
                }
            } catch (e: Exception) {
            }
            // The bean is saved after every attribution, whether or not referrer parsing
            // succeeded, so getAdjustBean finds it after a restart.
            Config.getInstance(BaseApp.gContext)
                .putString("ADJUST_BEAN", JsonParserUtil.toJson(it))
        }
        // This runs even when no bean was available, so every attribution callback is logged.
        L.info(TAG, "adjustAttribution change:$adjustAttribution")
    }

    private fun onSessionSuccess(session: AdjustSessionSuccess?) {
        L.info(TAG, "Session recorded at $session")
    }

    private fun onSessionFailure(session: AdjustSessionFailure?) {
        L.info(TAG, "Session recording failed. Response:$session")
    }

    private fun onEventSuccess(session: AdjustEventSuccess?) {
        L.info(TAG, "Event recorded at $session")
    }

    private fun onEventFailure(session: AdjustEventFailure?) {
        L.info(TAG, "Event recording failed. Response:$session")
    }

    private fun onAttributionChanged(attribution: AdjustAttribution) {
        handleAttribution(attribution)
    }

    private fun logEnabledState(isTest: Boolean, isEnabled: Boolean) {
        // Uses android.util.Log instead of L and prints only for debuggable builds.
        if (isTest) {
            Log.i(TAG, "isEnabled:$isEnabled")
        }
    }

    private fun onAttributionReceived(attribution: AdjustAttribution) {
        handleAttribution(attribution)
    }

    /**
     * A null adid is ignored. Otherwise the whole shared bean is persisted, including any
     * attribution fields merged so far, so saveAdid and handleAttribution write the same stored
     * JSON.
     */
    private fun saveAdid(adId: String?) {
        if (null != adId) {
            val adjustBean = getAdjustBean()
            if (null != adjustBean) {
                adjustBean.adid = adId
                Config.getInstance(BaseApp.gContext)
                    .putString("ADJUST_BEAN", JsonParserUtil.toJson(adjustBean))
            }
        }
    }
}
