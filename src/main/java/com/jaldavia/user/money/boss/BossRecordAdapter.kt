/*
 * Binds each BossInviteUser to one list row made of four text fields.
 */
package com.jaldavia.user.money.boss

import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.service.api.room.bean.BossInviteUser
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BossRecordAdapter(data: List<BossInviteUser>)
    : BaseQuickAdapter<BossInviteUser, BaseViewHolder>(R.layout.W0, data) {

    /**
     * Room nick and room id get a label from a string resource and a colon in front. The creation
     * time is shown as given, and the price gets a leading minus, so 50 shows as -50.
     */
    override fun convert(helper: BaseViewHolder, item: BossInviteUser) {
        helper.getView<TextView>(R.id.ab).text = "${ResUtils.getText(R.string.O0)}: ${item.roomNick}"
        helper.getView<TextView>(R.id.kb).text = item.createTime
        helper.getView<TextView>(R.id.pa).text = "${ResUtils.getText(R.string.i1)}: ${item.roomId}"
        helper.getView<TextView>(R.id.ka).text = "-${item.price}"
    }
}
