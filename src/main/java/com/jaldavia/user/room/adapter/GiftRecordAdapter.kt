/*
 * Binds one gift record to a list row: the gift image and the sender's avatar load through
 * ImageLoadUtils, and the sender and target nicknames, gift name, count and send time are written
 * as text.
 */
package com.jaldavia.user.room.adapter

import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.core.gift.GiftRecordInfo
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftRecordAdapter : BaseQuickAdapter<GiftRecordInfo, BaseViewHolder>(R.layout.c) {

    override fun convert(helper: BaseViewHolder, item: GiftRecordInfo) {
        val root = helper.getView<RelativeLayout>(R.id.H3)
        val imgUserAvatar = helper.getView<ImageView>(R.id.R3)
        val imgGift = helper.getView<ImageView>(R.id.X1)

        val nickSender = helper.getView<TextView>(R.id.y5)
        val toUser = helper.getView<TextView>(R.id.A5)
        val giftName = helper.getView<TextView>(R.id.x5)
        val giftCount = helper.getView<TextView>(R.id.z5)
        val giftSendTime = helper.getView<TextView>(R.id.B5)

        ImageLoadUtils.loadImageAuto(mContext, item.giftPic, imgGift)
        ImageLoadUtils.loadImageOptionalCircle(mContext, item.sendAvatar, imgUserAvatar, true)
        // Each bind overwrites the tag, so a recycled row never keeps the sender uid of the record
        // it showed before.
        root.tag = item.sendUid

        nickSender.text = item.sendNick
        toUser.text = item.targetNick
        giftName.text = item.giftName
        // The count gets an "x" prefix, so a giftNum of 3 shows as "x3".
        giftCount.text = "x${item.giftNum}"
        // The single-argument getRelativeTimeSpanString reads createTime as epoch milliseconds and
        // measures it against the current time.
        giftSendTime.text = DateUtils.getRelativeTimeSpanString(item.createTime).toString()
    }
}
