/*
 * Binds each list item into its view holder through the holder's bindData, and when a listener is
 * set, passes taps on the row to it through onSingleClick with that row's item.
 */
package com.jaldavia.mobile.base.adapter

import android.content.Context
import android.view.View
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseItemAdapter<T, K : BaseItemViewHolder<T>>(
    private val context: Context,
    dataList: MutableList<T>,
    layoutId: Int
) :
    BaseQuickAdapter<T, K>(layoutId, dataList) {

    private var clickListener: ((T) -> Unit)? = null

    fun setItemClickListener(listener: ((T) -> Unit)?) {
        clickListener = listener
    }

    override fun convert(helper: K, item: T) {
        helper.bindData(context, item)
        // The listener is checked when a row is bound, so a listener set after binding reaches
        // only rows bound later.
        if (clickListener != null) {
            helper.itemView?.onSingleClick {
                clickListener?.invoke(item)
            }
        }
    }

}
