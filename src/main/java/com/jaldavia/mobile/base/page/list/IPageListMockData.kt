/*
 * Page sizes and items for fake paging in debuggable builds; a null item at index 0, as by
 * default, keeps the delegates from mocking.
 */
package com.jaldavia.mobile.base.page.list

/**
 *  列表的mock数据(适用于调试)
 */

interface IPageListMockData<T>{

    //第一选项
    fun getFirstPageSize(): Int {
        return 20
    }

    //其他选项
    fun getPageSize(): Int {
        return 5
    }

    //最后页选项
    fun getLastPageSize(): Int {
        return 20
    }

    //最大页数
    fun getMaxPage(): Int {
        return 20
    }

    fun getMockItem(pos: Int): T? {
        return null
    }

}
