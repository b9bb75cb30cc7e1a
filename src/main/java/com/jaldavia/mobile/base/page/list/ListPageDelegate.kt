/*
 * Drives paged loading for a RecyclerView inside a SmartRefreshLayout. Refresh resets pageIndex to
 * 1 and load-more keeps it; each then calls IPageListAction or, in debuggable builds with mock
 * items, builds a fake page. Results must come back through onDataLoaded, which stops the
 * animations, clears the list on page 1, appends items, advances pageIndex and toggles load-more
 * or the empty view. The loading flag blocks overlapping requests until onLoadFinished runs. Call
 * setListView and setRefreshLayout before initRecyclerView and the bind methods, which skip null
 * views.
 */
package com.jaldavia.mobile.base.page.list

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.utils.vg
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.ui.widget.divider.CustomDividerItemDecoration
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.config.BasicConfig

/**
 * 列表代理实现类(适用于View,MVC)， 目前适用于 Verticel- Recyclerview结构的列表
 */
class ListPageDelegate<T, K : BaseItemViewHolder<T>>(
    private val context: Context,
    private val pageActionIntf: IPageListAction?,
    private val pageAdapterIntf: IPageAdapter<T, K>,
    private val mockDataIntf: IPageListMockData<T>
) : SmartRefreshListPage<T, K>(){
    /**
     * Page to request next: it starts at 1, refreshes reset it to 1, and only onDataLoaded
     * advances it when a full page arrives, so network code reads it to pick the page.
     */
    var pageIndex = 1
        private set

    private var loading = false

    /**  页面初始获取数据   */
    fun startRefresh() {
        // Unlike onRefresh, this skips the loading check, so it starts a request even while one is
        // pending.
        loading = true
        pageIndex = 1
        if (!shouldMockData()) {
            pageActionIntf?.onRefresh()
        } else {
            //todo for test
            scheduleMockLoad()
        }
    }


    /**
     * Clears the loading flag so the next refresh or load-more is accepted, and stops both the
     * load-more footer and the refresh header.
     */
    fun onLoadFinished() {
        loading = false
        (getRefreshLayout())?.finishLoadMore(true)
        setRefreshing(false)
    }

    open fun onRefresh() {
        if (loading) {
            return
        }
        loading = true
        pageIndex = 1
        if (!shouldMockData()) {
            pageActionIntf?.onRefresh()
        }else{
            //todo for test
            scheduleMockLoad()
        }
    }

    protected open fun onLoadMore() {
        if (loading) {
            return
        }
        loading = true
        if (!shouldMockData()) {
            pageActionIntf?.onLoadMore()
        } else {
             //todo for test
            scheduleMockLoad()
        }
    }

    fun initRecyclerView(lm: LinearLayoutManager? = null) {
        var lm=lm
        if (lm == null) {
            lm = LinearLayoutManager(context)
        }
        getListView()?.setLayoutManager(lm)
        addDivider()
        setAdapter(pageAdapterIntf.getAdapter())
        getListView()?.adapter = getAdapter()
    }

    protected open fun addDivider() {
        val colorId = com.jaldavia.app.R.drawable.list_divider
        val dr = ContextCompat.getDrawable(context, colorId)
        if (dr != null) {
            val divider = CustomDividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            divider.setDrawable(dr)
            getListView()?.addItemDecoration(divider)
        }
    }

    open fun bindLoadMoreListener() {
        (getRefreshLayout())?.setOnLoadMoreListener {
            L.a("alex","setOnLoadMoreListener")
            onLoadMore()
        }
    }

    open fun bindRefreshListener() {
        (getRefreshLayout())?.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun showContent() {
        getAdapter()?.notifyDataSetChanged()
        getListView()?.vg(true)
        getEmptyView()?.vg(false)
    }

    /**
     * Mock data is used only when the build is debuggable and the mock source returns an item for
     * index 0.
     */
    private fun shouldMockData(): Boolean {
        return BasicConfig.INSTANCE.isDebuggable() && mockDataIntf.getMockItem(0) != null
    }

    protected open fun scheduleMockLoad() {
        if (shouldMockData()) {
            CoreUtils.runInMainThreadDelay({ loadMockData() }, 1000 )
        }
    }

    private fun showEmptyState() {
        if (isHeaderAdded()) {
            showContent()
        } else {
            getListView()?.vg(false)
            getEmptyView()?.vg(true)
        }
    }

    /**
     * 加载mock数据
     */
    private fun loadMockData() {
        // Example with sizes 20/5/20 and max page 20: page 1 asks for items 0 to 19, page 2 for 20
        // to 24 starting at dataCount, page 20 for 20 items, and page 21 yields an empty list that
        // turns off load-more.
        var start = 0
        var pageSize =mockDataIntf.getPageSize()
        if (pageIndex == 1) {
            start = 0
            pageSize =mockDataIntf.getFirstPageSize()
            clearData()
        } else {
            start = dataCount
            if (pageIndex == mockDataIntf.getMaxPage()) {
                pageSize =mockDataIntf.getLastPageSize()
            }
        }
        val end = start + pageSize
        val contentList = mutableListOf<T>()
        if (pageIndex <= mockDataIntf.getMaxPage()) {
            for (i in start until end) {
                val item =mockDataIntf.getMockItem(i)
                if (item != null) {
                    contentList.add(item)
                }
            }
        }
        // The result is posted after another 800 ms, so with the 1000 ms delay in scheduleMockLoad
        // a mock page appears about 1.8 s after the request.
        CoreUtils.runInMainThreadDelay({
            onDataLoaded(contentList, pageSize)
        }, 800)
    }


    fun onDataLoaded(contentList: List<T>?, pageSize: Int = 20) {
        val hasMore = contentList != null && !contentList.isEmpty()
        val count = if (contentList != null) contentList.size else 0
        val isFirstPage = pageIndex == 1

        onLoadFinished()
        if (isFirstPage) {
            clearData()
        }

        if (hasMore) {
            showContent()

            // A page shorter than pageSize is taken as the last one: with pageSize 20 and 12
            // items, load-more is disabled and pageIndex stays put.
            if (count < pageSize) {
                getRefreshLayout()?.setEnableLoadMore(false)
            } else {
                pageIndex++
                getRefreshLayout()?.setEnableLoadMore(true)
            }
            if (contentList != null) {
                addData(contentList)
            }

            notifyDataChanged()
        } else {
            if (isFirstPage) {
                showEmptyState()
            } else {
                getRefreshLayout()?.setEnableLoadMore(false)
            }
        }
    }

}
