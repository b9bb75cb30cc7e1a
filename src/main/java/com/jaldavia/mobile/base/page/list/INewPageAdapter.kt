/*
 * Supplies the BaseQuickAdapter a list page attaches; it may return null.
 */
package com.jaldavia.mobile.base.page.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

interface INewPageAdapter<T, K: BaseViewHolder>{
    fun getAdapter(): BaseQuickAdapter<T, K>?
}
