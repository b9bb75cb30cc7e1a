/*
 * Shows the allowed player counts from the turntable config as a list popup. Tapping one sends
 * OnTurntablePlayerChange with that text and dismisses the popup. Focus, background and width are
 * set the same way as in the gold popup. Only the layout, the list id and the source list differ.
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

class TurntablePlayerPop(context: Context):RelativePopupWindow(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {

        val contentView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.prize_pop_turntable_player, null)
        setContentView(contentView)


        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0xFFFFFF))
        width = context.resources.getDimensionPixelOffset(R.dimen.prize_turntable_pop_width)
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val rvList = contentView.findViewById<ListView>(R.id.player_list)
        // The config is read once here, so the list reflects it as it stood when the popup was
        // built.
        val config = SC.get(IPrizeService::class.java).getTurntableManager().getTurntableConfig()
        rvList.adapter = object : ListAdapter<String>(R.layout.prize_item_turntable_player, config.numberPeoples) {

            override fun convert(helper: BaseAdapterHelper, item: String, position: Int) {

                // The click listener sits on the item text view, not on the whole row as in the
                // gold popup.
                val txt = helper.getView(R.id.item_text) as TextView
                txt.text = item
                txt.setOnClickListener {

                    // TurntableSettingPresenter receives this event and calls setCount, which
                    // writes the text into label1.
                    CoreUtils.send(PrizeAction.OnTurntablePlayerChange(item))
                    dismiss()
                }
            }
        }
    }

}
