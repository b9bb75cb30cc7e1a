/*
 * Adds BaseQuickAdapter and SmartRefreshLayout control to the list page base: setAdapter stores
 * the adapter, notifyDataChanged redraws it, and setRefreshing starts or finishes the refresh
 * header.
 */
package com.jaldavia.mobile.base.page.list

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 列表页View控制的抽象类(适用于View,MVC)，目前适用于 Verticel- Recyclerview结构的列表
 */
abstract class NewSmartRefreshListPage<T, K : BaseViewHolder>
    : IListPage<RecyclerView, SmartRefreshLayout, T>(){

    private var adapter: BaseQuickAdapter<T, K>? =null
    private var loading2 = false

    fun getAdapter(): BaseQuickAdapter<T, K>? {
        return adapter
    }

    protected fun isLoading(): Boolean {
        return loading2
    }

    fun notifyDataChanged() {
        adapter?.let {
            it.notifyDataSetChanged()
        }
    }

    /**
     * Open so subclasses can act when the adapter changes; a null adapter makes notifyDataChanged
     * do nothing.
     */
    protected open fun setAdapter(adapter: BaseQuickAdapter<T, K>?) {
        this.adapter = adapter
    }

    /**
     * true calls autoRefresh to show the header; false ends the refresh and reports it as
     * successful.
     */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
                getRefreshLayout()?.autoRefresh()
        } else {
            getRefreshLayout()?.finishRefresh(true)
        }
    }


}
