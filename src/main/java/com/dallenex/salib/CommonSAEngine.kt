/*
 * Declares the analytics operations an engine must supply. SAFactory holds one engine and forwards
 * each of its calls here.
 */
package com.dallenex.salib

import android.webkit.WebView
import org.json.JSONObject

/**
 * T：SA配置
 * S：SA系统
 */
abstract class CommonSAEngine<T, S> : ISAEngine {

    abstract fun enableAutoTrack(properties: JSONObject)
    abstract fun getDistinctId(): String?
    abstract fun setJsBridge(wv: WebView)
    abstract fun login(account: String)
    abstract fun logout()
    abstract fun setSuperProperties(properties: JSONObject)
    abstract fun userSet(jsonObject: JSONObject)
    /**
     * properties may be null here, unlike trackFirstEvent, which needs both properties and a check
     * id.
     */
    abstract fun track(key: String, properties: JSONObject?)
    abstract fun trackFirstEvent(eventName: String, properties: JSONObject, firstCheckId: String)
}
