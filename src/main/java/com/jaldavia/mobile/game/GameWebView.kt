/*
 * Hosts web games in one shared WebView, which obtain creates lazily on the application context
 * and release tears down; the current JavaScript bridge is kept beside it in the companion.
 * Construction hands setup to CoreUtils.runInMainThread. Setup applies storage, cache and
 * user-agent settings, installs the default androidJsObj bridge when none exists, and attaches a
 * WebViewClient. loadGameUrl reads the partner query parameter to swap in a game-specific bridge,
 * then loads the URL and remembers it so that a repeat call only dismisses progress. After each
 * page load the client shows the view and parses the page's shareInfo() result into webViewInfo;
 * GET requests may be fetched through webDns, and navigations are routed in-app, to other apps or
 * loaded in place.
 */
package com.jaldavia.mobile.game

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.redpacket.bean.WebViewInfo
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.web.WebDns
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.mobile.ui.web.WebMessage
import com.jaldavia.mobile.ui.web.WebMessageHandler
import com.jaldavia.mobile.ui.web.js.GameJsInterFace
import com.jaldavia.mobile.ui.web.js.IJsInterFace
import com.jaldavia.mobile.ui.web.js.JSInterface
import com.jaldavia.mobile.ui.web.js.JoyGameJsInterface
import com.jaldavia.mobile.ui.web.js.LingXianGameJsInterface
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.HashMap

class GameWebView : WebView {
    /**
     * Replaced after each page load whose shareInfo() result parses. An empty, "null" or malformed
     * result keeps the earlier value.
     */
    private var webViewInfo: WebViewInfo? = null
    private var webDns: WebDns? = null
    private var progressChange: OnProgressChange? = null
    /**
     * Holds the URL passed to the last load, after any appended time parameter. For partner=7
     * loads it therefore never equals the next urlStr, so the page reloads each time.
     */
    private var lastUrl: String = ""

    /**
     * A single listener whose onDismiss fires when a page finishes, when obtain reuses the
     * instance, and when loadGameUrl skips a repeated URL.
     */
    interface OnProgressChange {
        fun onDismiss()
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }

    /**
     * WebView methods must run on the UI thread, so setup is handed to CoreUtils.runInMainThread
     * instead of being done directly.
     */
    private fun init(context: Context) {
        CoreUtils.runInMainThread {
            setupOnMainThread(this)
        }
    }

    private fun setupOnMainThread(view: GameWebView) {
        view.setBackgroundColor(0) // 透明

        // 配置 WebView 设置
        view.configureSettings()

        // 配置 WebViewClient 和 JavaScript 接口
        view.configureWebView()
    }

