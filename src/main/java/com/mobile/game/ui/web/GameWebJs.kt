/*
 * Bridges the page and native code. The page calls h5ToNative with a JSON string, which is parsed
 * into a WebGameMessage and handed to the subclass's handleWebMessage. Outgoing calls are built as
 * script text and run through the owning GameWebView's evaluateJavascript.
 */
package com.mobile.game.ui.web

import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import com.mobile.game.data.model.WebGameMessage
import com.mobile.game.support.ktx.moshi
import com.mobile.game.support.log.ILog

/**
 * 游戏web端js容器
 * @see GameWebView
 */
abstract class GameWebJs(private val webView: GameWebView) : ILog {

    /**
     * 提供给web侧调用的入口方法
     */
    @JavascriptInterface
    fun h5ToNative(data: String?) {
        logI("onReceivedWebMsg: $data")
        // Null or empty input is dropped. Unparsable JSON yields a null message, so nothing is
        // handled. The only trace is the log line above.
        data?.takeIf { it.isNotEmpty() }?.apply {
            val msg: WebGameMessage? = kotlin.runCatching {
                return@runCatching moshi.adapter(WebGameMessage::class.java).fromJson(this)
            }.getOrNull()
            // Exceptions from the subclass handler are caught and logged rather than thrown back
            // across the JavaScript bridge.
            kotlin.runCatching {
                msg?.apply {
                    handleWebMessage(this)
                }
            }.onFailure {
                logI("onReceivedWebMsg handle error: ${it.message}")
            }
        }
    }

    abstract fun handleWebMessage(webMsg: WebGameMessage)

    /**
     * 直接给web侧返回数值信息
     */
    private fun nativeSingleValueToWeb(key: String, value: String, cbName: String?) {
        // A null cbName sends nothing. For key "status", value "1" and cbName "onStatus", the page
        // runs onStatus({"status": "1"}).
        cbName?.apply {
            nativeToWeb(this, "{\"$key\": \"$value\"}")
        }
    }

    /**
     * 直接调用web侧的方法
     */
    private fun nativeToWeb(
        methodName: String,
        data: String,
        resultCallback: ValueCallback<String>? = null
    ) {
        logI("nativeToWeb method: $methodName , data: $data")
        webView.evaluateJavascript("$methodName($data)", resultCallback)
    }
}
