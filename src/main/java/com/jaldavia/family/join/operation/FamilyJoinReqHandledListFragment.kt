/*
 * Shows a paged list of join requests one family has already handled. The base list fragment
 * drives paging through onRefresh and onLoadMore, and both ask the view model for the current
 * page. Results come back through a LiveData observer and go to the page delegate. The family id
 * is read from the fragment arguments in onViewCreated, and an event-bus event triggers a reload.
 */
package com.jaldavia.family.join.operation

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.base.core.utils.ResUtils
import com.jaldavia.family.FamilyRefreshApplicationListEvent
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.fragment.BaseCommonListFragment
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.service.api.family.bean.FamilyJoinReqInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyJoinReqHandledListFragment :
    BaseCommonListFragment<FamilyVM, FamilyJoinReqInfo, FamilyJoinReqHandleItemVH>() {

    companion object {}

    /**
     * Stays 0 until onViewCreated reads the arguments, so any query sent before then uses 0.
     */
    private var familyInternalId: Long = 0

    /**
     * Opts in to the event-bus delivery that onRefreshListEvent relies on.
     */
    override fun isEventBusEnabled() = true

    /**
     * Load-more and refresh send the identical query, and only currentPage picks the page.
     */
    override fun onLoadMore() {
        mViewModel.queryJoinFamilyHandledList(emptyApiCode, familyInternalId, currentPage)
    }

    override fun onRefresh() {
        mViewModel.queryJoinFamilyHandledList(emptyApiCode, familyInternalId, currentPage)
    }

    override fun getAdapter(): BaseItemAdapter<FamilyJoinReqInfo, FamilyJoinReqHandleItemVH>? {
        // The adapter is given the fragment's own dataList object through the cast, so the adapter
        // and the fragment work on one list.
        return object : BaseItemAdapter<FamilyJoinReqInfo, FamilyJoinReqHandleItemVH>(
            mActivity, dataList as MutableList<FamilyJoinReqInfo>, R.layout.t
        ) {}
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Each emission passes familyApplyList to the page delegate, and the emission is dropped
        // while the delegate is null.
        mViewModel.getHandledJoinList().observe(this, Observer {
            pageDelegate?.apply {
                onDataLoaded(it.familyApplyList)
            }
        })
    }

    /**
     * Runs on the main thread and asks the delegate to refresh, which reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListEvent(event: FamilyRefreshApplicationListEvent) {
        pageDelegate?.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong returns 0 for a missing key, and with no arguments at all the previous value is
        // kept.
        arguments?.let {
            familyInternalId = it.getLong("familyInternalId")
        }
    }

    override fun setView() {
        super.setView()
        (pageDelegate?.getListView() as RecyclerView?)?.apply {
            addItemDecoration(SpacesItemDecoration(0, ResUtils.getDimen(R.dimen.c)))
        }
    }
}
