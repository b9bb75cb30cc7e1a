/*
 * Paged list fragment base that builds a ListPageDelegate on attach and points it at the refresh
 * layout, RecyclerView and empty view found in fragment_common_list. It starts a refresh once the
 * activity is created. The empty, error and tip callbacks all end by posting onLoadFinished to the
 * UI thread. The fragment itself is passed to the delegate as its action, adapter and mock-data
 * source.
 */
package com.jaldavia.mobile.base.fragment

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.base.page.list.IPageAdapter
import com.jaldavia.mobile.base.page.list.IPageListAction
import com.jaldavia.mobile.base.page.list.IPageListMockData
import com.jaldavia.mobile.base.page.list.ListPageDelegate
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.ui.mvvm.BaseViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class BaseCommonListFragment<VM : BaseViewModel<*>, T, K : BaseItemViewHolder<T>> :
    BaseCommonFragment<VM>(), IPageListAction, IPageAdapter<T, K>, IPageListMockData<T> {

    /**
     * Stays null until onAttach. Every use goes through ?., so calls made before then do nothing.
     */
    var pageDelegate: ListPageDelegate<T, K>? = null
        private set


    /**
     * Falls back to 1 when no delegate exists yet.
     */
    open val currentPage: Int
        get() = if (pageDelegate != null) pageDelegate!!.pageIndex else 1


    open val dataList: List<T>
        get() = pageDelegate?.data ?: mutableListOf()


    protected open fun loadData() {
        pageDelegate?.startRefresh()
    }


    protected open val emptyApiCode: Int
        get() = 100000

    fun refreshOnUiThread() {
        // Skipped when the activity is null or finishing. Because it uses runOnUiThread, it can be
        // called from any thread.
        activity?.takeUnless { it.isFinishing }?.runOnUiThread {
            pageDelegate?.onLoadFinished()
        }
    }

    override fun findView() {
        // Each lookup uses as?, so a view that is missing or of another type is skipped instead of
        // throwing.
        val refreshLayout: SmartRefreshLayout? =
            findViewById(com.jaldavia.app.R.id.refresh_layout) as? SmartRefreshLayout
        refreshLayout?.let {
            pageDelegate?.setRefreshLayout(it)
        }
        val listView: RecyclerView? = findViewById(com.jaldavia.app.R.id.recycler_view) as? RecyclerView
        listView?.let {
            pageDelegate?.setListView(it)
        }
        val emptyView = findViewById(com.jaldavia.app.R.id.empty_view)
        emptyView?.let {
            pageDelegate?.setEmptyView(it)
        }
    }

    override fun getContentViewId(): Int {
        return com.jaldavia.app.R.layout.fragment_common_list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        pageDelegate = ListPageDelegate<T, K>(activity, this, this, this)
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        // For example, apiCode 100000 clears the list and redraws it, while 99999 keeps the
        // current items. Both still end the loading state.
        if (apiCode >= 100000) {
            pageDelegate?.run { clearData(); notifyDataChanged() }
        }
        refreshOnUiThread()
    }

    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
        refreshOnUiThread()
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        refreshOnUiThread()
    }

    override fun setListener() {
        pageDelegate?.bindRefreshListener()
        pageDelegate?.bindLoadMoreListener()
    }

    override fun setView() {
        pageDelegate?.initRecyclerView()
        // After initRecyclerView, every item decoration on the list is removed, so the list is
        // left with none.
        pageDelegate?.getListView()?.let {
            // remove from the end so the remaining indices stay valid
            for (index in (it as RecyclerView).itemDecorationCount - 1 downTo 0) {
                it?.removeItemDecorationAt(index)
            }
        }
    }
}
