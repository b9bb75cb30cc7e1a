/*
 * Shows a user's gifts as a grid under a header with three tabs: received, given and series. The
 * header also holds a wall summary, and a filter button with a count label that only the series
 * tab uses. Tab clicks and filter picks update adapter.itemType and filterType, then ask the view
 * model to switch lists. The fragment observes the view model's LiveData and feeds the results
 * into one shared adapter. The series tab uses three columns and 10dp spacing; the other tabs use
 * five columns and 8dp, applied by updateSpacing before each list is shown.
 */
package com.jaldavia.user.main.gift

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.user.bean.GiftFilterBean
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.shopping.adapter.GiftFilterAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.GiftWallClickSeriesAction
import com.jaldavia.service.api.gift.bean.GiftSeries
import com.jaldavia.service.api.gift.bean.GiftWallInfo
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentInfoTabMomentBinding
import com.jaldavia.user.databinding.UserItemInfoGiftTabHeaderBinding
import com.jaldavia.user.main.base.BaseUserInfoTabFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ScreenUtil

class GiftTabFragment :
    BaseUserInfoTabFragment<GiftTabViewModel, UserFragmentInfoTabMomentBinding>(
        UserFragmentInfoTabMomentBinding::inflate
    ), GiftSeriesDialogFragment.OnSeriesDetailListener {
    /**
     * 点亮类型
     */
    private val lightType = 1
    
    /**
     * 未点亮类型
     */
    private val unlightType = 2
    
    /**
     * 全部类型
     */
    private val allType = 0
    
    /**
     * 礼物墙类型
     */
    private val wallType = 3

    /**
     * One adapter serves all three tabs; its itemType tells which tab is showing and keys the view
     * model's moreEndFlags.
     */
    private val adapter: BaseGiftAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter() = BaseGiftAdapter()

    private lateinit var headerBinding: UserItemInfoGiftTabHeaderBinding

    /**
     * Starts at allType, so the count label shows the total until a filter is picked in the popup.
     */
    private var filterType = allType
    private var selectedSeries: GiftSeries? = null

    private lateinit var giftSpacingItemDecoration: GridSpacingItemDecoration

    private lateinit var seriesSpacingItemDecoration: GridSpacingItemDecoration

    /**
     * The dialog started in onSeriesSelected reads the chosen series through this property.
     */
    override val series get() = selectedSeries

    /**
     * Observers are registered before any load, so the first results reach the handlers. This
     * method uses headerBinding, so setView must already have inflated it. selectTab runs the
     * first switchGiftType for the received tab.
     */
    override fun initData() {
        mViewModel.giftWallInfoData.observe(viewLifecycleOwner, ::onWallInfoChanged)
        mViewModel.giftListData.observe(viewLifecycleOwner, ::onGiftListState)
        mViewModel.lightGiftListData.observe(viewLifecycleOwner, ::onSeriesGiftList)
        mViewModel.seriesDetailData.observe(viewLifecycleOwner, ::onSeriesSelected)
        
        mViewModel.loadCollectionState(userId)
        
        // 默认选中"收到"标签
        selectTab(headerBinding.tvReceive.id)
        
        mViewModel.loadDressUp(userId)
    }

    /**
     * Builds the title as "label:lit/total", for example 12 lit of 40 gives "...:12/40". Shows the
     * header info block that setView hid, and stores the series counts that updateCountText reads.
     */
    private fun onWallInfoChanged(info: GiftWallInfo) {
        headerBinding.giftTabReceivedTitleTv.text =
            getString(R.string.f1) + ":${info.lightGiftCount}/${info.totalGiftCount}"

        headerBinding.clInfo.visibility = View.VISIBLE

        seriesLightCount = info.seriesLightCount
        seriesUnLightCount = info.seriesUnLightCount
        seriesTotalCount = info.seriesTotalCount
        
        updateCountText()
    }

    /**
     * Handles paged loads. A page with fewer than 20 items means no more pages, and the result is
     * stored per tab in moreEndFlags. For example, a refresh that returns 13 items ends paging and
     * sets the flag to true, while 20 items keep load-more open.
     */
    private fun onGiftListState(data: UiData<List<GiftWallModel>>) {
        when (data.loadStatus) {
            LoadStatus.Refresh -> {
                adapter.setEnableLoadMore(false)
            }

            // Spacing and column count are reset before the new data binds, so the grid matches
            // the current tab.
            LoadStatus.RefreshFinish -> {
                updateSpacing()
                binding.refreshLayout.finishRefresh()
                adapter.setEnableLoadMore(true)
                //渲染数据的ui
                val dataList = data.value
                // A null or empty list shows the empty-state view.
                binding.clStateEmpty.visibility =
                    if (dataList.isNullOrEmpty()) View.VISIBLE else View.GONE

                adapter.setNewData(dataList?.toMutableList())
                if ((data.value?.size ?: 0) < 20) {
                    adapter.loadMoreEnd()
                    mViewModel.moreEndFlags[adapter.itemType] = true
                } else {
                    mViewModel.moreEndFlags[adapter.itemType] = false
                }
            }

            LoadStatus.RefreshFailed -> {
                binding.refreshLayout.finishRefresh()
                //刷新失败
                adapter.setEnableLoadMore(true)
            }

            LoadStatus.LoadMore -> {
                binding.refreshLayout.finishLoadMore(false)
                //准备加载更多
            }

            // Appends the page to the list. A null payload leaves the adapter's data and load-more
            // state unchanged.
            LoadStatus.LoadMoreFinish -> {
                binding.refreshLayout.finishLoadMore(true)
                //渲染加载更多的ui
                val dataList = data.value
                if (null != dataList) {
                    adapter.addData(dataList.toMutableList())
                    if (dataList.size < 20) {
                        adapter.loadMoreEnd()
                        mViewModel.moreEndFlags[adapter.itemType] = true
                    } else {
                        adapter.loadMoreComplete()
                        mViewModel.moreEndFlags[adapter.itemType] = false
                    }

                }
            }

            // Marks the load as failed on the adapter so load-more can be tried again.
            LoadStatus.LoadMoreFailed -> {
                //加载更多失败
                adapter.loadMoreFail()
                binding.refreshLayout.finishLoadMore(true)
            }

            else -> {}
        }
    }

    /**
     * Replaces the whole list with the filtered series results. Paging only ends when the status
     * is LoadMoreEnd.
     */
    private fun onSeriesGiftList(data: UiData<List<GiftWallModel>>) {
        updateSpacing()
        val value = data.value?.toMutableList()
        adapter.setNewData(value)
        when (data.loadStatus) {
            LoadStatus.LoadMoreEnd -> {
                adapter.loadMoreEnd()
            }

            else -> {}
        }

        binding.clStateEmpty.visibility = if (value.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The series is stored before the dialog is shown, so the dialog can read it through series.
     */
    private fun onSeriesSelected(data: UiData<GiftSeries>) {
        selectedSeries = data.value

        GiftSeriesDialogFragment.show(childFragmentManager, this)
    }

    /**
     * Shows or hides the filter button and the two count labels. INVISIBLE keeps their space in
     * the header. When hidden, the button is also made unclickable so it cannot open the popup.
     */
    private fun setButtonsVisible(visible: Int) {
        if (visible == View.VISIBLE) {
            headerBinding.btnSwitch.visibility = visible
            headerBinding.btnSwitch.isClickable = true
        } else {
            headerBinding.btnSwitch.isClickable = false
        }
        headerBinding.btnSwitch.visibility = visible
        headerBinding.giftTabCountTv.visibility = visible
        headerBinding.giftTabNumberTv.visibility = visible
    }

    /**
     * These series counts come from onWallInfoChanged; until then they stay 0.
     */
    private var seriesLightCount = 0

    private var seriesUnLightCount = 0

    private var seriesTotalCount = 0

    /**
     * Picks the label and count that match filterType, and any value other than light or unlight
     * shows the total. For example, with filterType 2 and 4 unlit series, it shows the w1 text
     * followed by "(4)".
     */
    private fun updateCountText() {
        val text = when (filterType) {
            lightType -> ResUtils.getText(R.string.d1) + "($seriesLightCount)"
            unlightType -> ResUtils.getText(R.string.w1) + "($seriesUnLightCount)"
            else -> ResUtils.getText(R.string.u) + "($seriesTotalCount)"
        }

        headerBinding.giftTabNumberTv.text = text
    }

    /**
     * A pull-to-refresh reloads the first page for the current tab (loadMore = false).
     */
    private fun onRefresh(it: RefreshLayout) {
        mViewModel.loadList(adapter.itemType, userId, false)
    }

    /**
     * Asks for the next page of the current tab.
     */
    private fun onLoadMore() {
        mViewModel.loadList(adapter.itemType, userId, true)
    }

    /**
     * Acts only on the series tab. A lit item requests series detail, which comes back through
     * seriesDetailData to onSeriesSelected and opens the dialog. An unlit item logs the click and
     * opens the series detail page instead.
     */
    private fun onItemClick(
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        if (adapter.itemType != wallType) return

        // An index with no item is ignored.
        val item = adapter.data.getOrNull(i) ?: return
        if (item.isLight()) {
            val data = adapter.data.getOrNull(i)
            mViewModel.loadSeriesDetail(data?.id, userId)
            return
        }

        if (!item.isLight()) {
            SC.get(IAppSvr::class.java)
                .logCtrl
                .tryLogEvents(
                    "100005",
                    JsonParserUtil.toJson(
                        GiftWallClickSeriesAction(
                            uid = userId,
                            action = "262",
                            id = item.id,
                            giftwall_gift_status = if (item.light) 1 else 0,
                        )
                    )
                )

            RouterManager.openPage("/MGMine/GiftSeriesDetail") {
                it.put("id", item.id)
                it.put("uid", userId)
            }
        }
    }

    /**
     * The popup is anchored to btnSwitch itself, whichever view was clicked.
     */
    private fun onSwitchClick(view: View) {
        showFilterPopup(headerBinding.btnSwitch)
    }

    /**
     * Opens the gift wall page for this user and logs action 251.
     */
    private fun onWallClick(view: View) {
        /**
         * 进入礼物墙
         */
        RouterManager.openPage("/MGMine/GiftWall") {
            it.put("id", userId)
        }

        SC.get(IAppSvr::class.java)
            .logCtrl
            .logEventMap(
                "100005",
                linkedMapOf("action" to 251)
            )
    }

    /**
     * The received tab logs action 248; the given and series tabs below log 249 and 250.
     */
    private fun onReceiveClick(view: View) {
        /**
         * 进入收到列表
         */

        SC.get(IAppSvr::class.java)
            .logCtrl
            .logEventMap(
                "100005",
                linkedMapOf("action" to 248)
            )

        selectTab(headerBinding.tvReceive.id)
    }

    private fun onGiveClick(view: View) {
        /**
         * 进入送出列表
         */

        SC.get(IAppSvr::class.java)
            .logCtrl
            .logEventMap(
                "100005",
                linkedMapOf("action" to 249)
            )

        selectTab(headerBinding.tvGive.id)
    }

    private fun onSeriesClick(view: View) {

        SC.get(IAppSvr::class.java)
            .logCtrl
            .logEventMap(
                "100005",
                linkedMapOf("action" to 250)
            )

        selectTab(headerBinding.tvSeries.id)
    }

    /**
     * List order sets the popup rows: all, unlit, lit. onFilterSelected maps the clicked position
     * back to a type through this same list.
     */
    private fun showFilterPopup(view: View) {
        val leveList: ArrayList<GiftFilterBean> = ArrayList()
        leveList.add(
            GiftFilterBean(
                allType,
                ResUtils.getText(
                    R.string.u
                )
            )
        )
        leveList.add(
            GiftFilterBean(
                unlightType,
                ResUtils.getText(
                    R.string.w1
                )
            )
        )
        leveList.add(
            GiftFilterBean(
                lightType,
                ResUtils.getText(
                    R.string.d1
                )
            )
        )

        // Because isOutsideTouchable is true, a touch outside the popup closes it without choosing
        // a filter.
        val popupWindow = PopupWindow()
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true

        val recyclerView = LayoutInflater.from(context)
            .inflate(R.layout.d, null) as RecyclerView

        popupWindow.contentView = recyclerView

        val layoutManager = WrapContentLLManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        // This local adapter shadows the fragment's gift adapter inside this method only.
        val adapter = GiftFilterAdapter(leveList)
        adapter.setOnItemClickListener { baseAdapter, itemView, position ->
            onFilterSelected(leveList, popupWindow, baseAdapter, itemView, position)
        }
        recyclerView.adapter = adapter

        // The y offset lifts the popup by the R.dimen.f size. Adding 0.5 before toInt, which
        // truncates toward zero, gives whole pixels; for example, 12.0 gives -11.5, which becomes
        // -11.
        popupWindow.showAsDropDown(
            view,
            0,
            (-ResUtils.getDimen(R.dimen.f) + 0.5f).toInt(),
            Gravity.TOP
        )
    }

    /**
     * Only a new filter changes state: it updates the count label and asks the view model to
     * switch from the old filter to the new one, on the same tab and with the current data.
     * Picking the current filter again only closes the popup.
     */
    private fun onFilterSelected(
        leveList: ArrayList<GiftFilterBean>,
        popupWindow: PopupWindow,
        baseAdapter: BaseQuickAdapter<*, *>,
        itemView: View,
        i: Int
    ) {
        /**
         * 点击筛选项,切换数据列表
         */
        L.info("GiftTabFragment", "position:" + i)
        val newType = leveList[i].type
        val previousType = filterType
        if (filterType != newType) {
            filterType = newType

            updateCountText()

            // 切换数据类型
            mViewModel.switchGiftType(
                previousType,
                newType,
                adapter.itemType,
                adapter.itemType,
                userId,
                adapter.data
            )
        }
        popupWindow.dismiss()
    }

    /**
     * Styles the three tabs and sets itemType: 1 for R.id.j6, 2 for R.id.D5, and 3 for any other
     * id. It then shows the filter controls only on the series tab. The view model gets the old
     * and new tab with the filter unchanged, and it is called even when the same tab is picked
     * again.
     */
    private fun selectTab(typeId: Int) {
        val previousType = adapter.itemType
        when (typeId) {
            R.id.j6 -> {
                applyTabStyle(headerBinding.tvReceive, true)
                applyTabStyle(headerBinding.tvGive, false)
                applyTabStyle(headerBinding.tvSeries, false)
                adapter.itemType = 1
            }

            R.id.D5 -> {
                applyTabStyle(headerBinding.tvGive, true)
                applyTabStyle(headerBinding.tvReceive, false)
                applyTabStyle(headerBinding.tvSeries, false)
                adapter.itemType = 2
            }

            else -> {
                applyTabStyle(headerBinding.tvSeries, true)
                applyTabStyle(headerBinding.tvReceive, false)
                applyTabStyle(headerBinding.tvGive, false)
                adapter.itemType = 3
            }
        }

        if (adapter.itemType == wallType) {
            setButtonsVisible(View.VISIBLE)
        } else {
            setButtonsVisible(View.INVISIBLE)
        }

        mViewModel.switchGiftType(
            filterType,
            filterType,
            previousType,
            adapter.itemType,
            userId,
            adapter.data
        )
    }

    /**
     * The selected tab uses color o on background c0, and the others use color e on background e0.
     */
    private fun applyTabStyle(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.o))
            textView.setBackgroundResource(R.drawable.c0)
        } else {
            textView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.e))
            textView.setBackgroundResource(R.drawable.e0)
        }
    }

    /**
     * Builds both spacing decorations once here, so updateSpacing can swap them later. The grid
     * starts with five columns; updateSpacing changes the count later. Item animations are turned
     * off.
     */
    override fun setView() {
        giftSpacingItemDecoration = GridSpacingItemDecoration(
            0,
            UIUtil.dip2px(requireContext(), 8.0),
            true
        )

        seriesSpacingItemDecoration = GridSpacingItemDecoration(
            0,
            UIUtil.dip2px(requireContext(), 10.0),
            true
        )

        binding.refreshLayout.setEnableLoadMore(false)

        binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 5)
        //去掉item动画
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // The header is inflated here and added to the adapter, so it scrolls with the grid;
        // lateinit means it must exist before initData runs.
        headerBinding = UserItemInfoGiftTabHeaderBinding.inflate(layoutInflater)
        adapter.addHeaderView(headerBinding.root)

        //隐藏
        headerBinding.clInfo.visibility = View.GONE

        headerBinding.clInfo.onSingleClick(cb = ::onWallClick)

        headerBinding.tvReceive.onSingleClick(cb = ::onReceiveClick)
        headerBinding.tvGive.onSingleClick(cb = ::onGiveClick)
        headerBinding.tvSeries.onSingleClick(cb = ::onSeriesClick)

        binding.refreshLayout.setOnRefreshListener(::onRefresh)

        // Paging is driven by the adapter, not by the refresh layout, whose own load-more was
        // turned off above.
        adapter.setOnLoadMoreListener({
            onLoadMore()
        }, binding.recyclerView)

        // 设置默认网格项宽度
        adapter.gridItemWidth =
            (ScreenUtil.screenWidth - UIUtil.dip2px(requireContext(), 20.0) - UIUtil.dip2px(requireContext(), 32.0)) / 5

        // 设置默认列表项宽度
        adapter.listItemWidth =
            (ScreenUtil.screenWidth - UIUtil.dip2px(requireContext(), 18.0) - UIUtil.dip2px(requireContext(), 20.0)) / 3

        adapter.setOnItemClickListener(::onItemClick)

        headerBinding.btnSwitch.onSingleClick(cb = ::onSwitchClick)

        // Sets the filter controls to match the adapter's starting itemType, before any tab is
        // selected.
        if (adapter.itemType == wallType) {
            setButtonsVisible(View.VISIBLE)
        } else {
            setButtonsVisible(View.INVISIBLE)
        }
    }

    /**
     * Both decorations are removed first, so repeated calls never stack spacing. The series tab
     * gets three columns with 10dp spacing, and the other tabs get five columns with 8dp.
     */
    private fun updateSpacing(){
        binding.recyclerView.removeItemDecoration(giftSpacingItemDecoration)
        binding.recyclerView.removeItemDecoration(seriesSpacingItemDecoration)
        val spanCount: Int
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        if (adapter.itemType == wallType) {
            spanCount = 3
            binding.recyclerView.addItemDecoration(seriesSpacingItemDecoration)
        } else {
            spanCount = 5
            binding.recyclerView.addItemDecoration(giftSpacingItemDecoration)
        }

        layoutManager.spanCount = spanCount
    }

}
