/*
 * A paged three-column grid of gift-wall items for the user in the "uid" argument, switchable
 * between received and given types and between three filters. initData and pull-to-refresh load
 * the first page, the adapter's load-more asks for the next, and switching type or filter is
 * delegated to the view model; results arrive on giftListData or lightGiftListData and land in
 * showGifts. The filter label's counts come from the wall info, read from the host activity on
 * resume or pushed through onWallInfoFetched. Tapping an item asks for the guardian count,
 * giftWallLiveData then opens the guardian dialog, and a send from it reloads.
 */
package com.jaldavia.user.gift.wall

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.user.bean.GiftFilterBean
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.ui.me.shopping.adapter.GiftFilterAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.service.api.gift.bean.GiftWallInfo
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentGiftWallTabBinding
import com.pelridor.xchat_framework.util.ScreenUtil

/**
 * 普通礼物: page 0 of the gift wall. Lists the gifts the user received (adapter type 1) or gave
 * (type 2), filtered by all / unlit / lit; tapping a gift opens the guardian dialog, where others
 * can send that gift to become its guardian. SeriesGiftTabFragment reuses it for the series page.
 */
open class RegularGiftTabFragment :
    AbsFragment<GiftWallViewModel, UserFragmentGiftWallTabBinding>(UserFragmentGiftWallTabBinding::inflate),
    GiftWallActivity.OnWallBaseInfoFetchListener, GiftGuardianDialog.OnGiftSendListener {

    companion object {
        fun newInstance(userId: Long?): RegularGiftTabFragment {
            val fragment = RegularGiftTabFragment()
            // userId may be null; the userId getter reads it back with a safe cast, so an absent
            // or non-Long value gives null and every load is skipped.
            fragment.arguments = bundleOf("uid" to userId)
            return fragment
        }
    }

    /**
     * Adapter type of this page: 1 received, 2 given, 3 series.
     */
    protected open val adapterType = 1

    /**
     * Codes passed to updateGiftType and switchGiftType: lit is 1 and unlit 2, though the popup
     * lists unlit before lit.
     */
    protected val allFilterType = 0
    protected val lightFilterType = 1
    protected val unLightFilterType = 2

    /**
     * Kept across type switches: switchGiftType receives it as both the old and the new filter.
     */
    protected var filterType = allFilterType

    /**
     * Whether tapping the filter label opens the all / unlit / lit popup.
     */
    protected var isFilterPopEnable = true

    /**
     * Null until onResume or onWallInfoFetched sets it; refreshTabTitle does nothing while it is
     * null.
     */
    protected var wallInfo: GiftWallInfo? = null

    /**
     * Filled by refreshTabTitle from the wall info; totalGiftNum is lit plus unlit, e.g. 5 and 3
     * give 8.
     */
    protected var lightGiftNum = 0
    protected var unLightGiftNum = 0
    protected var totalGiftNum = 0

    protected val adapter: GiftWallAdapter by lazy { GiftWallAdapter() }

    protected val userId: Long?
        get() = arguments?.get("uid") as? Long

    override fun initDataObserver() {
        super.initDataObserver()
        // onGiftListState handles the refresh and load-more states of each page request.
        mViewModel.giftListData.observe(this, ::onGiftListState)
        // Cached lists come back through lightGiftListData when the type or filter switches.
        mViewModel.lightGiftListData.observe(this) { data ->
            showGifts(data.value, false)
            // Only LoadMoreEnd closes load-more here; other statuses leave the adapter's load-more
            // state unchanged.
            if (data.loadStatus == LoadStatus.LoadMoreEnd) adapter.loadMoreEnd()
        }
        // A missing uid is sent to the dialog as 0.
        mViewModel.giftWallLiveData.observe(this) { gift ->
            GiftGuardianDialog.show(childFragmentManager, gift, adapter.getType(), userId ?: 0L, gift.guardianNeedSendCount)
                .setOnGiftSendListener(this)
        }
    }

    override fun initData() {
        // Loads the first page (append false) for this page's own adapterType; with no uid nothing
        // loads.
        userId?.let { mViewModel.loadList(adapterType, it, false) }
    }

    override fun onResume() {
        super.onResume()
        // The wall info may have arrived before this page was created.
        if (wallInfo == null) {
            // A null activity result leaves wallInfo null, so the next resume tries again.
            wallInfo = (activity as? GiftWallActivity)?.getWallInfo()
            refreshTabTitle()
        }
    }

    override fun onWallInfoFetched(wallInfo: GiftWallInfo) {
        this.wallInfo = wallInfo
        refreshTabTitle()
    }

    override fun onGiftSent() {
        // Reloads the first page of the shown type after a gift is sent from the guardian dialog.
        reload()
    }

    /**
     * Labels the filter with the count for the active filter, e.g. the lit label followed by "(5)".
     */
    protected open fun refreshTabTitle() {
        wallInfo?.run {
            lightGiftNum = ordinaryGiftLightCount
            unLightGiftNum = ordinaryGiftUnLightCount
            totalGiftNum = ordinaryGiftLightCount + ordinaryGiftUnLightCount
            // The label follows the active filter, so a count change is shown without touching
            // filterType.
            binding.tvFilter.text = filterTitle()
        }
    }

    private fun filterTitle(): String = when (filterType) {
        // E.g. the unlit filter with 3 unlit gifts reads the d1 text followed by "(3)"; any
        // unknown code falls to the total.
        unLightFilterType -> ResUtils.getText(R.string.d1) + "($unLightGiftNum)"
        lightFilterType -> ResUtils.getText(R.string.w1) + "($lightGiftNum)"
        else -> ResUtils.getText(R.string.u) + "($totalGiftNum)"
    }

    override fun setView() {
        // The type is set before getType is read below, so the tab selection and load-more start
        // from adapterType.
        adapter.setType(adapterType)
        // Same width rule as the grid: (screen width - 40dp) / 3 per cell.
        adapter.setItemWidth((ScreenUtil.screenWidth - UIUtil.dip2px(requireContext(), 40.0)) / 3)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // With no item animator, replacing the list on a type or filter switch runs no change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // The refresh layout only refreshes; paging goes through the adapter's load-more.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { reload() }
        adapter.setOnLoadMoreListener({
            // Uses the adapter's current type, not adapterType, so the next page matches the type
            // the user switched to.
            userId?.let { mViewModel.loadList(adapter.getType(), it, true) }
        }, binding.recyclerView)
        // Only type 2 selects the give tab; types 1 and 3 select receive.
        selectReceive(adapter.getType() != 2)
        binding.tvReceive.onSingleClick { switchType(1) }
        binding.tvGive.onSingleClick { switchType(2) }
        binding.tvFilter.onSingleClick {
            if (isFilterPopEnable) showFilterPopup(binding.tvFilter)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val gift = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            val uid = userId ?: return@setOnItemClickListener
            // The dialog opens once the count needed to become guardian is known (giftWallLiveData).
            mViewModel.checkGuardianNeedCount(uid, gift)
        }
        // filterType starts as all, so the label shows no count until refreshTabTitle runs.
        binding.tvFilter.text = ResUtils.getText(R.string.u)
    }

    private fun selectReceive(receive: Boolean) {
        binding.tvReceive.isSelected = receive
        binding.tvGive.isSelected = !receive
    }

    private fun switchType(type: Int) {
        val uid = userId ?: return
        // Tapping the already selected type does nothing, so it neither reloads nor resets the
        // list.
        if (adapter.getType() == type) return
        // The previous type must be read before setType, because switchGiftType needs both types
        // along with the items still shown.
        val previous = adapter.getType()
        adapter.setType(type)
        selectReceive(type != 2)
        mViewModel.switchGiftType(filterType, filterType, previous, type, uid, adapter.data)
    }

    private fun reload() {
        userId?.let { mViewModel.loadList(adapter.getType(), it, false) }
    }

    private fun onGiftListState(data: UiData<List<GiftWallModel>>) {
        when (data.loadStatus) {
            // Load-more is off while the first page reloads so the two requests don't overlap.
            LoadStatus.Refresh -> adapter.setEnableLoadMore(false)
            LoadStatus.RefreshFinish -> {
                binding.refreshLayout.finishRefresh()
                adapter.setEnableLoadMore(true)
                showGifts(data.value, false)
                // A page holds 20 items; fewer means the last page.
                if ((data.value?.size ?: 0) < 20) adapter.loadMoreEnd()
            }
            LoadStatus.RefreshFailed -> {
                binding.refreshLayout.finishRefresh()
                // A failed refresh keeps the items shown and only turns load-more back on.
                adapter.setEnableLoadMore(true)
            }
            LoadStatus.LoadMoreFinish -> {
                showGifts(data.value, true)
                // E.g. a page of 20 leaves load-more open; a page of 7 ends it.
                if ((data.value?.size ?: 0) < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
            }
            LoadStatus.LoadMoreFailed -> adapter.loadMoreFail()
            else -> {}
        }
    }

    private fun showGifts(gifts: List<GiftWallModel>?, append: Boolean) {
        if (append) {
            // A null page appends nothing, but the empty label below is still updated.
            if (gifts != null) adapter.addData(gifts.toMutableList())
        } else {
            adapter.setNewData(gifts?.toMutableList())
        }
        // Reads the adapter's full data, so an empty appended page keeps earlier items visible.
        binding.tvEmpty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showFilterPopup(anchor: View) {
        // List order is the popup order; the clicked position indexes this list.
        val filters = arrayListOf(
            GiftFilterBean(allFilterType, ResUtils.getText(R.string.u)),
            GiftFilterBean(unLightFilterType, ResUtils.getText(R.string.d1)),
            GiftFilterBean(lightFilterType, ResUtils.getText(R.string.w1))
        )
        val popupWindow = PopupWindow()
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        // The inflated root must be a RecyclerView for this cast to succeed.
        val recyclerView = LayoutInflater.from(context).inflate(R.layout.d, null) as RecyclerView
        popupWindow.contentView = recyclerView
        val layoutManager = WrapContentLLManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        val filterAdapter = GiftFilterAdapter(filters)
        filterAdapter.setOnItemClickListener { _, _, position ->
            val newType = filters[position].type
            // Picking the active filter only closes the popup without a reload.
            if (newType != filterType) {
                filterType = newType
                binding.tvFilter.text = filterTitle()
                // The view model gets the current type, not adapterType, together with the new
                // filter.
                userId?.let { mViewModel.updateGiftType(adapter.getType(), it, newType) }
            }
            popupWindow.dismiss()
        }
        recyclerView.adapter = filterAdapter
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.TOP)
    }
}
