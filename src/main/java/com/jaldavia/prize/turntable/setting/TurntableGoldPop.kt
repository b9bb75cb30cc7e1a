/*
 * Shows the turntable gold amounts as a tappable list in a popup. A tap sends the chosen amount
 * through CoreUtils.send and closes the popup. The list is filled once, in the constructor, from
 * the turntable config held by the prize service. Amounts that arrive later are not shown until a
 * new popup is built.
 */
package com.jaldavia.prize.turntable.setting

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.prize.PrizeAction
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.widget.RelativePopupWindow
import com.dalvenix.core.CoreUtils

class TurntableGoldPop(context: Context) : RelativePopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {

        val contentView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.prize_pop_turntable_gold, null)
        setContentView(contentView)

        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0xFFFFFF))
        width = context.resources.getDimensionPixelOffset(R.dimen.prize_turntable_pop_width)
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val rvList = contentView.findViewById<ListView>(R.id.gold_list)
        val config = SC.get(IPrizeService::class.java).getTurntableManager().getTurntableConfig()
        // An empty amounts list gives an empty popup.
        rvList.adapter = object : ListAdapter<String>(R.layout.prize_item_turntable_gold, config.amounts) {

            override fun convert(helper: BaseAdapterHelper, item: String, position: Int) {

                (helper.getView(R.id.item_text) as TextView).text = item
                // The whole row view is the click target. The OnTurntableGoldChange event carries
                // the row text, and TurntableSettingPresenter passes it on to setGold.
                helper.getConvertView().setOnClickListener {

                    CoreUtils.send(PrizeAction.OnTurntableGoldChange(item))
                    dismiss()
                }
            }
        }
    }
}
