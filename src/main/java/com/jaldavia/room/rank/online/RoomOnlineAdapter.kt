/*
 * Binds each chat room member to a list row, and sets every optional badge and icon to VISIBLE or
 * GONE on each bind. BaseQuickAdapter reuses row views, so any branch that skipped a visibility
 * update would leave the previous member's state showing. Role icons come from the current room
 * session, which is fetched through SC on every bind. Medal animations follow the row's attach and
 * detach to the window rather than binding. Tapping a row posts a RoomAction event through
 * CoreUtils instead of opening anything here.
 */
package com.jaldavia.room.rank.online

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.bean.IMChatRoomMember
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.medal.widget.MedalListView
import com.jaldavia.mobile.ui.svip.SvipLabelView
import com.jaldavia.mobile.ui.widget.BaseLevelView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.service.api.room.IRoomService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.util.JavaUtil

class RoomOnlineAdapter(data: MutableList<IMChatRoomMember>) :
    BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.h2, data) {

    /**
     * Converts the member's account string with JavaUtil.parseLong and sends it as a
     * RoomAction.OnShowUserInfo event through CoreUtils.
     */
    private fun onItemClick(item: IMChatRoomMember, view: View) {
        CoreUtils.send(RoomAction.OnShowUserInfo(JavaUtil.parseLong(item.account)))
    }

    override fun convert(helper: BaseViewHolder, item: IMChatRoomMember) {
        val nickTv = helper.getView<TextView>(R.id.Od)
        val avatarView = helper.getView<ImageView>(R.id.I6)
        val headwearIv = helper.getView<ImageView>(R.id.J6)
        val nobleFeatureIv = helper.getView<ImageView>(R.id.u9)
        val newUserView = helper.getView<ImageView>(R.id.G6)
        val baseLevelView = helper.getView<BaseLevelView>(R.id.t9)
        val svgaImg = helper.getView<SVGAImageView>(R.id.Za)
        val roleView = helper.getView<ImageView>(R.id.U0)
        val svipView = helper.getView<SvipLabelView>(R.id.Oj)

        nickTv.text = item.nick
        // A null or empty guessRankColor falls back to the color resource. A non-empty value goes
        // straight to Color.parseColor, which accepts forms like "#RRGGBB" and throws
        // IllegalArgumentException on anything it cannot parse.
        if (TextUtils.isEmpty(item.guessRankColor)) {
            nickTv.setTextColor(nickTv.context.resources.getColor(R.color.o))
        } else {
            nickTv.setTextColor(Color.parseColor(item.guessRankColor))
        }
        ImageLoadUtils.loadAvatarSmall(mContext, item.avatar, avatarView)
        baseLevelView.setExperLevel(item.experLevel)
        baseLevelView.setCharmLevel(item.charmLevel)
        // headwear_url wins over headwearUrl when both are set. For either one, hasMicHeaddress ==
        // 1 plays the URL as an SVGA animation and hides the static view, and any other value
        // loads it as a plain image. Both views are hidden when neither URL is present.
        if (!TextUtils.isEmpty(item.headwear_url)) {
            if (item.hasMicHeaddress == 1) {
                svgaImg.visibility = View.VISIBLE
                headwearIv.visibility = View.GONE
                SvgaUtil.drawSvgaEffect(item.headwear_url, svgaImg)
            } else {
                headwearIv.visibility = View.VISIBLE
                svgaImg.visibility = View.GONE
                ImageLoadUtils.loadImageAuto(
                    headwearIv.context,
                    item.headwear_url,
                    headwearIv
                )
            }
        } else if (!TextUtils.isEmpty(item.headwearUrl)) {
            if (item.hasMicHeaddress == 1) {
                svgaImg.visibility = View.VISIBLE
                headwearIv.visibility = View.GONE
                SvgaUtil.drawSvgaEffect(item.headwearUrl, svgaImg)
            } else {
                headwearIv.visibility = View.VISIBLE
                svgaImg.visibility = View.GONE
                ImageLoadUtils.loadImageAuto(
                    headwearIv.context,
                    item.headwearUrl,
                    headwearIv
                )
            }
        } else {
            svgaImg.visibility = View.GONE
            headwearIv.visibility = View.GONE
        }
        // The badge shows if either vipPro or nobleLevel is positive. Both values are passed so
        // MedalLevelUtil can size the view and pick the icon, with 2 as a fixed third argument.
        if (item.vipPro > 0 || item.nobleLevel > 0) {
            nobleFeatureIv.visibility = View.VISIBLE
            MedalLevelUtil.setIconSize(item.nobleLevel, item.vipPro, nobleFeatureIv)
            nobleFeatureIv.setImageResource(
                MedalLevelUtil.getLevelIconRes(
                    item.nobleLevel,
                    item.vipPro,
                    2
                )
            )
        } else {
            nobleFeatureIv.visibility = View.GONE
        }
        val info = SC.get(IRoomService::class.java).roomSession
        // Recycled rows may have hidden the role icon before
        roleView.visibility = View.VISIBLE
        // Only the first matching role gets an icon, checked in this order: the room's own uid,
        // host, official admin, guild admin, room admin, accompany. For example, a member who is
        // both host and room admin gets the host icon; a member matching none has the icon hidden.
        if (info.roomInfo.uid == item.uid) {
            roleView.setImageResource(R.drawable.x)
        } else if (info.settingInfo.isHost(item.uid)) {
            roleView.setImageResource(R.drawable.v)
        } else if (info.settingInfo.isOfficialAdmin(item.uid)) {
            roleView.setImageResource(R.drawable.t)
        } else if (info.settingInfo.isGuildAdmin(item.uid)) {
            roleView.setImageResource(R.drawable.n)
        } else if (info.settingInfo.isRoomAdmin(item.uid)) {
            roleView.setImageResource(R.drawable.w)
        } else if (info.settingInfo.isRoomAccompany(item.uid)) {
            roleView.setImageResource(R.drawable.u)
        } else {
            roleView.visibility = View.GONE
        }
        if (item.newUserLevel > 0) {
            // Levels 1 to 3 each map to their own drawable, and every level above 3 shares the
            // last one. Zero or negative levels skip the mapping and hide the badge.
            val newUserDrawable: Int = when (item.newUserLevel) {
                1 -> R.drawable.p
                2 -> R.drawable.q
                3 -> R.drawable.r
                else -> R.drawable.s
            }
            if (newUserDrawable > 0) {
                newUserView.visibility = View.VISIBLE
                newUserView.setImageResource(newUserDrawable)
            } else {
                newUserView.visibility = View.GONE
            }
        } else {
            newUserView.visibility = View.GONE
        }
        // A new listener is set on every bind so it captures the current item, not the member the
        // recycled row showed before.
        helper.itemView.setOnClickListener { view -> onItemClick(item, view) }

        val medalListView = helper.getView<MedalListView>(R.id.Kj)
        val emptyView = helper.getView<View>(R.id.nl)
        // The empty-state view is handed over before setData, so it is already in place when the
        // medal data is applied.
        medalListView.setEmptyStateView(emptyView)
        medalListView.setData(item.medals)

        val hasSvipLevel = item.svipLevel > 0
        // setLevel is called even when the label is hidden, so the view always carries the current
        // member's level and name.
        svipView.visibility = if (hasSvipLevel) View.VISIBLE else View.GONE
        svipView.setLevel(item.svipLevel, item.svipLevelName)

    }

    /**
     * Medal animations run only while the row is attached: they start here and stop in
     * onViewDetachedFromWindow, so rows that scroll off screen or get recycled do not keep
     * animating.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val medalListView = holder.getView<MedalListView>(R.id.Kj)
        medalListView?.startAnimations()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val medalListView = holder.getView<MedalListView>(R.id.Kj)
        medalListView?.stopAnimations()
    }
}
