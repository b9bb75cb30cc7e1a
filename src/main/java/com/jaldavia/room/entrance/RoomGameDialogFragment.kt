/*
 * Hosts a game web page in a dialog, with an optional draggable animated banner on top of it.
 * onViewCreated reads the "url" argument and appends the dialog height. It then takes a
 * GameWebView from GameWebView.obtain(), attaches it to gameContainer and shows a progress dialog
 * until the web view reports onDismiss. onPause and onResume switch JavaScript off and on and call
 * page hooks. EventBus handlers close the dialog, forward earphone state and show or hide the
 * banner. EventBus registration and the LiveDataBus observer happen only when arguments exist, and
 * onDestroyView undoes the web view setup and unregisters.
 */
package com.jaldavia.room.entrance

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.game.GameWebView
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogFragmentGameBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.prize.bean.InputRankShowInfo
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import java.io.File
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   : GameFragmentDialog
 */
@Route(path = "/MGGlobal/GameFragmentDialog")
class RoomGameDialogFragment : BaseDialogFragment() {
    /**
     * Holds the URL after formatting and the added clientVisHeight parameter. It stays empty when
     * the "url" argument is missing or empty, and onDestroyView checks it for "fruitGame".
     */
    private var mUrl: String = ""
    private lateinit var mBinding: RoomDialogFragmentGameBinding
    /**
     * Assigned only when the URL is non-empty, so the lifecycle methods check isInitialized before
     * using it.
     */
    private lateinit var mGameWebView: GameWebView
    /**
     * Created lazily by showProgress and nulled by dismissProgress, so the next show builds a
     * fresh dialog.
     */
    private var mProgressDialog: BaseProgressDialog? = null

    /**
     * Default dialog height in pixels, read from the app context when the fragment is constructed;
     * toInt() drops the fraction.
     */
    private val mHeight = BaseApp.gContext.resources.getDimension(R.dimen.room_game_dialog_height).toInt()

