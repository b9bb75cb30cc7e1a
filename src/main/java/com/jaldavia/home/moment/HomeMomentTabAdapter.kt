/*
 * Renders the tab labels, drawing the tab whose id equals selectedTab at 20sp and bold, and the
 * others at 15sp. Colors depend on which tab is selected, so unselected rows change color when tab
 * 3 is active. The selected color for tab 2 depends on family membership at bind time.
 * setSelectedTab only stores the index, so the caller must notify the adapter to rebind.
 */
package com.jaldavia.home.moment

import android.widget.TextView
import com.base.core.home.TabInfo
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.service.api.family.FamilySvrUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeMomentTabAdapter(data: MutableList<TabInfo>) : BaseQuickAdapter<TabInfo, BaseViewHolder>(R.layout.n1, data) {
    private var selectedTab = 0
    fun setSelectedTab(selectedTab: Int) {
        this.selectedTab = selectedTab
    }

    override fun convert(helper: BaseViewHolder, item: TabInfo) {
        val text: TextView = helper.getView(R.id.T5)
        text.text = item.name
        // The tab id is compared, not the row position.
        val isSelected = item.id == selectedTab
        if (isSelected) {
            text.textSize = 20f
            when (selectedTab) {
                // Membership is read on every bind, so the color follows the current state only
                // after a rebind.
                2 -> if (FamilySvrUtils.isInFamily()) {
                    text.setTextColor(ResUtils.getColor(R.color.A))
                } else {
                    text.setTextColor(ResUtils.getColor(R.color.a))
                }
                3 -> text.setTextColor(ResUtils.getColor(R.color.C))
                else -> text.setTextColor(ResUtils.getColor(R.color.a))
            }
        } else {
            text.textSize = 15f
            if (selectedTab == 3) {
                text.setTextColor(ResUtils.getColor(R.color.h))
            } else {
                text.setTextColor(ResUtils.getColor(R.color.B))
            }
        }
        text.paint.isFakeBoldText = isSelected
    }

}
