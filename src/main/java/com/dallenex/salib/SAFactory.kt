/*
 * Process-wide holder for a single analytics engine. setEngine stores it, and a later call
 * replaces it. Every other function forwards to it and does nothing while none is set.
 */
package com.dallenex.salib

import android.webkit.WebView
import org.json.JSONObject

object SAFactory {

    private var engine: CommonSAEngine<*, *>? = null

    fun enableAutoTrack(properties: JSONObject) {
        engine?.enableAutoTrack(properties)
    }

    fun getDistinctId(): String? {
        return engine?.getDistinctId()
    }

    fun setJsBridge(wv: WebView) {
        engine?.setJsBridge(wv)
    }

    fun setEngine(saEngine: CommonSAEngine<*, *>) {
        engine = saEngine
    }

    fun login(account: String) {
        engine?.login(account)
    }

    fun logout() {
        engine?.logout()
    }

    fun setSuperProperties(properties: JSONObject) {
        engine?.setSuperProperties(properties)
    }

    fun userSet(jsonObject: JSONObject) {
        engine?.userSet(jsonObject)
    }

    fun track(key: String, properties: JSONObject? = null) {
        engine?.track(key , properties)
    }

    /**
     * A null firstCheckId becomes an empty string because the engine method takes only non-null
     * values.
     */
    fun trackFirstEvent(eventName: String, properties: JSONObject, firstCheckId: String?) {
        engine?.trackFirstEvent(eventName, properties, firstCheckId ?: "")
    }
}
