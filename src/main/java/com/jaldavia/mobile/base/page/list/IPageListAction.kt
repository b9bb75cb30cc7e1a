package com.jaldavia.mobile.base.page.list

/**
 * 列表页面的network Action 定义
 */
interface IPageListAction {
    /**
     * Delegates reset pageIndex to 1 before calling this.
     */
    fun onRefresh()
    fun onLoadMore()
}
