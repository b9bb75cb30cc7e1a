/*
 * Shows a paged list of pending join requests for one family, and lets the user confirm an action
 * on one request or on all of them through a dialog. A single action comes from an EventBus event.
 * Its request is queued in pendingRequests, and when the view model reports the result, the oldest
 * queued item is dropped from the list. An action on all requests sets batchPending, so its result
 * reloads the page instead. The pending total is kept locally and broadcast after each first-page
 * load and each single-item result.
 */
package com.jaldavia.family.join.operation

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.family.FamilyOperationJoinReqEvent
import com.jaldavia.family.FamilyRefreshApplicationListEvent
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.event.FamilyApplyReqTotalCountNotificationEvent
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.fragment.BaseCommonListFragment
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.service.api.family.bean.FamilyJoinReqInfo
import com.jaldavia.service.api.family.bean.FamilyJoinReqInfoRsp
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyJoinRequestListFragment : BaseCommonListFragment<FamilyVM, FamilyJoinReqInfo, FamilyJoinReqItemVH>() {
    private var familyId = 0L
    private var totalCount = 0L
    /**
     * Holds requests that have been sent and not yet answered, in send order. Each result or error
     * removes the head, so answers are matched to requests first-in, first-out.
     */
    private val pendingRequests = mutableListOf<FamilyJoinReqInfo>()

    // Set while an operation on all requests is waiting for its result
    private var batchPending = false

    override fun getAdapter(): BaseItemAdapter<FamilyJoinReqInfo, FamilyJoinReqItemVH>? =
        object : BaseItemAdapter<FamilyJoinReqInfo, FamilyJoinReqItemVH>(
            mActivity,
            dataList as MutableList<FamilyJoinReqInfo>,
            R.layout.u
        ) {}

    override fun getContentViewId(): Int = R.layout.n

    override fun isEventBusEnabled(): Boolean = true

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.getOperateJoinResult().observe(this) {
            activity?.setResult(Activity.RESULT_OK)
            // A batch result reloads the list and returns early, so the single-item path and the
            // totalCount decrement below are skipped for it.
            if (batchPending) {
                batchPending = false
                pageDelegate?.onRefresh()
                CoreUtils.send(FamilyRefreshApplicationListEvent())
                return@observe
            }
            pendingRequests.takeIf { it.isNotEmpty() }?.let { pending ->
                val operatedInfo = pending.removeAt(0)
                (pageDelegate?.data)?.let { list ->
                    val oldSize = list.size
                    // The iterator's remove lets items be deleted during the scan without a
                    // ConcurrentModificationException.
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item != null && item.memberId == operatedInfo.memberId) {
                            // If the matched item is the only one left, the page is reloaded
                            // rather than emptied locally.
                            if (oldSize == 1) {
                                pageDelegate?.onRefresh()
                            } else {
                                iterator.remove()
                            }
                            CoreUtils.send(FamilyRefreshApplicationListEvent())
                        }
                    }
                }
                pageDelegate?.notifyDataChanged()
            }
            // This decrement runs for every non-batch result, even when pendingRequests was empty
            // or no list item matched.
            totalCount -= 1
            notifyTotalCount()
        }
        mViewModel.getPendingJoinList().observe(this) { rsp: FamilyJoinReqInfoRsp ->
            if (currentPage == 1) {
                totalCount = rsp.total
                notifyTotalCount()
            }
            pageDelegate?.onDataLoaded(rsp.familyApplyList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateFamilyJoinRequestEvent(event: FamilyOperationJoinReqEvent) {
        BaseCommonDialog.Builder(mActivity).apply {
            setContent(getString(R.string.F))
            setRightClickListener {
                // The request is queued before the call, so the result observer can find it at the
                // head of the queue.
                pendingRequests.add(event.info)
                mViewModel.operateJoinFamilyRequest(1, familyId, event.action, event.info.memberId)
            }
        }.build().show()
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)

        // On an error the oldest queued request is discarded, but it stays in the list. The batch
        // flag is also cleared, so the next result is treated as a single-item one.
        pendingRequests.takeIf { it.isNotEmpty() }?.run {
            removeAt(0)
        }
        batchPending = false
    }

    override fun onLoadMore() {
        // Both loading paths request currentPage; which page that is depends on the paging state
        // kept by the base class.
        mViewModel.queryJoinFamilyPendingList(emptyApiCode, familyId, currentPage)
    }

    override fun onRefresh() {
        mViewModel.queryJoinFamilyPendingList(emptyApiCode, familyId, currentPage)
    }

    private fun notifyTotalCount() {
        sendEvent(FamilyApplyReqTotalCountNotificationEvent(totalCount))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // familyId stays 0 when the fragment has no arguments.
            familyId = it.getLong("familyInternalId")
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById(R.id.c0)?.onSingleClick {
            (context ?: activity)?.let {
                BaseCommonDialog.Builder(it).apply {
                    setContent(getString(R.string.E))
                    setRightClickListener {
                        mViewModel.operateJoinFamilyRequest(emptyApiCode, familyId, 3, 0)
                        // This flag tells the result observer to treat the next result as the
                        // answer to this action on all requests.
                        batchPending = true
                    }
                }.build().show()
            }
        }
    }

    override fun setView() {
        super.setView()
        pageDelegate?.getListView()?.let {
            it.addItemDecoration(SpacesItemDecoration(0, ResUtils.getDimen(R.dimen.c)))
        }
    }
}
