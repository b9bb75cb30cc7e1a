/*
 * Follows the same paged list flow as the other list base, but uses NewListPageDelegate and the
 * adapter library's BaseViewHolder, and lacks the currentPage, dataList and emptyApiCode helpers.
 * The delegate is created in onAttach, wired to views from fragment_common_list in findView, and
 * refreshed from onActivityCreated. The empty, error and tip callbacks all finish loading on the
 * UI thread.
 */
package com.jaldavia.mobile.base.fragment

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.base.page.list.INewPageAdapter
import com.jaldavia.mobile.base.page.list.IPageListAction
import com.jaldavia.mobile.base.page.list.IPageListMockData
import com.jaldavia.mobile.base.page.list.NewListPageDelegate
import com.jaldavia.ui.mvvm.BaseViewModel
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class BaseNewCommonListFragment<VM : BaseViewModel<*>, T, K : BaseViewHolder> :
    BaseCommonFragment<VM>(), IPageListAction, INewPageAdapter<T, K>, IPageListMockData<T> {

    /**
     * Null before onAttach, so every call made through ?. before then is a no-op.
     */
    var pageDelegate: NewListPageDelegate<T, K>? = null
        private set


    protected open fun loadData() {
        pageDelegate?.startRefresh()
    }

    fun refreshOnUiThread() {
        // Does nothing if the activity is null or finishing, so callbacks that arrive after the
        // screen closes are dropped.
        activity?.takeUnless { it.isFinishing }?.runOnUiThread {
            pageDelegate?.onLoadFinished()
        }
    }

    override fun findView() {
        // The as? casts skip any view whose id is absent or whose type differs.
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
        pageDelegate = NewListPageDelegate(activity, this, this, this)
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        // Only codes of 100000 or more clear the held data. Lower codes leave the items in place
        // and just end loading.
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
        pageDelegate?.bindLoadMoreListener()
        pageDelegate?.bindRefreshListener()
    }

    override fun setView() {
        pageDelegate?.initRecyclerView()
        // Every item decoration is stripped once initRecyclerView has run.
        pageDelegate?.getListView()?.let {
            // remove from the end so the remaining indices stay valid
            for (index in (it as RecyclerView).itemDecorationCount - 1 downTo 0) {
                it?.removeItemDecorationAt(index)
            }
        }
    }
}
