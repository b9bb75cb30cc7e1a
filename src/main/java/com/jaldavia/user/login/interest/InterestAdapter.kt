/*
 * Binds interest tags into a list that registers a single item type, 1, with one layout. The list
 * starts empty, and data is supplied through the base adapter. convert hands each row to bindTag,
 * which writes the tag text and picks the selected or normal background and text color from
 * isChoose.
 */
package com.jaldavia.user.login.interest

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *  描述：选择标签适配器
 */
open class InterestAdapter : BaseMultiItemQuickAdapter<InterestTagModel, BaseViewHolder>(ArrayList()) {

    init {
        // Type 1 is the only type registered with a layout.
        addItemType(1, R.layout.user_item_interest_tag)
    }

    /**
     * A null holder or missing TextView stops binding early; a null item leaves the text null and
     * gets the normal style.
     */
    private fun bindTag(holder: BaseViewHolder?, item: InterestTagModel?) {
        holder?.setText(R.id.tv_interest_tag, item?.tag)
        val h = holder ?: return
        val textView = h.getView<TextView?>(R.id.tv_interest_tag) ?: return
        textView.text = item?.tag
        // Both branches set the background and the color because rows are reused; setting only one
        // style would leave a reused row showing its previous selection state.
        if (item?.isChoose == true) {
            h.itemView.setBackgroundResource(R.drawable.user_bg_interest_tag_selected)
            val color = ContextCompat.getColor(textView.context, R.color.user_interest_tag_text_selected)
            textView.setTextColor(color)
        } else {
            h.itemView.setBackgroundResource(R.drawable.user_bg_interest_tag_normal)
            val color = ContextCompat.getColor(textView.context, R.color.user_interest_tag_text_normal)
            textView.setTextColor(color)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: InterestTagModel?) {
        bindTag(holder, item)
    }

    companion object {
        private val TAG = InterestAdapter::class.java.simpleName
    }
}
