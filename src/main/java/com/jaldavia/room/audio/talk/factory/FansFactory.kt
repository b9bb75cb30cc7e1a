/*
 * Shows a fans-type room chat row with a noble badge, an experience level view and the member's
 * coloured nickname, and it has two click targets. bindData stores the member's account and head
 * fan club id as view tags. The click handlers read those tags back to open the user card or the
 * fan club view through CoreUtils.send.
 */
package com.jaldavia.room.audio.talk.factory

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.im.custom.bean.RoomMessage
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.widget.LevelView
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.util.JavaUtil

class FansFactory : AbsBaseViewHolder.ViewHolderFactory<FansFactory.TalkViewHolder> {

    class TalkViewHolder : AbsBaseViewHolder<RoomMessage> {

        private val userView = itemView.findViewById<View>(R.id.rootLay)
        private val nobleBadge = itemView.findViewById<ImageView>(R.id.ivBadge1)
        private val levelView = itemView.findViewById<LevelView>(R.id.levelView)
        private val nickText = itemView.findViewById<TextView>(R.id.nickTv)
        private val fanClubView = itemView.findViewById<View>(R.id.contentLay)

        constructor(itemView: View) : super(itemView) {
            userView.setOnClickListener(View.OnClickListener { v: View -> onUserClick(v) })
            fanClubView.setOnClickListener(View.OnClickListener { v: View -> onFanClubClick(v) })
        }

        private fun onUserClick(v: View) {
            // The account is stored as this view's tag in bindData. A non-String or empty tag is
            // ignored; any other tag is converted with JavaUtil.str2Long.
            val uid = v.tag as? String
            if (!uid.isNullOrEmpty()) {
                CoreUtils.send(RoomAction.OnShowUserInfo(JavaUtil.str2Long(uid)))
            }
        }

        private fun onFanClubClick(v: View) {
            // The fan club id is kept under the R.id.contentLay tag key, and a missing or non-Long
            // tag becomes 0. Only positive ids log the action and open the fans view.
            val hfcId = v.getTag(R.id.contentLay) as? Long ?: 0L
            if (hfcId > 0) {
                SC.get(IAppSvr::class.java).logCtrl.logAction("100010", 29)
                CoreUtils.send(CommonAction.OnShowFansView(hfcId))
            }
        }

        override fun bindData(item: RoomMessage?) {
            super.bindData(item)
            // Returns early, leaving the views unchanged, when the message, its chat room member
            // or the nickname is null or empty.
            item ?: return
            val member = item.imChatRoomMember ?: return
            val nick = member.nick ?: return
            if (TextUtils.isEmpty(nick)) {
                return
            } else {
                userView.tag = member.account
                userView.setTag(R.id.nickTv, nick)
                fanClubView.setTag(R.id.contentLay, member.headFanClubId)
                levelView.setExperLevel(member.experLevel)
                nickText.setText(nick + ":")
                // The badge is shown only when the VIP or noble level is positive and is hidden
                // otherwise, so a reused row does not keep a badge from an earlier bind.
                if (member.vipPro > 0 || member.nobleLevel > 0) {
                    nobleBadge.visibility = View.VISIBLE
                    nobleBadge.setImageResource(MedalLevelUtil.getLevelIconRes(member.nobleLevel, member.vipPro, 1))
                } else {
                    nobleBadge.visibility = View.GONE
                }
                // Colour precedence: a high noble or VIP level comes first. Otherwise the normal
                // colour is used when guessRankColor is empty, and that string is parsed with
                // Color.parseColor when it is not.
                if (MedalLevelUtil.isHighLevel(member.nobleLevel, member.vipPro)) {
                    nickText.setTextColor(BaseApp.getContext().getResources().getColor(R.color.noble_nick))
                } else if (TextUtils.isEmpty(member.guessRankColor)) {
                    nickText.setTextColor(BaseApp.getContext().getResources().getColor(R.color.normal_nick))
                } else {
                    nickText.setTextColor(Color.parseColor(member.guessRankColor))
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): TalkViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.room_item_fans, parent, false)
        return TalkViewHolder(view)
    }
}
