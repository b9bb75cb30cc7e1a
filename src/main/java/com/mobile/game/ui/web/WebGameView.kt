/*
 * Shows a web game in the bound web view and bridges it with native code. initData wires the web
 * view's event listener and observes three delegate LiveData streams: game info sets the icon and
 * background, progress drives the download overlay, and the game URL starts page loading. roomId,
 * gameId and authCode should be set before initData, which passes gameId and authCode to authGame
 * and later reads authCode and roomId into the URL. notifyWeb sends JSON messages to the page.
 */
package com.mobile.game.ui.web

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.webkit.ValueCallback
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.RoundedCornersTransformation
import com.mobile.game.data.model.WebGameMessage
import com.mobile.game.databinding.ViewWebGameBinding
import com.mobile.game.support.ktx.moshi
import com.mobile.game.ui.base.GameView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebGameView : GameView<WebGameViewDelegate, ViewWebGameBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun notifyWeb(
        actionName: String, param: Map<String, Any?>?,
        resultCallback: ValueCallback<String>? = null
    ) {
        val notifyWeb = WebGameMessage(actionName, "", param)
        // If serialization throws, json is null and the script becomes
        // androidJsObj.nativeToH5(null), so the page is still called.
        val json = try {
            val moshiAdapter = moshi.adapter(WebGameMessage::class.java)
            moshiAdapter.toJson(notifyWeb)
        } catch (e: Exception) {
            null
        }
        logI("nativeToWeb method: nativeToH5 , data: $json")
        // Posting defers the call to the view's message queue, so notifyWeb may be called off the
        // UI thread, where evaluateJavascript must run.
        viewBinding.webView.post {
            viewBinding.webView.evaluateJavascript(
                "androidJsObj.nativeToH5($json)",
                resultCallback
            )
        }
    }

    override fun initData(
        viewLifecycleOwner: LifecycleOwner,
        viewDelegate: WebGameViewDelegate
    ) {
        logI(" $this  initData() ")
        // JS回调
        viewBinding.webView.onEventListener = onEventListener
        // game logo and background
        viewDelegate.gameInfoLiveData.observe(viewLifecycleOwner) { gameInfo ->
            viewBinding.ivIcon.load(gameInfo.icon_url) {
                transformations(RoundedCornersTransformation(30f))
            }
            // A custom target sets the drawable on the parent layout only on success; a failed
            // load leaves the previous background.
            val request = ImageRequest.Builder(context)
                .data(gameInfo.background_url)
                .target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        super.onSuccess(result)
                        viewBinding.rlParent.background = result
                    }
                })
                .build()
            viewBinding.ivIcon.context.imageLoader.enqueue(request)
        }
        // download progress
        viewDelegate.loadGameProgressLiveData.observe(viewLifecycleOwner) { progress ->
            viewBinding.flDownloadProgress.isVisible = progress <= 100
            viewBinding.tvProgress.text = "$progress%"
        }
        // game url
        viewDelegate.gameUrlLiveData.observe(viewLifecycleOwner) { url ->
            viewDelegate.coroutineScope()?.launch(Dispatchers.Main) {
                // The overlay is hidden and the view waits 300 ms before loading; if the
                // delegate's scope is null, nothing loads.
                viewBinding.flDownloadProgress.isVisible = false
                delay(300)
                // The URL must already contain a query string. For example, "g?x=1" becomes
                // "g?x=1&code=abc&bizRoomId=7". A null authCode is appended as the text "null"; a
                // null roomId as an empty value.
                val fUrl = "$url&code=$authCode&bizRoomId=${roomId.orEmpty()}"
                logI("${this@WebGameView} load url $fUrl")
                viewBinding.webView.loadUrl(fUrl)
                viewBinding.webView.isVisible = true
            }
        }

        // A null gameId is sent as an empty string, while authCode is passed as is and may be
        // null.
        viewDelegate.authGame(authCode, gameId ?: "")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        viewBinding.webView.onDestroy()
    }

    /**
     * The web view is told to close first, then the delegate gets the current roomId; with no
     * delegate, only the web view closes.
     */
    override fun closeGame() {
        logI(" $this  closeGame() ")
        viewBinding.webView.closeGame()
        viewDelegate()?.closeGame(roomId)
    }

    /**
     * Appended to the URL as bizRoomId and passed to the delegate's closeGame.
     */
    var roomId: String? = null

    var gameId: String? = null

    /**
     * Read once by authGame in initData and again when the game URL arrives.
     */
    var authCode: String? = null
}