    override fun getContentView(): View {
        mBinding = RoomDialogFragmentGameBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getGravity(): Int {
        // Centered only when the "isCenter" argument is true; a missing argument or false gives
        // bottom gravity.
        return if (arguments?.getBoolean("isCenter", false) == true) Gravity.CENTER else Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        // Positive values and the MATCH_PARENT/WRAP_CONTENT sentinels pass through unchanged. For
        // example, 600 gives 600 and -1 gives -1, while a missing key (0) or -5 falls back to
        // mHeight.
        val bundle = arguments ?: return mHeight
        val height = bundle.getInt("height", 0)
        return when {
            height > 0 || height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                height
            }
            else -> mHeight
        }
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun isDimAmount(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseGameView(event: CommonAction.OnCloseGameView) {
        L.info(TAG, "onCloseGameView")
        // dismissAllowingStateLoss lets the close work even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * Built once by showGameBanner; later events only toggle its visibility.
     */
    private var mBannerLayout: FrameLayout? = null

    override fun onDestroyView() {
        CoreUtils.send(RoomAction.OnCloseGameDialog())
        if (::mGameWebView.isInitialized) {
            // Clears the progress listener before releasing the JS, so onDismiss no longer reaches
            // this fragment.
            mGameWebView.setProgressChange(null)
            mGameWebView.releaseGameJs()
        }
        super.onDestroyView()

        val activityUrl = mUrl
        // Logs event "11" under "200000" only for URLs containing "fruitGame".
        if (activityUrl != null && activityUrl.contains("fruitGame")) {
            var json = JsonParserUtil.toJson(BaseLogAction("11"))
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("200000", json)
        }

        // Detaches the web view and the banner from the container.
        mBinding.gameContainer.removeAllViews()

        // Pairs with CoreUtils.register in onViewCreated.
        CoreUtils.unregister(this)
        dismissProgress()
        L.info(TAG, "onDestroyView")
    }

    companion object {
        private const val TAG = "RoomGameDialogFragment"

        /**
         * Reached through the web view's onDismiss callback and hides the loading dialog once the
         * page signals it.
         */
        fun onWebDismiss(it: RoomGameDialogFragment) {
            it.dismissProgress()
        }

        private fun onInsertResult(it: String) {
        }

        private fun onPullOutResult(it: String) {
        }

        private fun onPauseResult(it: String) {
        }

        private fun onResumeResult(it: String) {
        }

        /**
         * Bound to "ROOM_BOSS_PRICE_CLOSE"; any posted value, null included, dismisses the dialog.
         */
        private fun dismissOnBossPriceClose(it: RoomGameDialogFragment, any: Any?) {
            it.dismissAllowingStateLoss()
        }


        /**
         * Drags the banner by rewriting its margins and treats a short press as a click. The Ref
         * holders carry state from ACTION_DOWN to later events, because one listener is created
         * per banner.
         */
        private fun onBannerTouch(downTimeMillis: Ref.LongRef, xDelta: Ref.IntRef, yDelta: Ref.IntRef, widthPixels: Int,
                                  heightPixels: Int, topLimit: Int, jumpUrl: String?, it: RoomGameDialogFragment,
                                  key: String?, tipView: View, view: View, event: MotionEvent): Boolean {
            try {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                // Masking with 0xff strips the pointer index, so secondary-finger events become
                // ACTION_POINTER_* and match no branch.
                val action = event.action and 0xff
                L.debug(TAG, "action:$action")

                when (action) {
                    MotionEvent.ACTION_DOWN -> {//获取手指按下的横纵坐标
                        // Records the press time and the finger's offset from the view's top-left,
                        // so the view keeps the same grab point while moving. For example, rawX
                        // 300 with leftMargin 250 gives xDelta 50.
                        downTimeMillis.element = System.currentTimeMillis()
                        //layoutParams的leftMargin和topMargin
                        var layoutParams = view.layoutParams as FrameLayout.LayoutParams
                        //手指距离控件边缘的距离xDelta
                        xDelta.element = x - layoutParams.leftMargin
                        //手指距离控件边缘的距离yDelta
                        yDelta.element = y - layoutParams.topMargin
                    }

                    MotionEvent.ACTION_UP -> { //获取手指放开的横纵坐标
                        // Anything under 150 ms from the press counts as a click, however far the
                        // finger moved. The key is stored under "INPUT_RANK_SHOW"+key so that
                        // later banners start with the tip hidden.
                        if (System.currentTimeMillis() - downTimeMillis.element < 150) {
                            L.debug(TAG, "banner click")
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                CommonWebViewActivity.start(it.requireActivity(), jumpUrl!!)
                                Config.getInstance(BaseApp.gContext).setString("INPUT_RANK_SHOW$key", key)
                                tipView.visibility = View.GONE
                            }
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {//获取手指移动的横纵坐标
                        var layoutParams = view.layoutParams as FrameLayout.LayoutParams
                        //移动过程中的视图宽高
                        val viewWidth = layoutParams.width
                        val viewHeight = layoutParams.height
                        // Clamps right then bottom, then the top limit, then snaps left to 0 below
                        // 10. With widthPixels 1080, width 150, rawX 1100 and xDelta 50, left 1050
                        // becomes 930. Negative left values also snap to 0, and topLimit wins over
                        // the bottom clamp.
                        var left = x - xDelta.element
                        var top = y - yDelta.element
                        //不超出右边界
                        if (left > widthPixels - viewWidth) {
                            left = widthPixels - viewWidth
                        }
                        //不超出下边界
                        if (top > heightPixels - viewHeight) {
                            top = heightPixels - viewHeight
                        }
                        //不超出顶部限制
                        if (top < topLimit) top = topLimit
                        //靠近左边时贴边
                        if (left < 10) left = 0
                        L.debug(TAG, "topMargin:$top leftMargin:$left")

                        layoutParams.topMargin = top
                        layoutParams.leftMargin = left
                        view.layoutParams = layoutParams
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as layout params that are not FrameLayout params, is only
                // printed; the method still returns true and consumes the gesture.
                e.printStackTrace()
            }
            return true
        }

    }

    private fun showProgress() {
        var ctx = activity
        // Does nothing without a live host activity, since the progress dialog needs a valid
        // window.
        if (ctx == null || ctx.isDestroyed || ctx.isFinishing) {
            return
        }
        if (mProgressDialog == null) {
            mProgressDialog = BaseProgressDialog(context)
        }
        mProgressDialog?.show()
    }

    private fun dismissProgress() {
        mProgressDialog?.dismiss()
        mProgressDialog = null
    }

    @SuppressLint("ClickableViewAccessibility")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInputRankShowInfo(event: InputRankShowInfo) {
        L.info(TAG, "onInputRankShowInfo")
        try {
            // An ifShow of 1 shows or builds the banner; any other value only hides an existing
            // one.
            if (1 == event.ifShow) {
                showGameBanner(event)
            } else {
                mBannerLayout?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showGameBanner(config: InputRankShowInfo) {
        try {
            var bannerLayout = mBannerLayout
            // An existing banner is just made visible again; the new config's position, jump URL
            // and key are not applied.
            if (bannerLayout != null) {
                bannerLayout.visibility = View.VISIBLE
                return
            }

            // Without a context nothing is built and mBannerLayout stays null, so the next event
            // tries again.
            val ctx = context ?: return
            bannerLayout = FrameLayout(ctx)
            bannerLayout.id = R.id.game_banner_layout
            bannerLayout.layoutParams = FrameLayout.LayoutParams(
                    bannerLayout.resources.getDimensionPixelSize(R.dimen.game_banner_size),
                    bannerLayout.resources.getDimensionPixelSize(R.dimen.game_banner_size))

            val imageView = SVGAImageView(ctx)
            imageView.id = R.id.game_banner_svga
            imageView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )

            // Small marker at the top-end corner; its top margin equals its own size.
            val tipView = View(ctx)
            tipView.id = R.id.game_banner_tip
            val laParams = FrameLayout.LayoutParams(
                    tipView.resources.getDimensionPixelSize(R.dimen.game_banner_tip_size),
                    tipView.resources.getDimensionPixelSize(R.dimen.game_banner_tip_size))
            laParams.gravity = Gravity.END
            laParams.topMargin = tipView.resources.getDimensionPixelSize(R.dimen.game_banner_tip_size)
            laParams.marginEnd = tipView.resources.getDimensionPixelSize(R.dimen.game_banner_tip_margin_end)

            tipView.layoutParams = laParams

            tipView.background = ContextCompat.getDrawable(tipView.context, R.drawable.game_banner_tip_bg)

            bannerLayout.addView(imageView)
            bannerLayout.addView(tipView)
            // Added after the web view when both exist, so the banner draws on top of the game.
            mBinding.gameContainer.addView(bannerLayout)
            mBannerLayout = bannerLayout

            var parser = SVGAParser(ctx)
            // Decodes the asset asynchronously and plays it on completion; a failed decode is only
            // logged.
            parser.decodeFromAssets("chest_trembling.svga", object : SVGAParser.ParseCompletion {
                override fun onError() {
                    L.info(TAG, "anim onError")
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    imageView.setImageDrawable(drawable)
                    imageView.startAnimation()
                }
            }, object : SVGAParser.PlayCallback {
                override fun onPlay(file: List<File>) {
                    L.debug(TAG, "anim onPlay")
                }

            })

            val pos = config.position
            val jumpUrl = config.jumpUrl
            val key = config.gameActivityKey
            // The tip shows only when the key is non-empty and its stored value differs from the
            // key, meaning this key's banner was never clicked.
            if (!TextUtils.isEmpty(key)) {
                //点击过了
                if (key == Config.getInstance(BaseApp.gContext).getString("INPUT_RANK_SHOW$key", null)) {
                    tipView.visibility = View.GONE
                } else {
                    tipView.visibility = View.VISIBLE
                }
            } else {
                tipView.visibility = View.GONE
            }


            // height is this fragment's getHeight(), either pixels or a -1/-2 sentinel. It becomes
            // the drag's bottom bound, while the width comes from the display metrics.
            var heightPixels = height
            var widthPixels = resources.displayMetrics.widthPixels
            L.info(TAG, "mHeightPixels:$heightPixels mWidthPixels:$widthPixels")

            // Four percent of the height; for example, 800 gives 32.
            val topLimit = (heightPixels * 0.04).toInt()

            // Position 1 puts the banner at the top right at topLimit, position 2 at the left edge
            // at 20% of the height (160 for 800), and any other value at the left edge at
            // topLimit.
            when (pos) {
                1 -> {
                    var laParams = (bannerLayout.layoutParams as FrameLayout.LayoutParams)
                    laParams.leftMargin = widthPixels - laParams.width
                    laParams.topMargin = topLimit
                    bannerLayout.layoutParams = laParams
                }
                2 -> {
                    var laParams = (bannerLayout.layoutParams as FrameLayout.LayoutParams)
                    laParams.topMargin = (heightPixels * 0.2).toInt()
                    bannerLayout.layoutParams = laParams
                }
                else -> {
                    var laParams = (bannerLayout.layoutParams as FrameLayout.LayoutParams)
                    laParams.topMargin = topLimit
                    bannerLayout.layoutParams = laParams
                }
            }

            // Fresh holders per banner, shared by all its touch events.
            val downTimeMillis = Ref.LongRef()
            val xDelta = Ref.IntRef()
            val yDelta = Ref.IntRef()
            bannerLayout.setOnTouchListener { v, event ->
                onBannerTouch(downTimeMillis, xDelta, yDelta, widthPixels, heightPixels, topLimit, jumpUrl,
                        this, key, tipView, v, event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments there is no web view, no EventBus registration and no LiveDataBus
        // observer.
        val bundle = arguments ?: return
        CoreUtils.register(this)

        L.info(TAG, "onViewCreated ")
        mUrl = bundle.getString("url", "")!!
        L.debug(TAG, "onViewCreated mUrl1: $mUrl")

        if (TextUtils.isEmpty(mUrl)) {
            dismissProgress()
        } else {
            // Uses getHeight(), so the page receives the same value the dialog window uses,
            // including -1 or -2.
            val height = height
            mUrl = WebManager.addParam(WebManager.formatUrl(mUrl),
                    "clientVisHeight", height)
            L.debug(TAG, "onViewCreated mUrl2: $mUrl")
            showProgress()

            // Both checks run on the formatted URL and call release before obtain() below.
            if (mUrl.contains("autoRemove=1")) GameWebView.release()

            if (mUrl.contains(WebUrl.getWarningUrl())) {
                L.info(TAG, "WarningUrl release")
                GameWebView.release()
            }
            mGameWebView = GameWebView.obtain()
            var parent: ViewParent? = mGameWebView.parent
            // A view can have only one parent, and addView would throw IllegalStateException if it
            // were still attached elsewhere.
            if (parent != null && parent is ViewGroup) {
                parent.removeView(mGameWebView)
            }

            mGameWebView.setProgressChange(object : GameWebView.OnProgressChange {
                override fun onDismiss() {
                    onWebDismiss(this@RoomGameDialogFragment)
                }
            })
            mGameWebView.loadGameUrl(mUrl)

            mGameWebView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
            mBinding.gameContainer.addView(mGameWebView)

            // onPause can turn JavaScript off; it is switched back on for the instance obtained
            // here.
            mGameWebView.settings.javaScriptEnabled = true
            mGameWebView.resetJsInterface()

            StatHelper.bindWebView(mGameWebView)
        }

        // Observes with this fragment as the lifecycle owner.
        LiveDataBus.with("ROOM_BOSS_PRICE_CLOSE")
                .observe(this) { dismissOnBossPriceClose(this, it) }
    }

    override fun onPause() {
        super.onPause()
        if (!::mGameWebView.isInitialized) return
        try {
            // Calls the page's onPause() first. JavaScript is turned off only while a JS interface
            // is attached, and then the WebView itself is paused.
            mGameWebView.evaluateJavascript("onPause()") { onPauseResult(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (mGameWebView.isJsInterfaceAttached()) {
            mGameWebView.settings.javaScriptEnabled = false
        }
        mGameWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!::mGameWebView.isInitialized) return
        // JavaScript is enabled and the WebView resumed before onResume() is evaluated, so the
        // page hook can run. clearJsInterface follows the evaluate call.
        mGameWebView.settings.javaScriptEnabled = true
        mGameWebView.onResume()
        try {

            mGameWebView.evaluateJavascript("onResume()") { onResumeResult(it) }
            mGameWebView.clearJsInterface()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEarPhoneStateChange(event: CommonAction.OnEarPhoneStateChange) {
        // Calls onInsert() or onPullOut() in the page depending on the headset state; results are
        // ignored.
        if (event.isConnected()) {
            mGameWebView.evaluateJavascript("onInsert()", ::onInsertResult)
        } else {
            mGameWebView.evaluateJavascript("onPullOut()", ::onPullOutResult)
        }
    }
}
