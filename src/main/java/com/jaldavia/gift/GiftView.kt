/*
 * Stacks an MP4 player under an SVGA player and routes every effect request through playEffect.
 * playEffect picks the SVGA view, a cached MP4 file or a download followed by MP4 playback. An
 * optional end action rides with each request: for SVGA it waits in svgaEndAction until the
 * one-loop animation finishes, and for MP4 the player callback runs it. The presenter supplies
 * seat points for flying gift pictures. Lucky banners are added as child views and removed through
 * the effect helper.
 */
package com.jaldavia.gift

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.base.core.BaseAction
import com.base.core.EffectInfo
import com.base.core.gift.GiftMessage
import com.jaldavia.core.service.SC
import com.jaldavia.gift.doubles.EffectHelper
import com.jaldavia.gift.doubles.GiftLuckyEffectView
import com.jaldavia.gift.doubles.GiftLuckyWinEffectView
import com.jaldavia.mobile.gift.GiftAnimCallback
import com.jaldavia.mobile.gift.VapManage
import com.jaldavia.mobile.gift.api.IGiftModuleView
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.gift.DownloadCallback
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.gift.bean.GiftLuckyBanner
import com.jaldavia.ui.mvp.MVPBaseFrameLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qgame.animplayer.AnimView
import java.io.File

/**
 * The room's gift layer, made by GiftModuleSvr.createGiftView over the room's stub. GiftPresenter
 * hands it the room's gift events: a sent gift's picture flies from the sender's seat to each
 * receiver's seat and its effect plays; big, magic and activity effects, the lucky-gift banners.
 * The room screens play their car, boss, tip and box effects through IGiftModuleView. An effect
 * is SVGA, or MP4 (play type 1) played from the downloaded file.
 */
class GiftView(context: Context) : MVPBaseFrameLayout<IGiftView, GiftPresenter>(context), IGiftView, IGiftModuleView {

    private val svgaView = SVGAImageView(context)
    private val animView = AnimView(context)
    private val effectHelper = EffectHelper()
    /** Run once the current SVGA effect ends (the treasure box stores its level then). */
    private var svgaEndAction: BaseAction? = null

