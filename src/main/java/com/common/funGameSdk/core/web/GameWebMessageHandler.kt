/*
 * Connects an embedded H5 page with native code. The page calls h5ToNative with a JSON string, and
 * onReceivedWebMsg parses it into a WebGameMessage and passes it to the subclass's handleWebMsg.
 * Empty input is ignored, and exceptions from parsing or handling are logged and dropped. Replies
 * are sent as JavaScript calls of the form name(json), which run on the main thread through a
 * Handler that is created on first use.
 */
package com.common.funGameSdk.core.web

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView

import androidx.annotation.Keep

import com.common.funGameSdk.core.log.GameLogManager
import com.google.gson.Gson

/**
 * 内嵌H5和原生Native交互桥梁
 */
@Keep
abstract class GameWebMessageHandler(val mWebView: WebView?){
    private var mMainHandler: Handler? = null
    private val TAG:String = "GameWebMessageHandler"
    private val mJsonHandler: Gson = Gson()
    private fun ensureMainHandlerInit(){
        if(mMainHandler == null){
            mMainHandler = Handler(Looper.getMainLooper())
        }
    }
    /**
     * methodName 执行的前端js函数名称
     * data 前端js函数的参数，传入的json字符串
     */
    private fun nativeToWeb(methodName:String,data: String,resultCallback: ValueCallback<String>?=null){
        GameLogManager.instance.logWarn(TAG,"nativeToWeb method: $methodName , data: $data")
        ensureMainHandlerInit()
        // JavaScript-interface calls arrive on a thread other than the UI thread, but
        // evaluateJavascript must run on the WebView's UI thread, so the call is posted.
        mMainHandler?.post {
            mWebView?.evaluateJavascript("$methodName($data)",resultCallback)
        }
    }

    private fun nativeSingleValueToWeb(valueKey:String, value:String, cbName:String?){
        if (!cbName.isNullOrEmpty()) {
            val params = mutableMapOf<String, String>()
            params[valueKey] = value
            // For example, key code, value 1 and cbName onResult evaluate onResult({"code":"1"}).
            // A null or empty cbName sends nothing.
            nativeToWeb(cbName, mJsonHandler.toJson(params))
        }
    }

    /**
     * 提供给h5使用的,放在javascriptInterfaces由h5自动调用,具体参数的封装使用data
     */
    @JavascriptInterface
    fun h5ToNative(data:String?){
        data?.let {
            onReceivedWebMsg(it)
        }
    }
    fun onReceivedWebMsg(data:String){
        GameLogManager.instance.logWarn(TAG,"onReceivedWebMsg: $data")
        if(!TextUtils.isEmpty(data)){
            try {
                mJsonHandler.fromJson(data,WebGameMessage::class.java)?.let {
                    handleWebMsg(it)
                }
            }catch (e:Exception){
                e.printStackTrace()
                GameLogManager.instance.logError(TAG,"onReceivedWebMsg handle error: ${e.message}")
            }
        }
    }

    /**
     * 真正处理交互过程
     */
    abstract fun handleWebMsg(webMsg: WebGameMessage)
}
