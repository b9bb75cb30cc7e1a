/*
 * Binds chat room members to invite rows showing nickname, avatar, levels, a VIP or noble medal,
 * role tags, a new-user badge and an invite button. Role tags come from the room service's current
 * session, which is queried with each member's uid at bind time, so they reflect room state when
 * the row is bound. Avatar taps open the user info dialog through the user module service. Invite
 * taps go to the OnInviteClickListener set through setInviteClickListener, along with the member's
 * uid and avatar.
 */
package com.app.couple

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.bean.IMChatRoomMember
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.widget.BaseLevelView
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.room.IRoomService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoupleInviteAdapter(data: MutableList<IMChatRoomMember>) :
    BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.item_couple_invite, data) {

    /**
     * Receives the uid and avatar URL of the member whose invite button was tapped.
     */
    interface OnInviteClickListener {
        fun onInviteClick(uid: Long, avatar: String)
    }

    /**
     * When null, invite taps are ignored.
     */
    private var inviteClickListener: OnInviteClickListener? = null

    fun setInviteClickListener(listener: OnInviteClickListener?) {
        inviteClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: IMChatRoomMember) {
        // Inside run, the getView calls resolve against the view holder.
        helper.run {
            val tvNick = getView<TextView>(R.id.tv_nick)
            val ivAvatar = getView<ImageView>(R.id.iv_avatar)
            val ivVipMedal = getView<ImageView>(R.id.iv_vip_medal)
            val ivOwnerTag = getView<ImageView>(R.id.iv_owner_tag)
            val ivHostTag = getView<ImageView>(R.id.iv_host_tag)
            val ivOfficialAdmin = getView<ImageView>(R.id.iv_official_admin)
            val ivGuildAdmin = getView<ImageView>(R.id.iv_guild_admin)
            val ivRoomAdmin = getView<ImageView>(R.id.iv_room_admin)
            val ivAccompany = getView<ImageView>(R.id.iv_accompany)
            val ivNewUserBadge = getView<ImageView>(R.id.iv_new_user_badge)
            val levelView = getView<BaseLevelView>(R.id.level_view)
            val btnInvite = getView<TextView>(R.id.btn_invite)

            tvNick.text = item.nick
            // An empty color string falls back to the nick_default resource; otherwise
            // Color.parseColor reads the string and throws IllegalArgumentException for a value it
            // cannot parse.
            if (TextUtils.isEmpty(item.guessRankColor)) {
                tvNick.setTextColor(tvNick.context.resources.getColor(R.color.nick_default))
            } else {
                tvNick.setTextColor(Color.parseColor(item.guessRankColor))
            }
            ImageLoadUtils.loadAvatarSmall(mContext, item.avatar, ivAvatar)
            levelView.setExperLevel(item.experLevel)
            levelView.setCharmLevel(item.charmLevel)
            // The medal is hidden only when both vipPro and nobleLevel are zero or below; for
            // example, vipPro 0 with nobleLevel 2 still shows it, and MedalLevelUtil picks the
            // size and icon from both values.
            if (item.vipPro <= 0 && item.nobleLevel <= 0) {
                ivVipMedal.visibility = View.GONE
            } else {
                ivVipMedal.visibility = View.VISIBLE
                MedalLevelUtil.setIconSize(item.nobleLevel, item.vipPro, ivVipMedal)
                ivVipMedal.setImageResource(
                    MedalLevelUtil.getLevelIconRes(
                        item.nobleLevel,
                        item.vipPro,
                        2
                    )
                )
            }
            // The session is fetched on every bind, and each tag check below asks it about
            // item.uid.
            val roomSession = SC.get(IRoomService::class.java).roomSession
            // The room owner, matched by roomInfo.uid, gets both the owner tag and the host tag.
            if (roomSession.roomInfo.uid == item.uid) {
                ivOwnerTag.visibility = View.VISIBLE
                ivHostTag.visibility = View.VISIBLE
            } else {
                ivOwnerTag.visibility = View.GONE
                // A non-owner gets the host tag only when they sit in the owner seat's member slot
                // and settingInfo also marks them as host; a null anywhere in the ownerBean chain
                // hides the tag.
                if (roomSession.chairsInfo.ownerBean?.roomQueue?.member?.uid == item.uid &&
                    roomSession.settingInfo.isHost(item.uid)
                ) {
                    ivHostTag.visibility = View.VISIBLE
                } else {
                    ivHostTag.visibility = View.GONE
                }
            }
            // Each of the four role checks sets its tag's visibility both ways, so a recycled row
            // never keeps an earlier member's tag.
            if (roomSession.settingInfo.isOfficialAdmin(item.uid)) {
                ivOfficialAdmin.visibility = View.VISIBLE
            } else {
                ivOfficialAdmin.visibility = View.GONE
            }
            if (roomSession.settingInfo.isGuildAdmin(item.uid)) {
                ivGuildAdmin.visibility = View.VISIBLE
            } else {
                ivGuildAdmin.visibility = View.GONE
            }
            if (roomSession.settingInfo.isRoomAdmin(item.uid)) {
                ivRoomAdmin.visibility = View.VISIBLE
            } else {
                ivRoomAdmin.visibility = View.GONE
            }
            if (roomSession.settingInfo.isRoomAccompany(item.uid)) {
                ivAccompany.visibility = View.VISIBLE
            } else {
                ivAccompany.visibility = View.GONE
            }
            // Levels 1 to 3 get their own badge, any higher level gets the default badge, and 0 or
            // below hides it.
            if (item.newUserLevel > 0) {
                val resId = when (item.newUserLevel) {
                    1 -> R.drawable.new_user_badge_1
                    2 -> R.drawable.new_user_badge_2
                    3 -> R.drawable.new_user_badge_3
                    else -> R.drawable.new_user_badge_default
                }
                if (resId > 0) {
                    ivNewUserBadge.visibility = View.VISIBLE
                    ivNewUserBadge.setImageResource(resId)
                } else {
                    ivNewUserBadge.visibility = View.GONE
                }
            } else {
                ivNewUserBadge.visibility = View.GONE
            }
            // Listeners are set again on every bind and capture this item's uid, so a recycled row
            // acts on the member it currently shows.
            ivAvatar.setOnClickListener {
                SC.get(IUserModuleSvr::class.java).run {
                    showUserInfoDialog(it.context, item.uid)
                }
            }
            btnInvite.setOnClickListener {
                inviteClickListener?.onInviteClick(item.uid, item.avatar)
            }
        }
    }

}
