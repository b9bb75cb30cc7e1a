/*
 * Turns a room message carrying couple-entry info into a list row that shows both partners'
 * avatars, a relation label and a tip sentence built from a string resource. The factory inflates
 * the row layout and wraps it in a holder, which looks up its four views once. bindData then fills
 * those views on every bind. The tip text puts the two nicknames in place of the template's "xxx"
 * and "yyy" markers and colours each nickname differently from the rest of the line.
 */
package com.jaldavia.room.audio.talk.factory

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder

class CoupleEnterFactory : AbsBaseViewHolder.ViewHolderFactory<CoupleEnterFactory.CoupleViewHolder> {

    class CoupleViewHolder : AbsBaseViewHolder<RoomMessage> {

        constructor(itemView: View) : super(itemView)

        private val messageText = itemView.findViewById<TextView>(R.id.textViewMessage)
        private val relationText = itemView.findViewById<TextView>(R.id.textViewRelation)
        private val fromAvatar = itemView.findViewById<ImageView>(R.id.imageViewFromAvatar)
        private val toAvatar = itemView.findViewById<ImageView>(R.id.imageViewToAvatar)

        /**
         * Only messages with couple info are bound; for a null message or null info the views are
         * not changed.
         */
        override fun bindData(item: RoomMessage?) {
            super.bindData(item)
            item?.coupleEnterInfo?.let {
                var toNick = ""
                val fromNick = it.userFrom?.nick ?: ""

                it.userFrom?.avatar?.let { url -> ImageLoadUtils.loadAvatarSmall(fromAvatar.context, url, fromAvatar) }

                it.userTo?.nick?.let { nick -> toNick = nick }

                it.userTo?.avatar?.let { url -> ImageLoadUtils.loadAvatarSmall(toAvatar.context, url, toAvatar) }

                // The default relation text is set first and is replaced only when the message
                // carries its own relation nickname.
                relationText.text = ResUtils.getText(R.string.couple_relation_default)

                it.relationNick?.let { relation ->
                    relationText.text = relation
                }

                // SpannableBuilder 拼接文本 放 文字资源
                val textFormatStr = ResUtils.getText(R.string.couple_enter_tips)
                val contents: String = textFormatStr.toString()
                val replace = contents.replace("xxx", fromNick).replace("yyy", toNick)
                val spannedString = SpannableString(replace)
                // Marker positions come from the unreplaced template, so "xxx" is already correct,
                // but "yyy" must be shifted when it comes later. Example: template "xxx & yyy"
                // with fromNick "Alexandra" gives fromStart 0 and toStart 6, then 6 + 9 - 3 = 12,
                // which is where "Bob" starts in "Alexandra & Bob".
                var fromStart = contents.indexOf("xxx", 0, false)
                var toStart = contents.indexOf("yyy", 0, false)
                // "yyy" moves by the length difference once "xxx" before it has been replaced
                if (toStart > fromStart) {
                    toStart += fromNick.length - 3
                }

                // White covers the whole line, and the two nickname spans set after it give those
                // ranges the highlight colour. Each nickname span is skipped when its nick is
                // empty or its marker is not in the template.
                spannedString.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, replace.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                if (fromNick.isNotEmpty() && fromStart!=-1) spannedString.setSpan(ForegroundColorSpan(Color.parseColor("#FFF79D")), fromStart, fromStart + fromNick.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                if (toNick.isNotEmpty() && toStart!=-1) spannedString.setSpan(ForegroundColorSpan(Color.parseColor("#FFF79D")), toStart, toStart + toNick.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                messageText.text = spannedString
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): CoupleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.room_item_couple_enter, parent, false)
        return CoupleViewHolder(view)
    }


}
