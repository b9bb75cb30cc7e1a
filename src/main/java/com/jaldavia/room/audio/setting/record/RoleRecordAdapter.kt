/*
 * Binds each RoomRoleRecord into one list row. The nick and the operator nick each follow a
 * localized label and a colon, the number is shown as "ID:" plus its value, and the time is shown
 * as given. A status label takes one of two texts and colors, chosen by the record's flag.
 */
package com.jaldavia.room.audio.setting.record

import android.graphics.Color
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomRoleRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoleRecordAdapter(data : MutableList<RoomRoleRecord>)
: BaseQuickAdapter<RoomRoleRecord, BaseViewHolder>(R.layout.i2, data){

    override fun convert(helper: BaseViewHolder, item: RoomRoleRecord) {
        val tvNick = helper.getView<TextView>(R.id.wb)
        val tvOperateNick = helper.getView<TextView>(R.id.Pd)
        val tvNo = helper.getView<TextView>(R.id.vb)
        val tvTime = helper.getView<TextView>(R.id.Qd)
        val tvFlag = helper.getView<TextView>(R.id.oc)

        tvNick.text = "${ResUtils.getString(R.string.w1)}: ${item.nick}"
        tvOperateNick.text = "${ResUtils.getString(R.string.E2)}: ${item.operateNick}"
        tvNo.text = "ID:${item.no}"
        tvTime.text = item.operateTime

        // Only a flag of exactly 0 takes this branch; every other value, negative ones included,
        // gets the second text and color.
        if (item.flag == 0){
            tvFlag.text = ResUtils.getText(R.string.W0)
            tvFlag.setTextColor(Color.parseColor("#F05E5E"))
        }else{
            tvFlag.text = ResUtils.getText(R.string.K)
            tvFlag.setTextColor(Color.parseColor("#35C98F"))
        }
    }
}
