/*
 * Makes a titled page that is a pull-to-refresh list. Paging, loading and adapter work go to a
 * ListPageDelegate, which is given this activity in each of its four roles. The delegate is
 * created before super.onCreate, so it exists for the view hooks below. The first refresh starts
 * only after onExtraInit. The empty, error and tip callbacks from the view model each end the
 * loading state through finishLoading.
 */
package com.jaldavia.mobile.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.jaldavia.app.R
import com.jaldavia.app.R.id
import com.jaldavia.mobile.base.page.list.IPageAdapter
import com.jaldavia.mobile.base.page.list.IPageListAction
import com.jaldavia.mobile.base.page.list.IPageListMockData
import com.jaldavia.mobile.base.page.list.ListPageDelegate
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.ui.BaseToolBar
import com.jaldavia.ui.mvvm.BaseViewModel

abstract class BaseListActivity<VM: BaseViewModel<*>,T, K : BaseItemViewHolder<T>> : BaseCommonTitleActivity<VM>(),
    IPageListAction, IPageAdapter<T, K>, IPageListMockData<T> {
    private lateinit var mPageListDelegate: ListPageDelegate<T, K>
    override fun onCreate(savedInstanceState: Bundle?) {
        mPageListDelegate = ListPageDelegate(this, this, this,this)
        super.onCreate(savedInstanceState)
        onExtraInit()
        // initPage runs after onExtraInit, so whatever a subclass sets up there is ready before
        // the first refresh request.
        initPage()
    }
     protected open fun bindTitle(container: BaseToolBar?) {
        container?.setTitle(getTitleText())
     }
    /** A subclass's own set-up after the page is built, before its first refresh. */
    protected open fun onExtraInit() {}

    /** A header the subclass puts above the list; none by default. */
    protected open fun createHeaderView(): View? = null

    protected open fun initPage() {
        mPageListDelegate.startRefresh()
    }

    fun finishLoading() {
        // Nothing happens once the activity is finishing, so late API callbacks do not touch the
        // list views.
        if(!isFinishing) {
            pageDelegate?.onLoadFinished()
        }
    }

        override fun findView() {
            super.findView()
            // These ids are found in the layout_base_list view from getPageView, which
            // super.findView has just added to the page container.
            val refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout = findViewById(R.id.refresh_layout)
            mPageListDelegate.setRefreshLayout(refreshLayout)
            val listView: androidx.recyclerview.widget.RecyclerView = findViewById(R.id.list_view)
            mPageListDelegate.setListView(listView)
            val emptyView: View = findViewById(R.id.empty_view)
            mPageListDelegate.setEmptyView(emptyView)
        }

        override fun setListener() {
            super.setListener()
            mPageListDelegate.bindRefreshListener()
            mPageListDelegate.bindLoadMoreListener()
        }

         open override fun setView() {
             super.setView()
             bindTitle(getToolBar())
             mPageListDelegate.initRecyclerView()
             // A header is added only when createHeaderView returns a view, and only after the
             // RecyclerView is set up.
             createHeaderView()?.let { mPageListDelegate.setHeaderView(it) }
         }

          val pageDelegate: ListPageDelegate<T, K> get() = mPageListDelegate

         override fun getEmptyApiCode(): Int {
             return 100000
         }
         override fun onEmpty(apiCode: Int) {
             super.onEmpty(apiCode)
             // Codes from 100000 up, the value getEmptyApiCode returns here, pass an empty list to
             // onDataLoaded. Smaller codes only end loading. For example, apiCode 100000 loads an
             // empty list, while 42 does not.
             if (apiCode >= 100000) {
                 val data = ArrayList<T>()
                 pageDelegate?.onDataLoaded(data)
             }
             finishLoading()
         }

          override fun onError(apiCode: Int, msg: String) {
              super.onError(apiCode, msg)
              finishLoading()
          }
         override fun onTip(apiCode: Int, msg: String) {
             super.onTip(apiCode, msg)
             finishLoading()
         }

    /**
     * Read from the delegate on each access, so it always reflects the delegate's current page.
     */
    open val pageIndex: Int get() = mPageListDelegate.pageIndex

    open val items: MutableList<T> get() = mPageListDelegate.data

         override fun getPageView(): View? {
             return LayoutInflater.from(this).inflate(R.layout.layout_base_list, null)
         }

}
