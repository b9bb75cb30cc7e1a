/*
 * Drives a RecyclerView list page whose pull-to-refresh and load-more are handled by the
 * SmartRefreshLayout from getRefreshLayout(). The refresh and load-more methods do nothing when
 * that layout is null. The adapter is set through setAdapter, then read by getAdapter,
 * setHeaderView and notifyDataChanged.
 */
package com.jaldavia.mobile.base.page.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 *
 * Smart 刷新的列表
 */
abstract class SmartRefreshListPage<T, K : BaseItemViewHolder<T>>
    : IListPage<RecyclerView, SmartRefreshLayout, T>() {

    private var adapter: BaseItemAdapter<T, K>? = null

    /**
     * Set true by setHeaderView even when no adapter exists yet, so it records that a header was
     * requested rather than that one is attached.
     */
    private var headerAdded = false

    fun getAdapter(): BaseItemAdapter<T, K>? {
        return adapter
    }

    fun setHeaderView(view: View) {
        headerAdded = true
        val adapter = this.adapter ?: return
        // Clearing first keeps at most one header, so repeated calls replace the previous view.
        adapter.removeAllHeaderView()
        adapter.addHeaderView(view)
    }

    protected fun isHeaderAdded(): Boolean {
        return headerAdded
    }

    fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    protected open fun setAdapter(adapter: BaseItemAdapter<T, K>?) {
        this.adapter = adapter
    }

    fun setLoadMoreEnabled(enable: Boolean) {
        val refreshLayout: SmartRefreshLayout = getRefreshLayout() ?: return
        refreshLayout.setEnableLoadMore(enable)
        if (!enable) {
            // Besides the flag, disabling drops the listener, marks no more data and turns off
            // auto and not-full loading; enabling again restores none of these.
            refreshLayout.setOnLoadMoreListener(null)
            refreshLayout.finishLoadMoreWithNoMoreData()
            refreshLayout.setEnableAutoLoadMore(false)
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        }
    }

    fun setRefreshEnabled(enable: Boolean) {
        val refreshLayout: SmartRefreshLayout = getRefreshLayout() ?: return
        refreshLayout.setEnableRefresh(enable)
        if (!enable) {
            refreshLayout.setOnRefreshListener(null)
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            getRefreshLayout()?.autoRefresh()
        } else {
            getRefreshLayout()?.finishRefresh(true)
        }
    }
}
