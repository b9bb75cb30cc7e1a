/*
 * Hosts a web game page in a WebView inside a FrameLayout, with a loading overlay, a percentage
 * label and a game icon laid over it. Messages from the page arrive through a JavaScript object
 * named "androidJsObj" and go to a listener the host sets. Native calls go back to the page as
 * JSON through the same object. Host lifecycle events and detachment from the window are forwarded
 * to FunGameSdk. Each time a page finishes loading, a four-second timer is armed that makes the
 * SDK query the game status, and destroyWebView cancels it.
 */
package com.common.funGameSdk.core.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.common.fun_game_sdk.R
import com.common.funGameSdk.FunGameSdk
import com.common.funGameSdk.core.log.GameLogManager
import com.common.funGameSdk.core.utils.GameJsonUtils
import com.common.funGameSdk.core.web.GameWebMessageHandler
import com.common.funGameSdk.core.web.NativeToWebMessage
import com.common.funGameSdk.core.web.WebGameMessage
import java.io.File

class GameContainerView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), LifecycleEventObserver {

    /**
     * Last percentage shown. It starts at 0, so a first updateProgress(0) does nothing and does
     * not reveal the overlay.
     */
    private var progressPercent:Int = 0

    /**
     * Set through setHandleMsgListener. While it is null, messages from the page are dropped.
     */
    private var handleMsgListener:((WebGameMessage)->Unit)? = null

    private val logTag:String = "GameContainerView"

    private val webView : WebView
    private val progressText:TextView?
    private val loadingView:View?
    private val iconView:ImageView

    /**
     * The layout must be inflated before the findViewById calls, and initWebView runs last because
     * it needs webView assigned.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_game_container, this, true)
        // Only a LifecycleOwner context gets resume and pause forwarded. Any other context never
        // triggers onStateChanged.
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }
        webView = findViewById(R.id.web_view)
        progressText = findViewById(R.id.progress_text)
        loadingView = findViewById(R.id.loading_layout)
        iconView = findViewById(R.id.game_icon)
        initWebView()
    }

    /**
     * The timeout only calls a static SDK method, so the Runnable holds no reference to a
     * container instance.
     */
    companion object
    {
        private fun createDelayRunnable(): Runnable {
            return Runnable {
                onLoadTimeout()
            }
        }

        private fun onLoadTimeout()
        {
            FunGameSdk.queryGameStatus()
        }
    }

    /**
     * Lazy creation yields one Runnable per view. removeCallbacks matches by instance, so a fresh
     * Runnable here would leave an earlier timeout pending.
     */
    private val delayRunnable : Runnable by lazy {
        createDelayRunnable()
    }

    private fun addJavascriptBridge()
    {
        // The name "androidJsObj" must match the object that sendNativeToWeb calls in its script.
        // The listener is read on each message, so a later setHandleMsgListener takes effect
        // without re-registering.
        webView.addJavascriptInterface(object : GameWebMessageHandler(webView){

            override fun handleWebMsg(webMsg: WebGameMessage) {
                handleMsgListener?.invoke(webMsg)
            }

        }, "androidJsObj")
    }

    private fun configWebSettings() {

        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true // 开启 DOM storage API 功能
        var cacheDirPath:String

        //设置数据库缓存路径
        val appContext = FunGameSdk.getAppContext()
        // Prefers the app's external files directory and falls back to the internal cache
        // directory when external storage is unavailable.
        val externalFilesDir = appContext?.getExternalFilesDir(null)
        if (externalFilesDir != null) {
            cacheDirPath = externalFilesDir.path + File.separator + "webCache"
        } else {
            cacheDirPath = FunGameSdk.getAppContext()?.cacheDir?.path + File.separator + "webCache"
        }
        // Creates the directory before it is handed to the database and geolocation settings.
        if (!TextUtils.isEmpty(cacheDirPath)) {
            val cacheFile = File(cacheDirPath)
            if (!cacheFile.exists()) {
                cacheFile.mkdirs()
            }
        }
        webSettings.databasePath = cacheDirPath
        webSettings.setGeolocationDatabasePath(cacheDirPath)
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.allowFileAccess = true
        webSettings.databaseEnabled = true
        webSettings.allowContentAccess = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // Appends a marker to the default user agent, so pages can tell they run inside this host.
        webSettings.userAgentString = webSettings.userAgentString + "_FunGameSdk_"
    }

    private fun initWebView() {


        // The colour has alpha 0, so whatever lies behind the view shows until the page paints.
        webView.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        with(webView) {
            // Every new container starts with no disk cache and no back history from earlier
            // loads.
            clearCache(true)
            clearHistory()
        }
        // Settings, the bridge and the clients are all in place before any loadUrl call.
        configWebSettings()
        addJavascriptBridge()
        setWebClient()
    }

