/*
 * Builds and binds list rows for couple and relationship invite messages in a room chat. The
 * factory inflates the row layout and hands it to CoupleViewHolder, which looks up its four views
 * once in init. On each bind, the holder reads the invite info from the RoomMessage and picks the
 * row background by relation type. It then wires the invite area's click to post a
 * ShowCpInfoViewEvent through CoreUtils. Finally it builds the message from a string template,
 * with the sender nick and the relation name made bold.
 */
package com.jaldavia.room.audio.talk.factory

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.core.Constants
import com.base.core.bean.InviteVo
import com.base.core.common.CommonEvent
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.CoreUtils

class FriendInviteFactory : AbsBaseViewHolder.ViewHolderFactory<FriendInviteFactory.CoupleViewHolder> {
    /**
     * The row is inflated with attachToRoot false because the list attaches it itself; the parent
     * is passed only so the layout params from the XML are applied.
     */
    override fun createViewHolder(parent: ViewGroup): CoupleViewHolder {
        return CoupleViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.x2, parent, false)
        )
    }

    class CoupleViewHolder(itemView: View) :
        AbsBaseViewHolder<RoomMessage?>(itemView) {
        private val mTvMsg: TextView
        private val mTvTitle: TextView
        private val mLlContainer: View
        private val mClInvite: View

        init {
            mTvMsg = itemView.findViewById<TextView>(R.id.Hk)
            mTvTitle = itemView.findViewById<TextView>(R.id.Ak)
            mLlContainer = itemView.findViewById<View>(R.id.w)
            mClInvite = itemView.findViewById<View>(R.id.k1)
        }

        /**
         * Both branches post the same event with the same receiveUid, relationId and relationType;
         * only the third argument differs: 4 when isReceive is true, 3 otherwise.
         */
        private fun onInviteClick(inviteInfo: InviteVo, view: View?) {
            if (inviteInfo.isReceive) {
                CoreUtils.send(
                    CommonEvent.ShowCpInfoViewEvent(
                        inviteInfo.receiveUid,
                        inviteInfo.relationId,
                        4,
                        inviteInfo.relationType
                    )
                )
            } else {
                CoreUtils.send(
                    CommonEvent.ShowCpInfoViewEvent(
                        inviteInfo.receiveUid,
                        inviteInfo.relationId,
                        3,
                        inviteInfo.relationType
                    )
                )
            }
        }

        /**
         * Maps a relation type to its display name. A type that matches none of the five constants
         * yields an empty string, which bindData then treats as nothing to make bold.
         */
        private fun getRelationText(relationType: Int): String {
            var result = ""
            if (relationType == Constants.RELATION_CP) {
                result = ResUtils.getText(R.string.Q0)
            } else if (relationType == Constants.RELATION_21) {
                result = ResUtils.getText(R.string.M0)
            } else if (relationType == Constants.RELATION_22) {
                result = ResUtils.getText(R.string.N0)
            } else if (relationType == Constants.RELATION_23) {
                result = ResUtils.getText(R.string.O0)
            } else if (relationType == Constants.RELATION_24) {
                result = ResUtils.getText(R.string.P0)
            }
            return result
        }

        override fun bindData(item: RoomMessage?) {
            super.bindData(item)
            // A null item returns before anything is reset, so the row keeps whatever the previous
            // bind left in it.
            if (item == null) {
                return
            }

            val coupleInviteInfo = item.coupleInviteInfo
            // A message without invite info also keeps the previous row's text, background and
            // click listener.
            if (coupleInviteInfo != null) {
                if (coupleInviteInfo.relationType == Constants.RELATION_CP) {
                    mLlContainer.setBackgroundResource(R.drawable.o2)
                } else {
                    mLlContainer.setBackgroundResource(R.drawable.n2)
                }
                // The listener is set again on every bind, so a click uses this row's invite and
                // not one captured by an earlier bind of the recycled holder.
                mClInvite.setOnClickListener(View.OnClickListener { v: View? ->
                    onInviteClick(
                        coupleInviteInfo,
                        v
                    )
                })
                val nick = coupleInviteInfo.sendNick ?: ""
                val msgStr = ResUtils.getString(R.string.S0)
                val relationStr = getRelationText(coupleInviteInfo.relationType)
                // Both placeholders are replaced in the template. The bold positions are then
                // computed from the template, not from the result, so they must be corrected for
                // any change in length.
                val whiteText = msgStr.replace("xxx", nick, false)
                    .replace("yyy", relationStr, false)
                val spanStr = SpannableString(whiteText)
                var nickStart = msgStr.indexOf("xxx")
                // The nick is made bold only when the template has the placeholder and the nick is
                // not empty. When the nick is the first placeholder, its start index is the same
                // in the template and the result.
                if (nickStart != -1 && nick.length > 0) {
                    val nickEnd = nickStart + nick.length
                    spanStr.setSpan(StyleSpan(Typeface.BOLD), nickStart, nickEnd, 0x21)
                }
                var relationStart = msgStr.indexOf("yyy")
                if (relationStart != -1 && relationStr.length > 0) {
                    // 昵称在前时，占位符"xxx"已被昵称替换，需平移下标
                    if (relationStart > nickStart) {
                        // Example: with the template "xxx invites you to be yyy", a 3-character
                        // nick leaves the relation start at 22, while the 5-character nick "Alexa"
                        // shifts it to 24.
                        relationStart = relationStart + (nick.length - 3)
                    }
                    val relationEnd = relationStart + relationStr.length
                    spanStr.setSpan(StyleSpan(Typeface.BOLD), relationStart, relationEnd, 0x21)
                }

                // The spanned text keeps its bold styling. If neither span was applied, it shows
                // as plain text.
                mTvMsg.setText(spanStr)
            }
        }
    }
}
