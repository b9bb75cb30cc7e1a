/*
 * Builds list rows that announce room prizes from RoomMessage items. bind chooses by attachment
 * type: a WishAttachment fills the wish text and a RoomShakeMachineAttachment fills the
 * shake-machine text, and each hides the other. The attachment's second value picks the background
 * and highlight color. The text is built from colored spans with an inline gift image and a count.
 * Tapping the wish text posts an event to show the wish view; tapping the shake text opens the
 * game wobbler web page.
 */
package com.jaldavia.prize

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.prize.PrizeData
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.custommessage.RoomShakeMachineAttachment
import com.jaldavia.service.api.custommessage.WishAttachment
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomShakeBean
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil

class PrizeFactory : AbsBaseViewHolder.ViewHolderFactory<PrizeFactory.PrizeViewHolder> {

    /**
     * Inflates with attachToRoot false so the RecyclerView, not this call, adds the row to parent.
     */
    override fun createViewHolder(parent: ViewGroup): PrizeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.c, parent, false)
        return PrizeViewHolder(view)
    }

    /**
     * The three views are looked up once when the holder is built, and each bind reuses them.
     */
    class PrizeViewHolder(itemview: View) : AbsBaseViewHolder<RoomMessage>(itemview) {

        private val wishPrizeText = itemview.findViewById<TextView>(R.id.v)
        private val shakeMachineText = itemview.findViewById<TextView>(R.id.w)
        private val prizeBackground = itemview.findViewById<RelativeLayout>(R.id.u)

        /**
         * The listeners do not depend on the bound item, so they are set once here rather than on
         * every bind.
         */
        init {
            wishPrizeText.setOnClickListener { onWishClick(it) }
            shakeMachineText.setOnClickListener { openGameWobbler(it) }
        }


        //摇摇机
        private fun openGameWobbler(v: View) {
            // The URL is read on each click rather than stored in the holder.
            var nextWobblerUrl: String = WebUrl.getGameWobblerUrl()
            CommonWebViewActivity.start(v.context, nextWobblerUrl)
        }

        /**
         * A null bean returns without touching any view, so a recycled row keeps whatever an
         * earlier bind showed.
         */
        private fun bindShakeMachine(shakeGift: RoomShakeBean?, levelType: Int) {
            if (shakeGift != null) {
                wishPrizeText.visibility = View.GONE
                shakeMachineText.visibility = View.VISIBLE
                var color: String? = "#FFFFFF"
                // levelType picks the background and the highlight color for the nick, gift name
                // and count; the fixed labels stay white. Example: levelType 2 gives background g
                // and highlight #FFFEC3; any value other than 1 or 2 falls to background e with
                // #9152FF.
                when (levelType) {
                    1 -> {
                        prizeBackground.setBackgroundResource(R.drawable.f)
                        color = "#92F8FF"
                    }
                    2 -> {
                        prizeBackground.setBackgroundResource(R.drawable.g)
                        color = "#FFFEC3"
                    }
                    else -> {
                        prizeBackground.setBackgroundResource(R.drawable.e)
                        color = "#9152FF"
                    }
                }
                // Spans are appended in this order: label N, nick, label n, gift name, label h,
                // gift image, then the count.
                val spannableStringBuilder = SpannableStringBuilder("")
                var text = ResUtils.getText(R.string.N)
                TextViewUtils.appendColoredText(spannableStringBuilder, text, "#FFFFFF")
                TextViewUtils.appendColoredText(
                    spannableStringBuilder,
                    shakeGift.nick,
                    color
                )
                text = ResUtils.getText(R.string.n)
                TextViewUtils.appendColoredText(spannableStringBuilder, text, "#FFFFFF")
                TextViewUtils.appendColoredText(
                    spannableStringBuilder,
                    shakeGift.giftName,
                    color
                )
                text = ResUtils.getText(R.string.h)
                TextViewUtils.appendColoredText(spannableStringBuilder, text, "#FFFFFF")
                TextViewUtils.appendUrlImage(
                    spannableStringBuilder,
                    shakeGift.giftUrl,
                    shakeMachineText
                )
                // Example: count 3 appends "X3" in the level color, after the gift image.
                TextViewUtils.appendColoredText(
                    spannableStringBuilder,
                    "X" + shakeGift.count,
                    color
                )
                shakeMachineText.setText(spannableStringBuilder)
            }
        }

        /**
         * Mirrors bindShakeMachine with the colors swapped: the labels take the level color and
         * the nick, gift name and count are white. A null prizeData leaves the row unchanged.
         */
        private fun bindWishPrize(prizeData: PrizeData?, levelType: Int) {
            if (prizeData != null) {
                wishPrizeText.visibility = View.VISIBLE
                shakeMachineText.visibility = View.GONE
                var color: String? = "#DA86F0"
                val layoutParams = wishPrizeText.getLayoutParams()
                // The cast assumes wishPrizeText sits directly in a RelativeLayout; any other
                // parent type throws ClassCastException here.
                val params = layoutParams as RelativeLayout.LayoutParams
                // Level 1 uses background s with no side margins, and level 2 uses v with 5dp on
                // both sides. Other levels use t with 5dp left, 15dp right, and switch the label
                // color from #DA86F0 to #FE771D.
                when (levelType) {
                    1 -> {
                        prizeBackground.setBackgroundResource(R.drawable.s)
                        params.leftMargin = 0
                        params.rightMargin = 0
                    }
                    2 -> {
                        prizeBackground.setBackgroundResource(R.drawable.v)
                        params.leftMargin = DensityUtil.dp2px(BaseApp.gContext, 5.0f)
                        params.rightMargin = DensityUtil.dp2px(BaseApp.gContext, 5.0f)
                    }
                    else -> {
                        prizeBackground.setBackgroundResource(R.drawable.t)
                        params.leftMargin = DensityUtil.dp2px(BaseApp.gContext, 5.0f)
                        params.rightMargin = DensityUtil.dp2px(BaseApp.gContext, 15.0f)
                        color = "#FE771D"
                    }
                }
                // Editing the params object alone does not trigger a new layout; passing it back
                // through setLayoutParams applies the new margins.
                wishPrizeText.setLayoutParams(params)
                val spannableStringBuilder = SpannableStringBuilder("")
                var text = ResUtils.getText(R.string.N)
                TextViewUtils.appendColoredText(spannableStringBuilder, text, color)
                TextViewUtils.appendColoredText(spannableStringBuilder, prizeData.nick, "#FFFFFF")
                text = ResUtils.getText(R.string.O)
                TextViewUtils.appendColoredText(spannableStringBuilder, text, color)
                TextViewUtils.appendColoredText(spannableStringBuilder, prizeData.giftName, "#FFFFFF")
                // itemType picks the label before the gift image: 2 uses i, 3 uses c, and any
                // other value uses h, the same label the shake row uses.
                when (prizeData.itemType) {
                    2 -> {
                        text = ResUtils.getText(R.string.i)
                        TextViewUtils.appendColoredText(spannableStringBuilder, text, color)
                    }
                    3 -> {
                        text = ResUtils.getText(R.string.c)
                        TextViewUtils.appendColoredText(spannableStringBuilder, text, color)
                    }
                    else -> {
                        text = ResUtils.getText(R.string.h)
                        TextViewUtils.appendColoredText(spannableStringBuilder, text, color)
                    }
                }
                TextViewUtils.appendUrlImage(
                    spannableStringBuilder,
                    prizeData.giftUrl,
                    wishPrizeText
                )
                TextViewUtils.appendColoredText(
                    spannableStringBuilder,
                    "X" + prizeData.count,
                    "#FFFFFF"
                )
                wishPrizeText.setText(spannableStringBuilder)
            }
        }


        /**
         * levelType is read before the type check. Attachments that are neither wish nor
         * shake-machine get only the base bind, so both texts keep their previous state.
         */
        override fun bind(item: RoomMessage) {
            super.bind(item)
            val levelType = item.attachment.second
            if (item.attachment is WishAttachment) {
                val prizeData = (item.attachment as WishAttachment).prizeData
                bindWishPrize(prizeData, levelType)
            } else if (item.attachment is RoomShakeMachineAttachment) {
                val shakeGift = (item.attachment as RoomShakeMachineAttachment).bean
                bindShakeMachine(shakeGift, levelType)
            }
        }

        /**
         * The click view is ignored and no item data is sent; the event only asks for the wish
         * view to be shown.
         */
        private fun onWishClick(v: View?) {
            CoreUtils.send(RoomEvent.OnShowWishView())
        }

    }
}
