/*
 * Binds each kick-out record into room_item_kick_out_record. It shows the avatar, the nick
 * followed by the user's number, the operator's nick and number behind a localized label, and the
 * operation time.
 */
package com.jaldavia.room.audio.setting.record

import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomKickOutRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class KickOutRecordAdapter(data : MutableList<RoomKickOutRecord>) : BaseQuickAdapter<RoomKickOutRecord, BaseViewHolder>(R.layout.room_item_kick_out_record, data){

    override fun convert(helper: BaseViewHolder?, item: RoomKickOutRecord?) {
        if (helper == null || item == null) return
        var avatar = item.avatar
        var nick = item.nick
        var no : Number? = item.no
        // A number of 0 is treated as absent. For example, nick "Ann" with no 123 shows "Ann
        // (123)", while with 0 it stays "Ann".
        if (no!!.toLong() == 0L) no = null
        if (no != null) nick = nick + " (" + no.toLong() + ")"

        var operateNick = ResUtils.getString(R.string.room_operator) + "："+ item.operateNick
        var operateNo : Number? = item.operateNo
        // The operator number follows the same rule: 0 means no suffix, so the text becomes label,
        // full-width colon, then operateNick.
        if (operateNo!!.toLong() == 0L) operateNo = null
        if (operateNo != null) operateNick = operateNick + " (" + operateNo.toLong() + ")"

        // The timestamp is read as epoch milliseconds and rendered in the device's default time
        // zone, for example "2021-03-05 14:07".
        val timeStr = ResUtils.getString(R.string.room_operate_time)+"："+ formatTime(item.timestamp, "yyyy-MM-dd HH:mm")

        ImageLoadUtils.loadDefaultImage(mContext, avatar, helper.getView<ImageView>(R.id.iv_avatar))
        helper.getView<TextView>(R.id.tv_nick).setText(nick)
        helper.getView<TextView>(R.id.tv_operator).setText(operateNick)
        helper.getView<TextView>(R.id.tv_time).setText(timeStr)
    }

    /**
     * A new SimpleDateFormat is built on each call, so nothing is shared between rows.
     * Locale.ENGLISH keeps the digits Western whatever the device locale.
     */
    fun formatTime(milliseconds: Long, format: String?): String? {
        val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        val date = Date(milliseconds)
        return dateFormat.format(date)
    }
}
