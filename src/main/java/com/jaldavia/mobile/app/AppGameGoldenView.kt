/*
 * Shows a golden game banner. updateView takes one AppGameGolden and fills the name marquee, a
 * line of colored text, the banner and avatar images, and their sizes and offsets, then binds a
 * click on the banner image. The click goes to the static onSkipClick. It reads the top activity
 * to choose between the half-screen URL and the full skip URL, and reports a game entrance stat
 * when the URL holds a game id. It then opens a web page or a half-screen game view, and may log
 * an event afterwards. Every constructor inflates binding first, so updateView can run on any
 * instance.
 */
package com.jaldavia.mobile.app

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonViewGameGoldenBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.app.AppGameGolden
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.TextColor
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.app.log.LogGameBanner
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil

class AppGameGoldenView : BaseFrameLayout {
    constructor(context: Context?) : super(context) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initBinding(context)
    }

    /**
     * Inflated with attachToRoot true in each constructor, so the layout is already this view's
     * child when updateView runs.
     */
    lateinit var binding: CommonViewGameGoldenBinding
    private val tag = "AppGameGoldenView"

    private fun initBinding(context: Context?) {
        binding = CommonViewGameGoldenBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateView(data: AppGameGolden) {
        L.info(tag, "updateView data: $data")
        val name = data.nick

        with(binding) {
            marqueeText.text = name
        }

        // The app's language resource picks a per-language color list; for example "ru_RU" uses
        // ruTextColors, and any other code gets null here.
        val lang =
            ResUtils.getText(R.string.app_language)

        val textColors = mutableListOf<TextColor>()
        val colors = when (lang) {
            "ar_AE" -> {
                data.aeTextColors
            }

            "in_ID" -> {
                data.inTextColors
            }

            "ru_RU" -> {
                data.ruTextColors
            }

            "th_TH" -> {
                data.thTextColors
            }

            else -> null
        }
        if (!colors.isNullOrEmpty()) {
            textColors.addAll(colors)
        }
        // Fallback: when the language list is null or empty (say ru_RU with an empty
        // ruTextColors), the default textColors list is used; if both are empty, neither the color
        // nor nameText is touched, so earlier values stay.
        if (textColors.isEmpty() && data.textColors.isNullOrEmpty().not()) {
            textColors.addAll(data.textColors)
        }
        if (textColors.isNotEmpty()) {
            // Entry 0 only sets the marquee's color; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            binding.marqueeText.setTextColor(Color.parseColor(textColors[0].color))

            // Entries from index 1 on are appended as colored spans, so with three entries
            // nameText shows the text of entries 1 and 2, and with one entry nameText becomes
            // empty.
            val style = SpannableStringBuilder("")
            for (i in 1 until textColors.size) {
                TextViewUtils.appendColoredText(style, textColors[i].text, textColors[i].color)
            }
            binding.nameText.text = style
        }

        // Sizes arrive in dp and are converted to pixels; reassigning layoutParams makes the view
        // request a new layout so the new size takes effect.
        binding.badgeImage.layoutParams.apply {
            height = DensityUtil.dp2px(BaseApp.gContext, data.bannerHeight)
            width = DensityUtil.dp2px(BaseApp.gContext, data.bannerWidth)
            binding.badgeImage.layoutParams = this
        }

        binding.infoLayout.layoutParams.apply {
            // This cast throws ClassCastException unless infoLayout's params are FrameLayout
            // params; the margins place it newAvatarX and newAvatarY dp from the top left.
            this as FrameLayout.LayoutParams
            val top = DensityUtil.dp2px(BaseApp.gContext, data.newAvatarY)
            topMargin = top
            val left = DensityUtil.dp2px(BaseApp.gContext, data.newAvatarX)
            leftMargin = left
            binding.infoLayout.layoutParams = this
        }

        binding.avatarImage.layoutParams.apply {
            // The same rule applies here: avatarImage must carry LinearLayout params or the cast
            // throws.
            this as LinearLayout.LayoutParams
            height = DensityUtil.dp2px(BaseApp.gContext, data.avatarHeight)
            width = DensityUtil.dp2px(BaseApp.gContext, data.avatarWidth)
            binding.avatarImage.layoutParams = this
        }
        ImageLoadUtils.loadImageAuto(
            context,
            data.newBannerUrl,
            binding.badgeImage
        )
        ImageLoadUtils.loadDefaultImage(
            context,
            data.avatarUrl,
            binding.avatarImage
        )

        // The listener is replaced on every updateView, so a click always uses the data passed in
        // last.
        binding.badgeImage.setOnClickListener {
            onSkipClick(data, this, it)
        }
    }

    companion object {
        private fun onSkipClick(
            data: AppGameGolden, view: AppGameGoldenView, v: View
        ) {
            // Nothing happens without a skipUrl, even if skipHalfUrl is set, so data.skipUrl is
            // non-empty for the rest of the method.
            if (TextUtils.isEmpty(data.skipUrl)) {
                return
            }
            // This also stops when no activity is on the stack.
            val currentActivity = BaseApp.gStack.topActivity ?: return
            val activityName = currentActivity.localClassName
            val roomId: Long
            val skipUrl: String
            // On a room or live screen, the stat below uses the current room id and the
            // half-screen URL; elsewhere roomId is 0 and skipUrl is used.
            if (activityName.contains("RoomActivity") || activityName.contains("LiveActivity")) {
                roomId = SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
                skipUrl = data.skipHalfUrl
            } else {
                roomId = 0
                skipUrl = data.skipUrl
            }
            // The stat is sent only when the chosen URL holds a game id, and the URL it reports
            // has its token removed.
            if (GameManager.hasGameId(skipUrl)) {
                val gameId = GameManager.getGameId(skipUrl)
                StatHelper.reportGameEntranceClick(
                    3,
                    roomId,
                    gameId,
                    GameManager.getUrlWithoutToken(skipUrl)
                )
            }
            if (currentActivity is CommonWebViewActivity) {
                val original = currentActivity.currentUrl
                val isWebViewReady = currentActivity.isWebViewReady
                // 追加 le=0 参数
                var deliverUrl: String? = data.skipUrl
                // Example: "x?a=1" becomes "x?a=1&le=0", "x?" becomes "x?le=0", and "x" becomes
                // "x?le=0".
                if (deliverUrl != null) {
                    deliverUrl = if (deliverUrl.contains("?")) {
                        if (deliverUrl.endsWith("?")) {
                            "${deliverUrl}le=0"
                        } else {
                            "${deliverUrl}&le=0"
                        }
                    } else {
                        "$deliverUrl?le=0"
                    }
                }
                // TextUtils.isEmpty is true for null, so the !! below is only reached with a
                // non-null URL; a page whose URL holds "golden" opens nothing.
                if (TextUtils.isEmpty(original)) {
                    CommonWebViewActivity.startWithOptions(
                        currentActivity, deliverUrl, isWebViewReady, null
                    )
                } else if (!(original!!.contains("golden"))) {
                    CommonWebViewActivity.startWithOptions(
                        currentActivity, deliverUrl, isWebViewReady, null
                    )
                    // 当前已是golden页面时不重复加载
                }
            } else {
                // 在房间内弹出半屏页面，否则打开全屏页面
                if (data.skipType == 5) {
                    // With skipType 5, a room screen gets a half-screen game view posted through
                    // CoreUtils.send, with a height worked out from the URL, while other screens
                    // open skipUrl full screen.
                    if (activityName.contains("RoomActivity") || activityName.contains("LiveActivity")) {
                        val url = data.skipHalfUrl
                        if (!TextUtils.isEmpty(url)) {
                            CoreUtils.send(
                                CommonAction.OnShowGameView(
                                    url,
                                    StringUtils.getDialogHeight(BaseApp.gStack.topActivity, url)
                                )
                            )
                        } else {
                            L.error(view.tag, "${data.nick} url is null")
                        }
                    } else {
                        CommonWebViewActivity.start(view.context, data.skipUrl)
                    }
                } else {
                    // 其他页面打开新页面
                    CommonWebViewActivity.start(view.context, data.skipUrl)
                }
            }
            // The top activity is read again here instead of reusing currentActivity; the event is
            // logged only when its class name contains MainActivity and CommonConstant.level is 3.
            val topActivity = BaseApp.gStack.topActivity
            val topName = topActivity?.localClassName ?: ""
            if (topName.contains("MainActivity") && CommonConstant.level == 3) {
                SC.get(IAppSvr::class.java).logCtrl
                    .tryLogEvents(
                        "100005",
                        JsonParserUtil.toJson(LogGameBanner("296", data.skipUrl))
                    )
            }

        }
    }


}
