/*
 * Holds the list view, refresh layout and empty view for a list page, plus a mutable item list
 * that subclasses fill with addData and empty with clearData. setListView and setRefreshLayout are
 * open, so subclasses can react when the views are assigned.
 */
package com.jaldavia.mobile.base.page.list

import android.view.View

/**
 * 列表页View控制的抽象类(适用于View,MVC)，目前适用于 Verticel- Recyclerview结构的列表
 */
abstract class IListPage<L, R, E> {
    private var listView :L?=null
    private var refreshLayout:R?=null

    private var emptyView  :View?=null

    /**
     * Public and mutable, so callers can change it without addData; dataCount always reports its
     * current size.
     */
    val data =  mutableListOf<E>()

    val dataCount: Int
        get() {
            return data.size
        }

    fun addData(dataList: List<E>) {
        data.addAll(dataList)
    }

    fun clearData() {
        data.clear()
    }

    fun getEmptyView(): View? {
        return emptyView
    }

    fun getListView(): L? {
        return listView
    }

    fun getRefreshLayout(): R? {
        return refreshLayout
    }

    fun setEmptyView(v: View) {
        emptyView = v
    }

    open fun setListView(l: L) {
        listView = l
    }

    open fun setRefreshLayout(r: R) {
        refreshLayout = r
    }
}
