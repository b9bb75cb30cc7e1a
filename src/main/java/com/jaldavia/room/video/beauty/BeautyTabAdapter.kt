/*
 * Shows one beauty category tab as a list row. The label comes from displayName, and isSelected
 * decides whether the indicator view is shown and which text colour the label uses.
 */
package com.jaldavia.room.video.beauty

import android.view.View
import android.widget.TextView

import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.live.beauty.BeautyConfigData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.funGameSdk.core.utils.GameCommonUtil

/**
 * @description: 美颜tab
 */
class BeautyTabAdapter(data: List<BeautyConfigData>) : BaseQuickAdapter<BeautyConfigData, BaseViewHolder>(R.layout.room_item_beauty_tab, data) {
    override fun convert(helper: BaseViewHolder, item: BeautyConfigData) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val vSelected = helper.getView<View>(R.id.v_selected)
        tvName.text = GameCommonUtil.getStringResource(BaseApp.gContext, item.displayName, "")
        if (item.isSelected) {
            vSelected.visibility = View.VISIBLE
            tvName.setTextColor(ResUtils.getColor(R.color.beauty_text_primary))
        } else {
            // INVISIBLE keeps the indicator's space in the layout, unlike the GONE used by the
            // effect rows, so an unselected tab keeps the same layout as a selected one.
            vSelected.visibility = View.INVISIBLE
            tvName.setTextColor(ResUtils.getColor(R.color.beauty_tab_unselected))
        }
    }

}
