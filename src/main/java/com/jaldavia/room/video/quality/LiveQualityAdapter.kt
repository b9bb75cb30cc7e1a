/*
 * Binds each RoomQualityInfo to one row, setting its TextView to the quality name and picking a
 * background and text colour from isSelected.
 */
package com.jaldavia.room.video.quality

import android.widget.TextView
import com.base.core.BaseApp
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomQualityInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveQualityAdapter(data: List<RoomQualityInfo>) :
    BaseQuickAdapter<RoomQualityInfo, BaseViewHolder>(R.layout.R1, data) {

    override fun convert(helper: BaseViewHolder, item: RoomQualityInfo) {
        val tvName = helper.getView<TextView>(R.id.Ne)
        tvName.text = item.videoQualityName
        // The style follows isSelected alone, so callers must change the flags and then refresh
        // the adapter to repaint rows.
        if (item.isSelected) {
            tvName.setBackgroundResource(R.drawable.B5)
            tvName.setTextColor(BaseApp.gContext.resources.getColor(R.color.H))
        } else {
            tvName.setBackgroundResource(R.drawable.Z0)
            tvName.setTextColor(BaseApp.gContext.resources.getColor(R.color.f))
        }
    }

}
