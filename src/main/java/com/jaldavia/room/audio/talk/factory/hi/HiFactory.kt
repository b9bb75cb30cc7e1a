/*
 * Builds and binds the chat-list row that greets a user who has just entered the room.
 * createViewHolder inflates the row, and HiViewHolder.bind fills it from the message's hiData: the
 * bubble background, the avatar, a name line with gender and level icons, and a content line. When
 * inviting is allowed, the content line ends with a tappable image drawn from RoomHiOnMicView.
 * Taps are routed to services fetched through SC: the avatar opens the user card, the hi button
 * sends a greeting, and the invite image brings the user onto the mic. A Config flag makes the
 * RoomHiPop tip appear only on the first bind that reaches that check.
 */
package com.jaldavia.room.audio.talk.factory.hi

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.im.custom.bean.message.RoomCallHiData
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.image.LoadDian9TuUtil
import com.jaldavia.room.R
import com.jaldavia.room.audio.talk.adapter.WindowEventViewHolder
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.DensityUtil

/**
 * 房间欢迎
 */
class HiFactory : AbsBaseViewHolder.ViewHolderFactory<HiFactory.HiViewHolder> {

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches the returned
     * view itself.
     */
    override fun createViewHolder(parent: ViewGroup): HiViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.s2, parent, false)
        return HiViewHolder(view)
    }


    /**
     * The child views are looked up once per holder and reused each time a recycled row is bound
     * again.
     */
    class HiViewHolder(itemView: View) :
        WindowEventViewHolder<RoomMessage>(itemView) {
        private val bubbleView: View = itemView.findViewById(R.id.Ei)
        private val avatarView: ImageView = itemView.findViewById(R.id.k4)
        private val nameView: TextView = itemView.findViewById(R.id.Ld)
        private val contentView: TextView = itemView.findViewById(R.id.lc)
        private val hiButton: ImageView = itemView.findViewById(R.id.o5)

        override fun bind(data: RoomMessage?) {
            super.bind(data)
            val hiData = data?.hiData ?: return

            // A null or empty bubbleUrl falls back to the local r5 drawable; otherwise the remote
            // bubble image is loaded into bubbleView.
            if (TextUtils.isEmpty(hiData.bubbleUrl)) {
                bubbleView.setBackgroundResource(R.drawable.r5)
            } else {
                LoadDian9TuUtil.loadImage(
                    bubbleView.context,
                    bubbleView, hiData.bubbleUrl
                )
            }
            ImageLoadUtils.loadAvatarSmall(avatarView.context, hiData.enterUser.avatar, avatarView)

            // The name line is built in a fixed order: nick, a space, a 10x10 gender icon, then
            // the level icon.
            val ssb = SpannableStringBuilder("")
            ssb.append(hiData.enterUser.nick)
            ssb.append(" ")
            // Only gender 2 selects drawable f; any other value, including 0, uses drawable e.
            val gender =
                if (hiData.enterUser.gender == 2) R.drawable.f else R.drawable.e
            RoomTalkUtils.appendIcon(ssb, gender, 10, 10)
            RoomTalkUtils.appendUserLevelIcon(ssb, hiData.enterUser.newUserLevel)
            nameView.text = ssb

            // canHi 1 picks string N3 and any other value picks D1; the same flag also sets the hi
            // button's visibility below.
            val contentText =
                if (hiData.canHi == 1) ResUtils.getText(R.string.N3) else ResUtils.getText(R.string.D1)
            //是否邀请上麦
            if (hiData.canInviteMic == 1) {
                // Both branches set the text colour, so a recycled row never keeps the colour from
                // the other case.
                contentView.setTextColor(Color.parseColor("#FFB865"))
                val contentSsb = SpannableStringBuilder("")
                RoomTalkUtils.appendParsedColorText(contentSsb, contentText, "#ffffff")
                // RoomHiOnMicView is rendered offscreen into a bitmap and added as a clickable
                // image span; if viewToBitmap returns null, the text is shown with no invite
                // image.
                val _bitmap = RoomTalkUtils.viewToBitmap(
                    RoomHiOnMicView(contentView.context))
                _bitmap?.let {
                    RoomTalkUtils.appendClickableDrawable(
                        contentSsb,
                        BitmapDrawable(it),
                        contentView, _bitmap.width, _bitmap.height
                    ) {
                        inviteToMic(hiData)
                    }
                }

                contentSsb.append(" ")

                contentView.text = contentSsb
            } else {
                contentView.setTextColor(Color.parseColor("#ffffff"))
                contentView.text = contentText
            }
            hiButton.vg(hiData.canHi == 1)
            // Listeners are registered again on every bind so that taps act on the hiData of the
            // message bound most recently.
            avatarView.onSingleClick { onAvatarClick(hiData, it) }
            hiButton.onSingleClick { sayHi(hiData, it) }
            // The hint popup is only shown the first time
            if (!Config.getInstance(BaseApp.gContext).getBoolean("ROOM_SAY_HI_STATUS", false)) {
                Config.getInstance(BaseApp.gContext).setBoolean("ROOM_SAY_HI_STATUS", true)
                showHiTip(hiButton.context)
            }
            // LinkMovementMethod lets the clickable image span receive taps, and the transparent
            // highlight stops the text flashing a selection colour when it is tapped.
            contentView.setHighlightColor(
                BaseApp.gContext.getResources().getColor(android.R.color.transparent)
            )
            contentView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * The dp offsets are converted to pixels for the current screen density; for example, 20dp
         * becomes 40px at density 2.0.
         */
        private fun showHiTip(content: Context) {
            val popupWindow = RoomHiPop(content)
            popupWindow.showOnAnchor(
                hiButton,
                1,
                0,
                DensityUtil.dip2px(content, 20f),
                -DensityUtil.dip2px(content, 40f)
            )
        }

        /**
         * Opens the profile dialog for the entering user's uid, using the avatar's context.
         */
        private fun onAvatarClick(hiData: RoomCallHiData, view: View) {
            SC.getService(IUserModuleSvr::class.java).showUserInfoDialog(
                avatarView.context,
                hiData.enterUser.uid
            )
        }

        /**
         * The greeting goes through the room's user-list controller, keyed by the entering user's
         * uid.
         */
        private fun sayHi(hiData: RoomCallHiData, view: View) {
            SC.getService(IRoomService::class.java).roomBasicMgr.userListCtrl.sayHi(
                hiData.enterUser.uid
            )
        }

        /**
         * roomInfo is read once for the room-type label and the stats call, while the branch reads
         * isVideoRoom again from the session.
         */
        private fun inviteToMic(hiData: RoomCallHiData) {
            val roomInfo = SC.getService(IRoomService::class.java).roomSession.roomInfo
            val roomType =
                if (roomInfo.isVideoRoom) "视频" else
                    "语音"
            // Video rooms invite by uid string with no seat lookup. Voice rooms first need a free
            // seat from getEmptyOpenChairIndex.
            if (SC.getService(IRoomService::class.java).roomSession.roomInfo.isVideoRoom) {
                SC.getService(IRoomService::class.java).roomBasicMgr.videoCtrl
                    .inviteUpMic("${hiData.enterUser.uid}")
                StatHelper.reportInviteToMic(
                    roomInfo.roomId,
                    roomType, hiData.enterUser.uid
                )
            } else {
                // In voice rooms, stats are reported only after getEmptyOpenChairIndex returns
                // something other than -2, so a failed lookup reports nothing.
                val pos =
                    SC.getService(IRoomService::class.java).roomBasicMgr.chairCtrl.getEmptyOpenChairIndex()
                // -2: no free seat
                if (pos == -2) {
                    // Any other pos, including other negative values, is reported and passed to
                    // inviteToChair as it is.
                    BellToast.showToast(ResUtils.getString(R.string.B))
                } else {
                    StatHelper.reportInviteToMic(
                        roomInfo.roomId,
                        roomType, hiData.enterUser.uid
                    )
                    SC.getService(IRoomService::class.java).roomBasicMgr.chairCtrl.inviteToChair(
                        hiData.enterUser.uid, pos
                    )
                }
            }
        }
    }
}