    init {
        // Adding svgaView after animView draws the SVGA above the MP4, and both fill the layer.
        addView(animView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        svgaView.visibility = GONE
        // A single loop makes onFinished fire once per effect, which is what releases
        // svgaEndAction.
        svgaView.loops = 1
        val hideOnFinish = GiftEffectViewSvgaCallback(svgaView)
        // Every callback goes to the hiding callback, and only onFinished adds the end action.
        svgaView.callback = object : SVGACallback by hideOnFinish {
            override fun onFinished() {
                hideOnFinish.onFinished()
                val action = svgaEndAction
                // The action is cleared before it runs, so an action that starts a new SVGA effect
                // keeps that effect's own end action.
                svgaEndAction = null
                action?.call()
            }
        }
        // A lucky banner leaves the layer once it has slid out.
        effectHelper.outCallback = { removeView(it) }
    }

    override fun createPresenter() = GiftPresenter()

    private fun playEffect(url: String?, isMp4: Boolean, endAction: BaseAction? = null) {
        // With a null or empty url nothing plays, and endAction is not called either.
        if (url.isNullOrEmpty()) return
        if (!isMp4) {
            // A new SVGA replaces the one showing. The old effect's end action is called now so it
            // is not lost, after the new action has been stored.
            val pending = svgaEndAction
            svgaEndAction = endAction
            pending?.call()
            svgaView.visibility = VISIBLE
            SvgaUtil.drawSvgaEffect(url, svgaView)
            return
        }
        // A non-empty path means the MP4 is already cached and plays at once; otherwise it is
        // downloaded first.
        val path = FileUtil.instance.getCachedFilePath(1, url)
        if (path.isNotEmpty()) {
            playMp4(File(path), endAction)
            return
        }
        SC.get(IGiftService::class.java).giftManager.download(url, "mp4", object : DownloadCallback {
            override fun onDownloadSuccess(path: String) = playMp4(File(path), endAction)

            override fun onDownloadFail() {
                // A failed download still runs the end action, so whoever waits on it goes on
                // without the effect.
                endAction?.call()
            }
        })
    }

    private fun playMp4(file: File, endAction: BaseAction?) {
        VapManage.instance.setCallback(object : GiftAnimCallback {
            // Errors and failures count as completion, so endAction runs whatever the playback
            // outcome.
            override fun onError(errorMsg: String) = onVideoComplete()
            override fun onFailed() = onVideoComplete()
            override fun onVideoStart() {}
            override fun onVideoComplete() {
                endAction?.call()
            }
            override fun onVideoConfigReady(animView: AnimView?, width: Int, height: Int) {}
        }).play(animView, file)
    }

    private fun playGiftEffect(message: GiftMessage) {
        // MP4 is used only with play type 1 and an MP4 url. For example, type 1 with an empty
        // mpFourUrl falls back to the SVGA url.
        if (message.playType == 1 && !message.mpFourUrl.isNullOrEmpty()) {
            playEffect(message.mpFourUrl, true)
        } else {
            playEffect(message.giftVggUrl, false)
        }
    }

    /** The gift's picture flies from the sender's seat to the receiver's; off-seat users have no point. */
    private fun flyGift(message: GiftMessage) {
        // A sender without a seat point starts from bossPoint; a receiver without one cancels the
        // flight.
        val from = presenter.getPlayerPoint(presenter.getChairPlayerPosition(message.uid)) ?: presenter.bossPoint
        val to = presenter.getPlayerPoint(presenter.getChairPlayerPosition(message.targetUid))
        if (from == null || to == null) return
        // The icon is 40 dp square. At density 3 that is 120 px, and the 60 px offsets below
        // center it on each seat point.
        val size = resources.displayMetrics.density * 40
        val picture = ImageView(context)
        addView(picture, LayoutParams(size.toInt(), size.toInt()))
        ImageLoadUtils.loadImage(context, message.giftPic, picture)
        picture.x = from.x - size / 2
        picture.y = from.y - size / 2
        // The picture flies for 1000 ms and is removed from the layer when it lands.
        picture.animate().x(to.x - size / 2).y(to.y - size / 2).setDuration(1000)
            .withEndAction { removeView(picture) }.start()
    }

    override fun showGifts(messages: List<GiftMessage>, isRepeat: Boolean) {
        for (message in messages) {
            // Each message flies its picture and then starts its effect, in list order.
            flyGift(message)
            playGiftEffect(message)
        }
    }

    /**
     * A big gift plays only its effect, with no flying picture.
     */
    override fun showBigGift(message: GiftMessage) = playGiftEffect(message)

    override fun showLuckyBanner(onGiftLuckyBannerRoute: List<GiftLuckyBanner>) {
        for (banner in onGiftLuckyBannerRoute) {
            // Double-win banners use the win view; all others use the plain lucky view.
            val view: FrameLayout = if (banner.isDoubleWin) {
                GiftLuckyWinEffectView(context).apply { showBanner(banner) }
            } else {
                GiftLuckyEffectView(context).apply { showBanner(banner) }
            }
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            // The slide is posted to run after this call returns, once the banner has been added
            // to the layer.
            view.post { effectHelper.slideInThenHold(view) }
        }
    }

    /**
     * Magic effects are always played as SVGA.
     */
    override fun showGiftMagic(onShowGiftMagicView: GiftMessage) =
        playEffect(onShowGiftMagicView.giftMagicVggUrl, false)

    /**
     * Type 1 plays the url as MP4, and any other type plays it as SVGA.
     */
    override fun showGiftEffect(url: String?, type: Int) = playEffect(url, type == 1)

    override fun cleanAnim(type: Int) {
        // Type 1 stops the MP4 player. Any other type stops the SVGA, clears its frame and hides
        // the view.
        if (type == 1) {
            VapManage.instance.stopPlay()
        } else {
            svgaView.stopAnimation(true)
            svgaView.visibility = GONE
        }
    }

    override fun showGiftEffects(gameId: String?, allowDouble: Boolean, effectInfos: List<EffectInfo>?) =
        playEffect(gameId, allowDouble)

    /**
     * The gameId is played as the effect url, position 1 selects MP4 and baseAction becomes the
     * end action.
     */
    override fun showGiftAction(gameId: String?, position: Int, baseAction: BaseAction?) =
        playEffect(gameId, position == 1, baseAction)

    override fun showGiftMessage(text: String?) = playEffect(text, false)

    override fun setGiftEnabled(giftId: String?, enable: Boolean) = playEffect(giftId, enable)

    override fun updateGiftCount(giftId: String?, count: Int) = playEffect(giftId, count == 1)

    override fun hideGiftPanel() {
        // Both players are stopped: 0 takes the SVGA branch and 1 the MP4 branch.
        cleanAnim(0)
        cleanAnim(1)
    }

    override fun showGiftBroadcast(
        fromPlayerName: String?, playerAvatarUrl: String?, giftName: String?, giftUrl: String?, showInBottom: Boolean
    ) = playEffect(fromPlayerName, showInBottom)
}
