/*
 * Binds each room member row: avatar, name, levels, medal, role icon, new-user badge, and the hi
 * and invite buttons. Three mode flags decide which buttons appear. The member's canHi and
 * canInviteMic values decide whether each button is enabled and which image it uses. Clicks hand
 * the row's member to listeners the caller sets, and these are read at click time, so they can be
 * set after binding. The flag setters only store the value: rows already on screen keep their old
 * layout until they are bound again.
 */
package com.jaldavia.room.hi

import android.widget.ImageView
import android.widget.TextView
import com.base.core.bean.IMChatRoomMember
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.widget.BaseLevelView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.IRoomService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomHiAdapter(data: List<IMChatRoomMember>) : BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.H1, data) {
    private var onHiClick: ((IMChatRoomMember) -> Unit)? = null
    private var onInviteClick: ((IMChatRoomMember) -> Unit)? = null
    
    var isInviteMode: Boolean = false
        set(value) {
            field = value
        }
    
    var isShowBothActions: Boolean = false
        set(value) {
            field = value
        }
    
    var isShowAllActions: Boolean = false
        set(value) {
            field = value
        }
    
    fun setOnHiClickListener(listener: ((IMChatRoomMember) -> Unit)?) {
        onHiClick = listener
    }
    
    fun setOnInviteClickListener(listener: ((IMChatRoomMember) -> Unit)?) {
        onInviteClick = listener
    }
    
    /**
     * Every visibility set here is also reset in its other branch, because rows are recycled and
     * would otherwise keep a previous member's state.
     */
    override fun convert(helper: BaseViewHolder, item: IMChatRoomMember) {
        val ivAvatar = helper.getView<ImageView>(R.id.k4)
        val tvName = helper.getView<TextView>(R.id.Ld)
        val ivNewUserBadge = helper.getView<ImageView>(R.id.G6)
        val levelView = helper.getView<BaseLevelView>(R.id.t9)
        val ivRoleIcon = helper.getView<ImageView>(R.id.D7)
        val ivMedal = helper.getView<ImageView>(R.id.K6)
        val btnHi = helper.getView<ImageView>(R.id.o5)
        val btnInvite = helper.getView<ImageView>(R.id.p5)

        ImageLoadUtils.loadAvatarSmall(ivAvatar.context, item.avatar, ivAvatar)
        tvName.text = item.nick
        levelView.setExperLevel(item.experLevel)
        levelView.setCharmLevel(item.charmLevel)
        // The medal appears if either level is positive, for example vipPro 0 with nobleLevel 3.
        if (item.vipPro > 0 || item.nobleLevel > 0) {
            ivMedal.visibility = android.view.View.VISIBLE
            val nobleLevel = item.nobleLevel
            val vipLevel = item.vipPro
            MedalLevelUtil.setIconSize(nobleLevel, vipLevel,ivMedal)
            ivMedal.setImageResource(
                MedalLevelUtil.getLevelIconRes(nobleLevel, vipLevel, 2)
            )
        } else {
            ivMedal.visibility = android.view.View.GONE
        }

        val session = SC.get(IRoomService::class.java).roomSession
        // Made visible first because a recycled row may have been hidden by the else branch below.
        ivRoleIcon.visibility = android.view.View.VISIBLE
        // The first matching role wins, so a user who is both a host and a room admin gets the
        // host icon, and the owner outranks every role.
        when {
            session.roomInfo.uid == item.uid -> ivRoleIcon.setImageResource(R.drawable.x)
            session.settingInfo.isHost(item.uid) -> ivRoleIcon.setImageResource(R.drawable.v)
            session.settingInfo.isOfficialAdmin(item.uid) -> ivRoleIcon.setImageResource(R.drawable.t)
            session.settingInfo.isGuildAdmin(item.uid) -> ivRoleIcon.setImageResource(R.drawable.n)
            session.settingInfo.isRoomAdmin(item.uid) -> ivRoleIcon.setImageResource(R.drawable.w)
            session.settingInfo.isRoomAccompany(item.uid) -> ivRoleIcon.setImageResource(R.drawable.u)
            else -> ivRoleIcon.visibility = android.view.View.GONE
        }

        // Only the exact value 1 counts; 0, 2 or any other value disables the button.
        val canHi = item.canHi == 1
        val canInvite = item.canInviteMic == 1

        // A disabled button still appears, with the "unavailable" image chosen below.
        btnHi.isEnabled = canHi
        btnInvite.isEnabled = canInvite

        when {
            // Either of these flags takes precedence over isInviteMode.
            isShowAllActions || isShowBothActions -> {
        // show both Hi and Invite
                btnHi.vg(true)
                btnInvite.vg(true)

                if (canInvite) {
                    btnInvite.setImageResource(R.drawable.r1)
                } else {
                    btnInvite.setImageResource(R.drawable.s1)
                }

                if (canHi) {
                    btnHi.setImageResource(R.drawable.t1)
                } else {
                    btnHi.setImageResource(R.drawable.u1)
                }
            }

            isInviteMode -> {
                btnHi.vg(false)
                btnInvite.vg(true)
                // Invite mode: only the invite button
                if (canInvite) {
                    btnInvite.setImageResource(R.drawable.r1)
                } else {
                    btnInvite.setImageResource(R.drawable.s1)
                }
            }

            else -> {
                btnHi.vg(true)
                btnInvite.vg(false)
                // Normal mode: only the hi button
                if (canHi) {
                    btnHi.setImageResource(R.drawable.t1)
                } else {
                    btnHi.setImageResource(R.drawable.u1)
                }
            }
        }
        // Levels 1 to 3 each have their own badge, and any higher level, such as 5, shares the
        // last one.
        if (item.newUserLevel > 0) {
            val newLevel = item.newUserLevel.toInt()
            val drawableRes = when(newLevel) {
                1 -> {
                    R.drawable.p
                }
                2 -> {
                    R.drawable.q
                }
                3 -> {
                    R.drawable.r
                }
                else -> {
                    R.drawable.s
                }
            }
            if (drawableRes > 0) {
                ivNewUserBadge.visibility = android.view.View.VISIBLE
                ivNewUserBadge.setImageResource(drawableRes)
            } else {
                ivNewUserBadge.visibility = android.view.View.GONE
            }
        } else {
            ivNewUserBadge.visibility = android.view.View.GONE
        }
        // Each listener captures this bind's member and is replaced on every bind, so a recycled
        // row reports its current member.
        val data = item

        btnHi.setOnClickListener {
            onHiClick?.invoke(data)
        }

        btnInvite.setOnClickListener {
            onInviteClick?.invoke(data)
        }
    }
}
