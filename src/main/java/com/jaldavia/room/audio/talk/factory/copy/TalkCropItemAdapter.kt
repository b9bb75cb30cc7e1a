/*
 * Binds each MenuItem's title and icon into one row of the menu grid; BaseQuickAdapter calls
 * convert for each row it shows.
 */
package com.jaldavia.room.audio.talk.factory.copy

import com.jaldavia.room.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.io.Serializable

class TalkCropItemAdapter constructor() : BaseQuickAdapter<TalkCropItemAdapter.MenuItem, BaseViewHolder>(R.layout.N2) {

    override fun convert(helper: BaseViewHolder, item: MenuItem) {
        helper.setText(R.id.vl, item.title)
        helper.setImageResource(R.id.N0, item.icon)
    }

    /**
     * icon also serves as the action key in the popup's click handler.
     */
    class MenuItem(val title: String, val icon: Int) : Serializable
}
