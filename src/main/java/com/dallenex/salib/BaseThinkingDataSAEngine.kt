/*
 * Wraps the ThinkingData analytics SDK as a CommonSAEngine. init stores the test flag, builds a
 * TDConfig through the overridable createConfig and keeps the SDK's shared instance. Every
 * tracking override forwards to that instance with a safe call, so calls made before init, or
 * after a failed init, do nothing.
 */
package com.dallenex.salib

import android.content.Context
import android.webkit.WebView
import cn.thinkingdata.analytics.TDAnalytics
import cn.thinkingdata.analytics.TDConfig
import cn.thinkingdata.analytics.TDFirstEvent
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK.AutoTrackEventType
import org.json.JSONObject

open class BaseThinkingDataSAEngine(private val appId: String, private val serverUrl: String) :
    CommonSAEngine<TDConfig, ThinkingAnalyticsSDK>() {

    /**
     * Stays null until init succeeds; each forwarding method skips its call while it is null.
     */
    private var thinkingAnalytics: ThinkingAnalyticsSDK? = null
    private var testEnv: Boolean = false

    override fun enableAutoTrack(properties: JSONObject) {
        // Only install, start and end events are auto-tracked, each carrying the given properties.
        val autoTrackEventTypeList: MutableList<AutoTrackEventType> = ArrayList()
        autoTrackEventTypeList.add(AutoTrackEventType.APP_INSTALL)
        autoTrackEventTypeList.add(AutoTrackEventType.APP_START)
        autoTrackEventTypeList.add(AutoTrackEventType.APP_END)
        thinkingAnalytics?.enableAutoTrack(autoTrackEventTypeList, properties)
    }

    override fun getDistinctId(): String? = thinkingAnalytics?.distinctId

    override fun setJsBridge(wv: WebView) {
        thinkingAnalytics?.setJsBridge(wv)
    }

    override fun login(account: String) {
        thinkingAnalytics?.login(account)
    }

    override fun logout() {
        thinkingAnalytics?.logout()
    }

    override fun setSuperProperties(properties: JSONObject) {
        thinkingAnalytics?.setSuperProperties(properties)
    }

    override fun userSet(jsonObject: JSONObject) {
        thinkingAnalytics?.user_set(jsonObject)
    }

    override fun track(key: String, properties: JSONObject?) {
        thinkingAnalytics?.track(key, properties)
    }

    /**
     * The check id is set on the event before sending; SAFactory passes an empty string in place
     * of null.
     */
    override fun trackFirstEvent(eventName: String, properties: JSONObject, firstCheckId: String) {
        val firstEvent = TDFirstEvent(eventName, properties)
        firstEvent.setFirstCheckId(firstCheckId)
        thinkingAnalytics?.track(firstEvent)
    }

    /**
     * Debug mode is set only when testEnv is true, which init assigns before calling here.
     */
    open fun createConfig(context: Context): TDConfig {
        val config = TDConfig.getInstance(context, this.appId, serverUrl).also {
            if (testEnv) {
                it.setMode(TDConfig.ModeEnum.DEBUG)
            }
        }
        return config
    }

    /**
     * Any Throwable from building the config or getting the instance is printed and passed to
     * exceptionCB if given, leaving thinkingAnalytics unchanged.
     */
    open fun init(context: Context, isTestEnv: Boolean, exceptionCB: ((e: Throwable) -> Unit)?) {
        this.testEnv = isTestEnv
        try {
            val config = createConfig(context)
            thinkingAnalytics = ThinkingAnalyticsSDK.sharedInstance(config)
        } catch (e: Throwable) {
            e.printStackTrace()
            exceptionCB?.invoke(e)
        }
    }

    companion object {

        private var timeDifference: Long = 0

        private fun updateTimeDifference(serverTimestamp: Long) {
            val systemTimestamp = System.currentTimeMillis()
            // Server minus device time: server 1000 and device 900 give 100, and a server behind
            // the device gives a negative value.
            val diff = serverTimestamp - systemTimestamp
            timeDifference = diff
        }

        /**
         * Calibrates the SDK's static clock first, then records the local offset.
         */
        fun calibrateTime(serverTimestamp: Long) {
            TDAnalytics.calibrateTime(serverTimestamp)
            updateTimeDifference(serverTimestamp)
        }

    }

}
