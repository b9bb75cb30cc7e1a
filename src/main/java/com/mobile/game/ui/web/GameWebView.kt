/*
 * WebView that hosts a web game and talks to it both ways. Init enables JavaScript and storage,
 * and sets up the cache directory and the SSL error routing. It also injects a GameWebJs under the
 * name androidJsObj, whose parsed messages go to onEventListener. Outgoing events go through
 * notifyWeb as named actions. They are sent after every finished page load, on host lifecycle
 * pause and resume, and on detach from the window. The lifecycle observer is registered only while
 * the view is attached.
 */
package com.mobile.game.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.mobile.game.GameSdk
import com.mobile.game.component.OnEventListener
import com.mobile.game.data.model.WebGameMessage
import com.mobile.game.helper.PathHelper
import com.mobile.game.support.ktx.moshi
import com.mobile.game.support.log.ILog
import java.io.File

/**
 * 游戏实际WebView
 */
class GameWebView : WebView, ILog {

    var onEventListener: OnEventListener? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context)
    }

    /**
     * Called from every constructor body. By then, property initializers such as lifecycleObserver
     * have already run.
     */
    @SuppressLint("JavascriptInterface")
    private fun init(context: Context) {
        setBackgroundColor(Color.parseColor("#00FFFFFF"))
        val webSettings: WebSettings = settings

        // 设置支持javascript
        webSettings.javaScriptEnabled = true
        //将图片调整到适合WebVIew的大小
        webSettings.useWideViewPort = true
        //缩放至屏幕的大小
        webSettings.loadWithOverviewMode = true
        // 启用DOM存储API，用于localStorage
        webSettings.domStorageEnabled = true
        //缓存数据的存储地址
        val cacheDirPath = PathHelper.getWebCachePath() + File.separator + "webCache"
        // mkdirs also creates any missing parent directories before the path is handed to the
        // database settings below.
        if (!TextUtils.isEmpty(cacheDirPath)) {
            val dir = File(cacheDirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        webSettings.databasePath = cacheDirPath
        webSettings.setGeolocationDatabasePath(cacheDirPath)
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        //设置可以访问文件
        webSettings.allowFileAccess = true
        //开启数据库缓存
        webSettings.databaseEnabled = true
        //允许访问内容URI
        webSettings.allowContentAccess = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // Appends a fixed suffix to the default user agent, so page scripts can read it from
        // navigator.userAgent.
        webSettings.userAgentString = webSettings.userAgentString+"_HMGameSdk_"
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
        webViewClient = object : WebViewClient() {

            // Every completed page load, including reloads and redirects that finish, asks the
            // page for its game status.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                queryGameStatus()
                logI(" onPageFinished $url ")
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
                logI(" onReceivedSslError ")
                // If a handler is registered on GameSdk, it decides whether to proceed or cancel.
                // Otherwise the default WebViewClient behaviour cancels the load.
                val sslHandler = GameSdk.webSSLHandler
                if (sslHandler != null) {
                    sslHandler.showWebSllError(handler, error, context)
                } else {
                    super.onReceivedSslError(view, handler, error)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        // h5ToNative runs on the WebView's JavaScript bridge thread, not the main thread, so
        // onEventListener.onEvent is invoked off the UI thread.
        addJavascriptInterface(object : GameWebJs(this) {
            override fun handleWebMessage(webMsg: WebGameMessage) {
                onEventListener?.onEvent(webMsg)
            }
        }, "androidJsObj")
    }

    /**
     * Observing is tied to attachment: the observer is added here and removed on detach. The pause
     * and resume notifications therefore only reach the page while the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The page is told on_destory before the observer is removed. The message is posted, so it
        // is not evaluated inside this call.
        onWebViewDestory()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
    }

    /**
     * Clears the disk cache as well as history, and drops the listener so later bridge messages
     * are ignored.
     */
    fun onDestroy() {
        clearCache(true)
        clearHistory()
        onEventListener = null
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            onWebViewPause()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            onWebViewResume()
        }
    }


    /**
     * 通知web侧的交互
     */
    fun notifyWeb(
        actionName: String,
        param: Map<String, Any>?,
        resultCallback: ValueCallback<String>? = null
    ) {
        // The message is serialized with moshi. If that fails, dataStr is null and the script
        // passes the literal null to the page.
        val webMsg = WebGameMessage(actionName, "", param)
        val dataStr: String? = kotlin.runCatching {
            return@runCatching moshi.adapter(WebGameMessage::class.java).toJson(webMsg)
        }.getOrNull()
        logI("nativeToWeb method: nativeToH5 , data: $dataStr")
        // evaluateJavascript must run on the UI thread, so the call is posted. This lets notifyWeb
        // be called from any thread. The page must make nativeToH5 reachable on androidJsObj,
        // because the injected object itself exposes only h5ToNative.
        post {
            evaluateJavascript("androidJsObj.nativeToH5($dataStr)", resultCallback)
        }
    }

    /**
     * Each action helper below sends its action name with an empty parameter map.
     */
    internal fun queryGameStatus() {
        notifyWeb("get_game_status", mutableMapOf())
    }

    internal fun closeGame() {
        notifyWeb("terminal_game", mutableMapOf())
    }

    internal fun onWebViewPause() {
        notifyWeb("on_pause", mutableMapOf())
    }

    internal fun onWebViewResume() {
        notifyWeb("on_resume", mutableMapOf())
    }

    internal fun onWebViewDestory() {
        notifyWeb("on_destory", mutableMapOf())
    }
}
