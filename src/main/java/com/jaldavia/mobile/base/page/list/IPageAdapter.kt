/*
 * Supplies the BaseItemAdapter a list page puts on its RecyclerView; it may return null.
 */
package com.jaldavia.mobile.base.page.list

import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder

interface IPageAdapter<T,K : BaseItemViewHolder<T>> {
    fun getAdapter(): BaseItemAdapter<T, K>?
}
