/*
 * Takes the same constructor arguments as ListPageDelegate on the deprecated SwipeRefreshLayout
 * base, but only stores them with a pageIndex starting at 1.
 */
package com.jaldavia.mobile.base.page.list

import android.content.Context
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder

/**
 * 简易列表代理实现类
 */
@Deprecated("")
class SimpleListPageDelegate<T, K : BaseItemViewHolder<T>>(
        private val context: Context,
        private val pageActionIntf: IPageListAction?,
        private val pageAdapterIntf: IPageAdapter<T, K>,
        private val mockDataIntf: IPageListMockData<T>
) : SimpleListPage<T,K>() {
    private var pageIndex = 1

}