    private fun setWebClient()
    {
        with(webView){
            this.webChromeClient = object : WebChromeClient() {

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }
            }
            webViewClient = object :
                WebViewClient() {
                // The pending timeout is removed before a new one is posted, so only one is ever
                // queued. For example, if a page finishes at 0 s and again at 2 s, one status
                // query runs at 6 s.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    GameLogManager.instance.logWarn(logTag,"on page finished")
                    removeCallbacks(delayRunnable)
                    postDelayed(delayRunnable,4 * 1000)
                }

                override fun onReceivedSslError(
                    view: WebView?, handler: SslErrorHandler,
                    error: SslError
                ) {
                    // When the SDK supplies a handler, that handler decides whether to proceed.
                    // Otherwise the default WebViewClient behaviour cancels the load.
                    val sslHandler = FunGameSdk.getSslHandler()
                    if (sslHandler != null) {
                        sslHandler.showWebSllError(handler,error,context)
                    } else {
                        super.onReceivedSslError(view, handler, error)
                    }
                }

                // Both overloads defer to the default, so the WebView itself follows every
                // navigation.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    return super.shouldOverrideUrlLoading(view,request)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

    }

    fun loadUrl(url:String)
    {
        webView.loadUrl(url)
    }

    /**
     * The message is built from the action name, an empty second field and the params, then
     * serialized. The JSON is pasted directly into the script as an object literal argument.
     * resultCallback receives the script's result and may be null. evaluateJavascript must be
     * called on the UI thread.
     */
    fun sendNativeToWeb(actionName:String,param:Map<String,Any>?,resultCallback:ValueCallback<String>?)
    {
        val json = GameJsonUtils.toJson(NativeToWebMessage(actionName,"",param))
        GameLogManager.instance.logWarn(logTag, "nativeToWeb method: nativeToH5 , data: " + json)
        webView.evaluateJavascript("androidJsObj.nativeToH5($json)",resultCallback)
    }

    fun hideLoading()
    {
        loadingView?.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        GameLogManager.instance.logWarn(logTag,"game container on attached to window")
    }

    /**
     * Detachment alone tells the SDK to destroy, whether or not destroyWebView has been called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        GameLogManager.instance.logWarn(logTag,"game container on detached to window")
        FunGameSdk.sendDestroy()
    }

    /**
     * Only ON_RESUME and ON_PAUSE are forwarded. All other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_RESUME ->{
                GameLogManager.instance.logWarn(logTag,"game container on resume")
                FunGameSdk.sendResume()
            }
            Lifecycle.Event.ON_PAUSE ->{
                GameLogManager.instance.logWarn(logTag,"game container on pause")
                FunGameSdk.sendPause()
            }
            else -> {}
        }

    }

    /**
     * Cancels the pending status query first, so it cannot fire after the WebView is gone. The
     * WebView must not be used after this call.
     */
    fun destroyWebView()
    {
        removeCallbacks(delayRunnable)
        webView.destroy()
    }

    /**
     * Repeated values are ignored. For example, calls with 35, 35 and 40 show the overlay and set
     * "35%", then skip the second call, then set "40%".
     */
    fun updateProgress(percent:Int)
    {
        if(percent != progressPercent)
        {
            progressPercent = percent
            // When loadingView is null, the safe calls make this a no-op, and only the label is
            // updated.
            if(loadingView == null || loadingView.visibility != View.VISIBLE){
                loadingView?.visibility = View.VISIBLE
            }
            progressText?.text =  "$percent%"
        }
    }
    fun loadIcon(iconPath:String)
    {
        // Glide refuses to start a load for a destroyed Activity, so the method returns without
        // loading.
        if(iconView.context is Activity && (iconView.context as Activity).isDestroyed)
        {
            return
        }
        // Trims the path, centre-crops and rounds the corners, then caches the transformed result
        // on disk. The image is applied as the view's background rather than its source.
        Glide.with(iconView.context)
            .load(iconPath.trim())
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(
                CenterCrop(),
                RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.game_icon_corner_radius))
            )
            .into(object :CustomTarget<Drawable>(){

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    GameLogManager.instance.logWarn(logTag, "loadIcon onResourceReady:")
                    iconView.background = resource
                }
                // When the request is cleared, the background is reset to the placeholder, which
                // is null when none was configured.
                override fun onLoadCleared(placeholder: Drawable?) {
                    iconView.background = placeholder
                    GameLogManager.instance.logError(logTag, "loadIcon error: ")
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    GameLogManager.instance.logWarn(logTag, "loadIcon started:")
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    GameLogManager.instance.logError(logTag, "loadIcon failed:")
                }
            })
    }

    fun setHandleMsgListener(listener:((WebGameMessage)->Unit)?)
    {
        this.handleMsgListener = listener
    }

}
