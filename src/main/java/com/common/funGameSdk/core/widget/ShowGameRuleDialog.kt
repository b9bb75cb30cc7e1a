/*
 * Shows a game-rules web page in a dialog with a title and a close icon. onCreate inflates the
 * layout, finds the views and sets the localized title. It then makes the window undimmed and
 * transparent, configures the WebView with the same settings the game container uses, and loads
 * the URL passed to the constructor. After each page load a status query is scheduled. TLS errors
 * are put to the user in a confirmation alert.
 */
package com.common.funGameSdk.core.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.common.fun_game_sdk.R
import com.common.funGameSdk.FunGameSdk
import com.common.funGameSdk.core.log.GameLogManager
import com.common.funGameSdk.core.utils.GameCommonUtil
import java.io.File

class ShowGameRuleDialog(c:Context,private val url:String, contentWidth:Int = 0, contentHeight:Int = 0, titleHeight:Int = 0, closeIconSize:Int = 0) :Dialog(c) {

    /**
     * Stays null until onCreate, and configWebSettings returns early while it is null.
     */
    private var webView : WebView? = null
    private var closeIcon: ImageView? = null
    private var titleView: TextView? = null

    private val logTag:String = "ShowGameRuleDialog"

    /**
     * Uses the same cache path and settings as the game container, so both share one webCache
     * directory.
     */
    private fun configWebSettings() {
        val webSettings = webView?.settings ?: return
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true // 开启 DOM storage API 功能
        var cacheDirPath:String

        //设置数据库缓存路径
        val appContext = FunGameSdk.getAppContext()
        val externalFilesDir = appContext?.getExternalFilesDir(null)
        if (externalFilesDir != null) {
            cacheDirPath = externalFilesDir.path + File.separator + "webCache"
        } else {
            cacheDirPath = FunGameSdk.getAppContext()?.cacheDir?.path + File.separator + "webCache"
        }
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
        webSettings.userAgentString = webSettings.userAgentString + "_FunGameSdk_"
    }


    private fun initWebView() {
        webView?.apply {
            settings?.apply {
                javaScriptEnabled = true
            }
            configWebSettings()

            this.webChromeClient = object : WebChromeClient() {

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }
            }
            webViewClient = object :
                WebViewClient() {

                // Nothing removes earlier posts, so each page-finished event triggers its own
                // status query four seconds later.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    GameLogManager.instance.logWarn(logTag,"on page finished")
                    postDelayed(
                        { FunGameSdk.queryGameStatus() },
                        4 * 1000.toLong()
                    )
                }

                // Asks the user before continuing. Confirm calls proceed, and Cancel calls cancel.
                // The labels are looked up by resource name, with English text used when the
                // resource is missing.
                override fun onReceivedSslError(
                    view: WebView?, handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    val builder =
                        AlertDialog.Builder(context)
                    builder.setMessage(
                        GameCommonUtil.instance.getStringResource(context,"fun_game_web_safe_tips", "The connection you have established with this site is not secure. Please do not enter any sensitive information on this site.")
                    )
                        .setPositiveButton(GameCommonUtil.instance.getStringResource(context,"fun_game_web_safe_ok","Confirm"
                        )
                        ) { dialog, which -> handler?.proceed() }.setNegativeButton(
                            GameCommonUtil.instance.getStringResource(context,"fun_game_web_safe_cancel","Cancel"),
                            DialogInterface.OnClickListener { dialog, which -> handler?.cancel() })
                        .show()

                }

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

    /**
     * setContentView must run before the findViewById calls. initWebView needs webView found, and
     * loadUrl runs only after the clients are installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_game_rule)
        titleView = findViewById(R.id.title_text)
        webView = findViewById(R.id.web_view)
        closeIcon = findViewById(R.id.close_icon)
        titleView?.text = GameCommonUtil.instance.getStringResource(context,"fun_game_rules","Game Rules")
        // Back presses and touches outside the window both dismiss the dialog.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        window?.attributes?.apply {
            dimAmount = 0f
        }
        // 窗口背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

        initWebView()

        closeIcon?.setOnClickListener {
            dismiss()
        }

        webView?.loadUrl(url)
    }

}
