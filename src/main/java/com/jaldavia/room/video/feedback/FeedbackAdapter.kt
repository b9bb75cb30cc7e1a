/*
 * Binds each feedback option string to a text view and highlights the item equal to the selected
 * string, so two equal strings would both appear selected.
 */
package com.jaldavia.room.video.feedback

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jaldavia.room.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FeedbackAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.D2, data) {
    private var selectedItem: String = ""
    override fun convert(helper: BaseViewHolder, item: String) {
        val tv = helper.getView<TextView>(R.id.Kf)
        tv.text = item
        if (item == selectedItem) {
            tv.setBackgroundResource(R.drawable.Y0)
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.C))
        } else {
            tv.setBackgroundResource(R.drawable.X0)
            tv.setTextColor(Color.parseColor("#666666"))
        }
    }

    /**
     * Only stores the value, so the caller must refresh the adapter for the highlight to move, as
     * VideoFeedbackDialog does with notifyDataSetChanged.
     */
    fun setSelectedItem(selectedItem: String) {
        this.selectedItem = selectedItem
    }
}
