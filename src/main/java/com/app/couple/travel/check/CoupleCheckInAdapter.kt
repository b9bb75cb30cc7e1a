/*
 * Shows a list of travel entries as rows and marks one chosen entry. The owner calls setSelectedId
 * with an id, and then convert fills each row as it is bound. It loads the picture and avatar,
 * passes isBright to vg for three views, sets the name, and bounces the highlight view on the row
 * whose id matches the stored id.
 */
package com.app.couple.travel.check

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.couple.R
import com.base.core.utils.vg
import com.jaldavia.mobile.highlight.util.ViewUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CpTravelInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoupleCheckInAdapter(data: List<CpTravelInfo>) :
    BaseQuickAdapter<CpTravelInfo, BaseViewHolder>(R.layout.s, data) {
    /**
     * With -1 as the start value, no row bounces until an id is set, unless an item's id is itself
     * -1.
     */
    private var selectedId = -1
    /**
     * This only stores the id and does not trigger a rebind, so rows that are already bound keep
     * their old state; set it before the adapter is attached.
     */
    fun setSelectedId(id: Int) {
        selectedId = id
    }

    override fun convert(helper: BaseViewHolder, item: CpTravelInfo) {
        val picture: ImageView = helper.getView(R.id.v)
        val brightIcon: ImageView = helper.getView(R.id.r)
        val avatar: ImageView = helper.getView(R.id.p)
        val name: TextView = helper.getView(R.id.x0)
        val brightView: View = helper.getView(R.id.L0)
        val alpha: View = helper.getView(R.id.Y)
        val highligt: View = helper.getView(R.id.g)
        ImageLoadUtils.loadDefaultImage(picture.context, item.picture, picture)
        ImageLoadUtils.loadDefaultImage(avatar.context, item.avatar, avatar)
        brightIcon.vg(item.isBright)
        brightView.vg(item.isBright)
        alpha.vg(item.isBright)
        name.text = item.name
        // Highlight the entry that matches the selected id
        if (selectedId == item.id) {
            // The bounce runs on every bind of the matching row, so scrolling that row out of view
            // and back replays the 1500 ms animation.
            ViewUtils.playBounceDuration(highligt, 1500L)
        }

    }

}
