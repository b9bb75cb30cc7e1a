/*
 * Binds each RoomBoxRecord into one list row. BaseQuickAdapter calls convert for every row shown,
 * which fills a prize text, a room ID line and a creation time from the record.
 */
package com.jaldavia.room.box.record

import android.text.TextUtils
import android.widget.TextView
import com.base.core.utils.GiftUtl
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomBoxRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BoxRecordAdapter(data: MutableList<RoomBoxRecord>) : BaseQuickAdapter<RoomBoxRecord, BaseViewHolder>(R.layout.x1, data) {
    override fun convert(helper: BaseViewHolder, item: RoomBoxRecord) {
        val tvRecord = helper.getView<TextView>(R.id.Lb)
        val tvId = helper.getView<TextView>(R.id.Mb)
        val tvTime = helper.getView<TextView>(R.id.Yb)
        val unitName = GiftUtl.getGiftName("", item.unitLanguage)
        // The unit name is appended with no separator, and only when it resolves to non-empty
        // text. For example, name Rose with prizeNum 3 gives Rose*3, or Rose*3pcs with unit pcs.
        if (TextUtils.isEmpty(unitName)) {
            tvRecord.text = GiftUtl.getGiftName("", item.prizeNameLanguage) + "*" + item.prizeNum
        } else {
            tvRecord.text = GiftUtl.getGiftName("", item.prizeNameLanguage) + "*" + item.prizeNum + unitName
        }
        tvId.text = "ID:" + item.roomMigoId
        tvTime.text = item.createTim
    }
}
