/*
 * Shows a room follow prompt row with an avatar, a message text and a follow button, and a tap
 * follows the user given by the attachment's roomUid. The holder binds only messages with a
 * RoomFollowTipsMsgAttachment. The button image and its click handler both depend on the
 * attachment's isFollowed flag. A tap calls the user service's follow with the room uid and
 * nickname, then logs an attention event built from the current room's userNo and that uid.
 */
package com.jaldavia.room.audio.talk.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.core.im.custom.bean.IMCustomAttachment
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ViewDirectionUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogAttentionAction
import com.jaldavia.service.api.custommessage.RoomFollowTipsMsgAttachment
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.util.JsonParserUtil

class FollowTipsFactory : AbsBaseViewHolder.ViewHolderFactory<FollowTipsFactory.FollowTipsViewHolder> {


    class FollowTipsViewHolder : AbsBaseViewHolder<RoomMessage> {

        /**
         * The views are looked up in the constructor because the properties below are declared
         * without initializers and must be set there.
         */
        constructor(v: View) : super(v) {
            rootView = itemView.findViewById(R.id.rootView)
            avatarView = itemView.findViewById(R.id.avatarView)
            contentText = itemView.findViewById(R.id.textView)
            followButton = itemView.findViewById(R.id.followButton)
        }

        private val rootView: View
        private val avatarView: ImageView
        private val contentText: TextView
        private val followButton: ImageView

        /**
         * The cast matches the type check in bindData, which is the only place that attaches this
         * click handler.
         */
        private fun followUser(attachment: IMCustomAttachment, view: View){
            val roomUid = (attachment as RoomFollowTipsMsgAttachment).roomUid
            val nick = attachment.nick
            val userService = SC.get(IUserService::class.java)
            userService.getMgr().follow(roomUid, nick)

            // Logs event "200000" with a JSON-serialised LogAttentionAction; the numeric codes are
            // passed as they stand.
            SC.get(IAppSvr::class.java)
                .logCtrl
                .logEvents(
                    "200000",
                    JsonParserUtil.toJson(
                        LogAttentionAction(
                            "12",
                            SC.get(IRoomService::class.java).roomSession.getRoomInfo().userNo,
                            roomUid,
                            -1,
                            1,
                            4
                        )
                    )
                )
        }

        override fun bindData(item: RoomMessage?) {
            super.bindData(item)

            item ?: return

            // The root view goes to mirrorViews on every bind, before the attachment type is
            // checked.
            ViewDirectionUtils.instance.mirrorViews(rootView)


            val attachment = item.attachment
            if (attachment is RoomFollowTipsMsgAttachment) {
                val following = attachment.isFollowed
                followButton?.setImageResource(
                    if (following) {
                        R.drawable.ic_room_followed
                    } else {
                        R.drawable.ic_room_follow
                    }
                )
                avatarView?.let {
                    ImageLoadUtils.loadDefaultImage(it.context, attachment.avatar, avatarView)
                }
                // A null content leaves the previous text in place.
                item.content?.let {
                    contentText?.text = it
                }

                // The listener is cleared when the user is already followed, so a holder reused
                // from an unfollowed message does not keep its follow action.
                if (!following) {
                    followButton?.onSingleClick {
                        followUser(attachment,it)
                    }
                }else{
                    followButton?.setOnClickListener(null)
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): FollowTipsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.room_item_follow_tips, parent, false)
        return FollowTipsViewHolder(view)
    }

}
