/*
 * Binds HomeGameRecommend items to home_item_game_room rows, showing a rounded cover, title, room
 * number, game name and icon, and user count. Each row also holds an SVGA animation loaded from
 * assets. The attach and detach hooks start and pause that animation, so it runs only while the
 * row is attached to the window.
 */
package com.jaldavia.home.home.hall.game

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.mobile.ktx.getFormattedString
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.home.bean.HomeGameRecommend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.dalvenix.core.log.L

class HomeGameRoomAdapter(data: List<HomeGameRecommend>) :
    BaseQuickAdapter<HomeGameRecommend, BaseViewHolder>(
        R.layout.home_item_game_room,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: HomeGameRecommend) {
        val avatar = helper.getView<ImageView>(R.id.homeIvAvatar)
        val title = helper.getView<TextView>(R.id.homeTvTitle)
        val id = helper.getView<TextView>(R.id.homeTvId)
        val gameName = helper.getView<TextView>(R.id.homeTvRoomGame)
        // Writes the cover URL to the log on every bind.
        L.info(BaseQuickAdapter.TAG, "homeIvAvatar:${item.cover}")
        ImageLoadUtils.loadRoundedImage(avatar.context, item.cover, avatar, 0, R.dimen.home_game_spacing)
        title.text = item.title
        // For a room whose no is 1234, this shows "ID 1234".
        id.text = "ID ${item.no}"
        // Puts gameName into the home_game_name_format string resource.
        gameName.text = gameName.context.getFormattedString(R.string.home_game_name_format, item.gameName)
        ImageLoadUtils.loadImageAuto(
            gameName.context,
            item.gameIcon,
            helper.getView<ImageView>(R.id.homeIvRoomGameIcon)
        )
        val liveSvga = helper.getView<SVGAImageView>(R.id.homeSvgaLive)
        // Reloads the asset animation on every bind, and the !! throws if the row layout has no
        // homeSvgaLive view.
        SvgaUtil.drawSvgaEffectByAssets("room_list_video_live.svga", liveSvga!!)
        val userNum = helper.getView<TextView>(R.id.homeTvUserNum)
        userNum.text = item.userNum.toString()
    }

    /**
     * Starts the animation only when it is not already running, so a row that is attached again
     * does not restart a running animation.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val liveSvga = holder.getView<SVGAImageView>(R.id.homeSvgaLive)
        if (liveSvga != null && !liveSvga.isAnimating()) {
            liveSvga.startAnimation()
        }
    }

    /**
     * Pauses rows that leave the window, and onViewAttachedToWindow starts them again when they
     * come back.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val liveSvga = holder.getView<SVGAImageView>(R.id.homeSvgaLive)
        if (liveSvga != null && liveSvga.isAnimating()) {
            liveSvga.pauseAnimation()
        }
    }

}