    private fun configureWebView() {
        getSettings().javaScriptEnabled = true
        getSettings().useWideViewPort = true

        // jsInterface lives in the companion, so only a view created while it is null gets the
        // default bridge. It becomes null again only after release.
        if (jsInterface == null) {
            // attachMessageHandler reads the companion field, so this assignment has to come
            // first.
            jsInterface = JSInterface(this, false)
            // 设置 WebMessageHandler
            attachMessageHandler()

            // Pages see this bridge as androidJsObj until loadGameUrl removes that name for a
            // partner game.
            addJavascriptInterface(jsInterface!!, "androidJsObj")
        }
        setWebViewClient(object : WebViewClient() {
            // Runs in order: dismiss progress, show the view that loadGameUrl hid, then ask the
            // page for shareInfo().
            override fun onPageFinished(view: WebView, url: String) {
                progressChange?.onDismiss()
                try {
                    setVisibility(VISIBLE)
                    evaluateJavascript("shareInfo()") { value -> onPageFinishedValue(this@GameWebView, value) }

                } catch (e: Exception) {
                    e.printStackTrace()
                    L.c("GameWebView", "onReceiveValue11Exception: ", "$webViewInfo   $e")
                }
                super.onPageFinished(view, url)
            }

            private fun onPageFinishedValue(
                view: GameWebView,
                value: String
            ) {
                L.a("GameWebView", "onPageFinished webViewInfo = ${view.webViewInfo}")
                L.a("GameWebView", "onPageFinished value: $value")
                // evaluateJavascript passes the string "null" when the script yields no value, so
                // a missing shareInfo also leaves webViewInfo unchanged.
                if (TextUtils.isEmpty(value) || value == "null") {
                    return
                }
                // Turns the JSON-string form into raw JSON. For example, "\"{\\\"id\\\":1}\""
                // loses every backslash and then its outer quotes, leaving {"id":1}.
                var s = value.replace("\\", "")
                if (s.indexOf("\"") == 0) {
                    s = s.substring(1, s.length)
                }

                if (s.lastIndexOf("\"") == s.length - 1) {
                    s = s.substring(0, s.length - 1)
                }
                try {
                    val gson = Gson()
                    val jsStr = s
                    // Only JsonSyntaxException is caught; when it occurs, webViewInfo keeps its
                    // earlier value.
                    view.webViewInfo = gson.fromJson(jsStr, WebViewInfo::class.java)
                    L.a("GameWebView", "onPageFinished webViewInfo = ${view.webViewInfo}")
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    L.g("GameWebView", "onPageFinished: exception: ", e)
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                L.o(
                    "GameWebView",
                    "onReceivedSslError error: %s",
                    error.toString()
                )
                // The decision to proceed or cancel is left to WebManager.handleSslError.
                WebManager.handleSslError(handler, error, view.context)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // Without webDns, every request takes the default WebView path.
                if (webDns == null) {
                    return super.shouldInterceptRequest(view, request)
                }

                // url scheme
                val scheme = request.url.scheme!!.trim { it <= ' ' }
                val method = request.method
                val headerMap = request.requestHeaders
                val url = request.url.toString()
                L.a("GameWebView", "url:$url")
                // 拦截HTTP/HTTPS的GET方式的请求
                if ((scheme.equals("http", ignoreCase = true) ||
                            scheme.equals("https", ignoreCase = true)) &&
                    method.equals("get", ignoreCase = true)
                ) {
                    // Only GET requests over http or https are fetched here; other methods and
                    // schemes fall through to the default path at the bottom.
                    try {
                        // 对于Scheme为http/https，method为GET的请求先进行请求获得响应
                        val conn: URLConnection = webDns!!.recursiveRequest(url, headerMap, null)

                        // 获得其Content-Type、编码方式和Mime
                        val ct = conn.contentType
                        // Both values are taken from the Content-Type header through webDns
                        // helpers. Either may be empty, which selects one of the fallbacks below.
                        val mime: String = webDns!!.getFirstCookiePair(ct)
                        val charset: String = webDns!!.getCookieValue(ct)

                        val hc = conn as HttpURLConnection
                        val code = hc.responseCode
                        val msg = hc.responseMessage
                        val keySet = hc.headerFields.keys
                        L.a("GameWebView", "code:" + hc.responseCode)
                        L.a("GameWebView", "mime:$mime; charset:$charset")
                        if (TextUtils.isEmpty(mime)) {
                            // 未获取到MIME类型，回退
                            L.a("GameWebView", "no MIME")
                            // Falling back discards the response already fetched, so WebView
                            // requests the resource a second time.
                            return super.shouldInterceptRequest(view, request)
                        } else if (TextUtils.isEmpty(charset) && !webDns!!.isMediaMimeType(mime)) {
                            // 未填写编码且type不是媒体文件，回退
                            L.a("GameWebView", "non binary resource for $mime")
                            return super.shouldInterceptRequest(view, request)
                        } else {
                            // 构建响应体
                            val web = WebResourceResponse(
                                mime, charset,
                                hc.inputStream
                            )
                            // Copies status, reason and headers from the connection.
                            // getHeaderField returns only the last value for a name, so a repeated
                            // header collapses to one entry.
                            web.setStatusCodeAndReasonPhrase(code, msg)
                            val map: MutableMap<String, String?> = HashMap()
                            for (key in keySet) {
                                map[key] = hc.getHeaderField(key)
                            }
                            web.responseHeaders = map
                            return web
                        }
                    } catch (e: Exception) {
                        // Any failure, including a failed cast to HttpURLConnection, ends in the
                        // default path at the bottom.
                        e.printStackTrace()
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                if (jsInterface is JoyGameJsInterface && loadCloudFrontUrl(view, url)) {
                    return true
                }

                try {
                    if (url.startsWith("migo://") || url.startsWith("migao://")) {
                        // 内部跳转
                        RouterManager.routeTo(url)
                        return true
                    }
                    if ((!url.startsWith("http") && !url.startsWith("https")) || WebUrl.isOfficialUrl(
                            url
                        )
                    ) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // Needed because obtain builds the view on the application context, and
                        // starting an activity from a non-activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        view.getContext().startActivity(intent)
                        return true
                    }
                } catch (ignore: Exception) {
                    return true
                }
                view.loadUrl(url)
                return true
            }

            override
            /**
             * Android API >= 24（7.0）使用此方法（7.0后getUrl()被此方式代替）
             */
            fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Any other URL goes to the default implementation, which forwards to the String
                // overload above, so that routing applies here too.
                if (jsInterface is JoyGameJsInterface) {
                    val url: String = request?.url?.toString() ?: ""
                    if (loadCloudFrontUrl(view!!, url)) {
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            /**
             * url 含 cloudfront 时直接在当前 WebView 中加载
             * @param view [WebView]
             * @param url  request url
             * @return 是否已处理
             */
            private fun loadCloudFrontUrl(view: WebView, url: String): Boolean {
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                val uri = try {
                    Uri.parse(url)
                } catch (e: Exception) {
                    return false
                }
                // URLs without a scheme or host, such as about:blank, are never claimed.
                val scheme = uri.scheme ?: return false
                val host = uri.host ?: return false
                val isWebScheme = scheme.equals("http", ignoreCase = true) ||
                        scheme.equals("https", ignoreCase = true)
                // The host match is a case-insensitive substring, so any host containing
                // cloudfront qualifies.
                if (isWebScheme && host.contains("cloudfront", ignoreCase = true)) {
                    view.loadUrl(url)
                    return true
                }
                return false
            }
        })
        // Runs after configureSettings has appended MIGO, so the final agent is the default string
        // followed by MIGO, then yumengAppAndroid, with no separators.
        getSettings().userAgentString = getSettings().userAgentString + "yumengAppAndroid"
    }

    private fun attachMessageHandler() {
        val js = jsInterface
        if (js is JSInterface) {
            // Navigation messages are not handed to the base class; the override does nothing
            // besides its L.a call.
            js.setMessageHandler(object : WebMessageHandler(instance, context, null) {
                override fun handleNavigationMessage(webMsg: WebMessage) {
                    L.a("GameWebView", "handleWebMessage webMsg: $webMsg")
                }
            })
        }
    }

    private fun configureSettings() {
        // This setting is static, so it applies to every WebView in the process, not only this
        // one.
        setWebContentsDebuggingEnabled(BasicConfig.INSTANCE.isDebuggable)
        getSettings().domStorageEnabled = true
        // 外部存储不可用时改用内部缓存目录
        val dir = BaseApp.gContext.getExternalFilesDir(null)
        val cacheDir = if (dir != null) {
            dir.path +
                    File.separator + "webCache"
        } else {
            BaseApp.gContext.cacheDir.path +
                    File.separator + "webCache"
        }
        if (!TextUtils.isEmpty(cacheDir)) {
            val file = File(cacheDir)
            if (!file.exists()) {
                file.mkdirs()
            }
        }

        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH)
        getSettings().setDatabasePath(cacheDir)
        getSettings().setGeolocationDatabasePath(cacheDir)
        getSettings().setAllowFileAccess(true)
        getSettings().databaseEnabled = true
        getSettings().setAllowContentAccess(true)
        getSettings().cacheMode = WebSettings.LOAD_DEFAULT
        val ua = getSettings().userAgentString
        getSettings().userAgentString = ua + "MIGO"
        getSettings().useWideViewPort = true
    }

    companion object {
        private var instance: GameWebView? = null
        private var jsInterface: IJsInterFace? = null

        /**
         * On reuse, the previous user's listener is dismissed before the caller can register its
         * own with setProgressChange.
         */
        fun obtain(): GameWebView {
            if (instance == null) {
                instance = GameWebView(BaseApp.gContext)
            } else {
                // 复用 instance 时先 dismiss
                instance?.let {
                    it.progressChange?.onDismiss()
                }
            }

            return instance!!
        }

        /**
         * Destroys the view and clears both companion fields, so the next obtain builds a fresh
         * view with an empty lastUrl and the default androidJsObj bridge.
         */
        fun release() {
            L.a("GameWebView", "release")
            instance?.let {
                it.clearHistory()
                it.clearAnimation()
                it.destroy()
            }

            instance = null
            jsInterface = null
        }
    }

    /**
     * Only forwards onResume to the current bridge, if there is one; the bridge stays attached.
     */
    fun clearJsInterface() {
        jsInterface?.onResume()
    }

    /**
     * True only while no partner bridge has replaced the default one since the last release.
     */
    fun isJsInterfaceAttached(): Boolean {
        return jsInterface is JSInterface
    }

    /**
     * Calls notifyUserGoldUpdate on the default bridge; with a partner bridge, or none, this does
     * nothing.
     */
    fun resetJsInterface() {
        val js = jsInterface
        if (js is JSInterface) {
            js.notifyUserGoldUpdate()
        }
    }

    fun releaseGameJs() {
        val js = jsInterface
        if (js is GameJsInterFace) {
            js.release()
        }
    }

    fun loadGameUrl(urlStr: String) {
        // A URL equal to the last load keeps the current page and only dismisses progress.
        // Otherwise the view stays hidden until onPageFinished shows it.
        if (!TextUtils.isEmpty(lastUrl) && lastUrl == urlStr) {
            progressChange?.onDismiss()
            return
        } else {
            setVisibility(GONE)
        }
        var url = urlStr
        var uri: Uri? = null
        // An empty string yields no Uri, so the bridge is left unchanged and loadUrl still runs
        // with the formatted empty string.
        val s = if (url.length > 0) url else null

        if (s != null) {
            uri = Uri.parse(s)
        }
        if (uri != null) {
            // Only partner values 4, 6 and 7 swap the bridge; any other value, or none, keeps the
            // current one. Once swapped, the default bridge is not restored until release.
            val isAndroidHuman = uri.getQueryParameter("partner") == "4"
            val isJoyGame =
                uri.getQueryParameter("partner") == "6"
            val isLingXianGame = uri.getQueryParameter("partner") == "7"
            if (isAndroidHuman || isJoyGame || isLingXianGame) {
                removeJavascriptInterface("androidJsObj")
                jsInterface = null
                if (isAndroidHuman) {
                    jsInterface = GameJsInterFace(this, null)
                    addJavascriptInterface(jsInterface, "NativeBridge")
                    // Recharge is enabled whenever showRechargeEntry=true appears anywhere in the
                    // URL text.
                    val canRecharge = urlStr.contains("showRechargeEntry=true")
                    (jsInterface as GameJsInterFace).setCanRecharge(canRecharge)
                    (jsInterface as GameJsInterFace).setUrlAndInit(urlStr)
                } else if (isJoyGame) {
                    jsInterface = JoyGameJsInterface(this, null)
                    addJavascriptInterface(jsInterface, "JSBridgeService")
                } else if (isLingXianGame) {
                    jsInterface = LingXianGameJsInterface(this, null)
                    addJavascriptInterface(jsInterface, "LingxianAndroid")
                    // Each load for this partner gets a fresh time value appended to its URL.
                    url = WebManager.appendUrlParam(urlStr, "time", "" + System.currentTimeMillis())
                }
            }
        }
        // Bridges added with addJavascriptInterface reach page scripts only after a load, so
        // loadUrl must come after the swap above.
        loadUrl(WebManager.formatUrl(url))
        // Stores the URL before WebManager.formatUrl is applied, including any appended time
        // parameter.
        lastUrl = url
    }

    /**
     * Replaces any earlier listener; passing null stops all dismiss callbacks.
     */
    fun setProgressChange(change: OnProgressChange?) {
        this@GameWebView.progressChange = change
    }
}
