/*
 * Binds HomeRoomModel items into two-column room cards for a BaseQuickAdapter list. convert fills
 * in the cover, title, ID, up to three preview avatars, the counts and an SVGA badge, and chooses
 * one of two styles by whether roomType equals RoomConstants.maxLevel. The card width is computed
 * once, lazily, and applied to each bound row. The attach, detach and recycle callbacks start and
 * stop the SVGA view that convert loads.
 */
package com.jaldavia.home.home.hall.like

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.core.utils.ResUtils
import com.base.core.utils.setMargin
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.mobile.utils.mirrorView
import com.jaldavia.service.api.home.bean.HomeRoomModel
import com.jaldavia.service.api.room.RoomConstants
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_framework.util.ScreenUtil

class HomeRoomMineAdapter : BaseQuickAdapter<HomeRoomModel, BaseViewHolder>(R.layout.S0) {
    companion object {
        // 两列布局：屏幕宽度减去间距后平分
        private fun computeItemWidth(): Int {
            // Integer division drops any odd pixel: with a screen width of 1081 and a dimen of 30,
            // the result is (1081 - 30) / 2 = 525.
            return (ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.M)) / 2
        }
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    private var currentPosition = 0
    /**
     * Evaluated on the first bind only, so later changes to the screen width are not picked up by
     * this adapter instance.
     */
    private val itemWidthDelegate = lazy { computeItemWidth() }
    private val itemWidth by itemWidthDelegate

    override fun convert(helper: BaseViewHolder, item: HomeRoomModel) {
        val imgPiano = helper.getView<ImageView>(R.id.Z0)
        val tvPianoTitle = helper.getView<TextView>(R.id.W5)
        val tvIdPiano = helper.getView<TextView>(R.id.i5)
        val avatarIvPiano3 = helper.getView<ImageView>(R.id.c1)
        val avatarIvPiano2 = helper.getView<ImageView>(R.id.b1)
        val avatarIvPiano1 = helper.getView<ImageView>(R.id.a1)
        val svgaOnline = helper.getView<SVGAImageView>(R.id.ua)
        val ivHeadwear = helper.getView<ImageView>(R.id.Q8)
        
        // Both branches set visibility because rows are recycled, and a row reused from an item
        // with a URL would otherwise keep showing its old image.
        if (item.userFreeGiftUrl.isNullOrEmpty()) {
            ivHeadwear.visibility = View.GONE
        } else {
            ivHeadwear.visibility = View.VISIBLE
            ImageLoadUtils.loadImageAuto(ivHeadwear.context, item.userFreeGiftUrl, ivHeadwear)
        }
        
        ImageLoadUtils.loadRoundedImage(imgPiano.context, item.roomCover, imgPiano, 0, R.dimen.b)
        tvPianoTitle.text = item.roomTitle
        tvIdPiano.text = "ID ${item.showId}"
        // The three avatar slots S, T and U are hidden together when roomType equals
        // RoomConstants.maxLevel or when there are no preview users, whatever the list holds.
        if (item.roomType == RoomConstants.maxLevel || item.previewUsers.isNullOrEmpty()) {
            helper.setGone(R.id.S, false)
            helper.setGone(R.id.T, false)
            helper.setGone(R.id.U, false)
        } else {
            // Each slot is shown only if the list reaches its index, so a list of two shows S and
            // T and hides U. Entries past the third are ignored.
            item.previewUsers?.apply {
                if (size >= 1) {
                    ImageLoadUtils.loadImageOptionalCircle(avatarIvPiano1.context, this[0].avatar, avatarIvPiano1, true)
                }
                helper.setGone(R.id.S, size >= 1)
                if (size >= 2) {
                    ImageLoadUtils.loadImageOptionalCircle(avatarIvPiano2.context, this[1].avatar, avatarIvPiano2, true)
                }
                helper.setGone(R.id.T, size >= 2)
                if (size >= 3) {
                    ImageLoadUtils.loadImageOptionalCircle(avatarIvPiano3.context, this[2].avatar, avatarIvPiano3, true)
                }
                helper.setGone(R.id.U, size >= 3)
            }
        }
        // 动态设置根布局宽度（直接使用计算后的 itemWidth）
        if (helper.itemView.layoutParams.width != itemWidth) {
            helper.itemView.layoutParams.width = itemWidth
        }

        val onLine: TextView = helper.getView(R.id.ub)
        val micNum: TextView = helper.getView(R.id.qb)
        val platformIcon: ImageView = helper.getView(R.id.H8)
        val frameLayout0 = helper.getView<FrameLayout>(R.id.b0) as View
        svgaOnline.run {
            micNum.text = item.micNum.toString()
            onLine.text = item.onlineNum.toString()

            // Every colour, icon, margin and visibility is set in both branches, so a recycled row
            // does not keep the other style.
            if (item.roomType == RoomConstants.maxLevel) {
                helper.setGone(R.id.E9, true)
                helper.setGone(R.id.W, false)
                SvgaUtil.drawSvgaEffectByAssets("room_list_audio_live.svga", svgaOnline)
                tvPianoTitle.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.u))
                onLine.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.p))
                platformIcon.setImageResource(R.drawable.o1)
                micNum.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.o))
                frameLayout0.setMargin(bottom = helper.itemView.resources.getDimensionPixelSize(R.dimen.X))
                // This row hides the frame when micNum is 9, and the other style hides it when
                // micNum is 1. Any other count shows it.
                frameLayout0.visibility = if (item.micNum == 9) View.GONE else View.VISIBLE
            } else {
                helper.setGone(R.id.E9, false)
                helper.setGone(R.id.W, true)
                SvgaUtil.drawSvgaEffectByAssets("room_list_video_live.svga", svgaOnline)
                tvPianoTitle.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.v))
                onLine.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.v))
                platformIcon.setImageResource(R.drawable.n1)
                micNum.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.r))
                frameLayout0.setMargin(bottom = helper.itemView.resources.getDimensionPixelSize(R.dimen.U))
                frameLayout0.visibility = if (item.micNum == 1) View.GONE else View.VISIBLE
            }
        }
        platformIcon.mirrorView()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val svga = holder.getView<SVGAImageView?>(R.id.ua)
        // The isAnimating check keeps a badge that is already running from being started again
        // when its row reattaches.
        if (svga != null && !svga.isAnimating) {
            svga.startAnimation()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val svga = holder.getView<SVGAImageView?>(R.id.ua)
        // Stopping on detach, and again on recycle below, keeps rows that are off screen or
        // waiting in the pool from animating. convert loads the effect again on the next bind.
        if (svga != null && svga.isAnimating) {
            svga.stopAnimation()
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val svga = holder.getView<SVGAImageView?>(R.id.ua)
        if (svga != null && svga.isAnimating) {
            svga.stopAnimation()
        }
    }
}
