/*
 * Shows one tab's hall rooms in a two-column list, with a header view that holds banners,
 * recommendation data, interest data and region tags. The presenter fetches the data and calls
 * back into the show methods with a tab id, and each callback does nothing unless that id equals
 * currentTab. Rooms are paged by the cursor string: an empty cursor asks for the first page and
 * replaces the list, while any other value appends the next page. The adapter is built on the
 * first non-empty room response, so lazyInit must create headView before then. Impression events
 * are logged for the first rooms of each response and for the rooms left visible when scrolling
 * stops.
 */
package com.jaldavia.home.home.hall.hot

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.home.hall.HomeAdapter
import com.jaldavia.home.home.hall.head.HomeHeadView
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogRoomInfo
import com.jaldavia.service.api.app.log.LogRoomInfoAction
import com.jaldavia.service.api.home.bean.HallRoomBean
import com.jaldavia.service.api.home.bean.HomeHotBean
import com.jaldavia.service.api.home.bean.HomeRecommendData
import com.jaldavia.service.api.home.bean.HomeTabBean
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeHotFragment : MVPBaseFragment<IHotView, HomeHotPresenter>(), IHotView {

    companion object {
        private const val TAG = "HomeHotFragment"
    }

    /**
     * Read from the "tabId" argument in lazyInit, and only tab 1 starts loading rooms there.
     */
    private var currentTab = 0
    /**
     * Also serves as the init flag: once set, lazyInit returns at once, so onLazyInitView,
     * onResume and onSupportVisible can all call it safely.
     */
    private var headView: HomeHeadView? = null
    /**
     * Region of the last clicked tag, sent with each room request and each logged event; it stays
     * empty until a tag is picked.
     */
    private var region = ""
    private var adapter: HomeAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Paging token taken from HomeHotBean.value after each non-empty response; it is reset to
     * empty by refresh and by a region change.
     */
    private var cursor: String? = ""
    /**
     * End index from the previous logVisibleItems pass; when a new pass computes the same end, it
     * logs nothing, so settling twice at the same spot does not repeat impressions.
     */
    private var lastLogEnd = 0
    private var lastLogStart = 0
    private var layoutManager: GridWrapContentLLManager? = null
    /**
     * Set by queryRoomData and read by showLoading.
     */
    private var lastRequestTime: Long = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun createPresenter(): HomeHotPresenter {
        return HomeHotPresenter()
    }

    override fun showBanners(list: MutableList<BannerConfigInfo>) {
        headView?.setBannerView(list)
    }

    override fun showRecommendData(data: HomeRecommendData) {
        headView?.setRecommendData(data)
    }

    override fun getContainerViewId(): Int = 0

    override fun findView() {
        recyclerView = findViewById(R.id.recycler_view) as RecyclerView
        emptyLayout = findViewById(R.id.empty_layout) as LinearLayout
        refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout
    }

    override fun getContentViewId(): Int = R.layout.fragment_home_hot

    override fun initBefore() {

    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Clears the click, scroll, refresh and load-more listeners, since each of them captures this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter?.onItemClickListener = null
        adapter?.removeAllHeaderView()
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }

        refreshLayout?.setOnLoadMoreListener(null)
        refreshLayout?.setOnRefreshListener(null)
        refreshLayout = null
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        lazyInit()
    }

    override fun onResume() {
        super.onResume()
        L.info(TAG, "onResume")
        lazyInit()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        L.info(TAG, "onSupportVisible")
        lazyInit()
        headView?.logInterestedData()
    }

    private fun lazyInit() {
        if (headView != null) {
            return
        }
        L.info(TAG, "lazyInit start")

        // Assigned before anything else, so a re-entrant call already sees it as non-null.
        headView = HomeHeadView(context!!)

        arguments?.let {
            currentTab = it.getInt("tabId")
            if (currentTab == 1) {
                // Placeholder rooms shown until the real data arrives
                val homeRooms = mutableListOf<HallRoomBean>()
                // 0..5 is inclusive, so six placeholder rooms fill the grid until real data
                // arrives.
                for (i in 0..5) {
                    homeRooms.add(HallRoomBean())
                }
                // Passing the placeholders through showHotRooms creates the adapter and attaches
                // headView as its header right away.
                showHotRooms(HomeHotBean(homeRooms, ""), currentTab)
                queryRoomData()
                presenter.queryTagData(currentTab)
            }
        }
        L.info(TAG, "lazyInit: mCurrentTab = $currentTab")
        presenter.requestBanner()
        presenter.queryInterestedData()

        L.info(TAG, "lazyInit end")
    }


    /**
     * Calls are ignored for other tabs, before the header exists, or for an empty list. A tag
     * click reloads only when no region is set yet or the tag's region differs. It clears the
     * cursor and the list, so the reply counts as a first page. Clicking the same region twice
     * leaves the second click without effect.
     */
    override fun showTabs(list: List<HomeTabBean>, id: Int) {
        if (headView != null && id == currentTab && !ListUtils.isEmpty(list)) {
            headView?.setTabs(list)
            headView?.setTagClickListener {
                if (TextUtils.isEmpty(region) || region != it.region) {
                    cursor = ""
                    region = it.region ?: ""
                    adapter?.setNewData(ArrayList())
                    queryRoomData()
                }
            }
        }
    }

    override fun showHotRooms(homeBean: HomeHotBean, id: Int) {
        L.info(TAG, "updateData start tabId: $id, mCurrentTab: $currentTab")
        if (id == currentTab) {
            if (ListUtils.isEmpty(homeBean.popularRoomList)) {
                showEmptyView(id)
            } else {
                // Only up to four rooms are logged when a page arrives. For example, a page of 10
                // logs indices 0 to 3, and the rest are logged later by logVisibleItems.
                val subList = if (homeBean.popularRoomList!!.size > 4) {
                    homeBean.popularRoomList!!.subList(0, 4)
                } else {
                    homeBean.popularRoomList!!
                }
                addLogMap(subList.toMutableList())

                emptyLayout?.visibility = View.GONE
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // The first non-empty response builds the adapter, layout manager and listeners.
                // Later responses only change the data.
                if (adapter == null) {
                    adapter = HomeAdapter(homeBean.popularRoomList)
                    adapter?.setHasStableIds(true)
                    adapter?.addHeaderView(headView)
                    layoutManager = GridWrapContentLLManager(context, 2)
                    recyclerView?.let {
                        it.isNestedScrollingEnabled = false
                        it.layoutManager = layoutManager
                        it.itemAnimator = null
                        it.setItemViewCacheSize(10)
                        it.isDrawingCacheEnabled = true
                        it.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                        it.setHasFixedSize(true)
                        it.adapter = adapter
                    }

                    // The position is checked against the data size, and roomId must be positive.
                    // A type equal to startLevel opens a live room, and any other type opens an
                    // audio room. Both paths then log an entry event with the room's details and
                    // its position.
                    adapter?.setOnItemClickListener { adapter, _, position ->
                        if (!ListUtils.isEmpty(adapter.data) && adapter.data.size > position) {
                            val item = adapter.data[position] as HallRoomBean
                            if (item.roomId > 0) {
                                val ticket = RoomTicket()
                                ticket.roomId = item.roomId
                                ticket.roomUid = item.uid
                                ticket.ownerCover = item.cover
                                val params = HashMap<String, Any>()
                                params["enter_scene"] = "房间列表"
                                ticket.bundleParams = params
                                if (item.type == RoomConstants.startLevel) {
                                    ticket.type = 0
                                    SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(context, ticket)
                                } else {
                                    ticket.sourceType = 1000029L
                                    SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(context, ticket)
                                }

                                HomeSourceEvent.logRoomEvent(90, item.roomId, item.uid, item.type, 3, "null", region, "null")

                                // 进房日志
                                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                                    "100002",
                                    JsonParserUtil.toJson(
                                        LogRoomInfoAction(
                                            "9",
                                            LogRoomInfo(
                                                item.roomId,
                                                if (item.type == 1) 2 else 1,
                                                item.onlineNum,
                                                0,
                                                item.uid,
                                                item.tagId,
                                                0,
                                                position,
                                                2,
                                                ""
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }

                    scrollListener = object : RecyclerView.OnScrollListener() {
                        // Wrapped in try/catch so a failure while logging cannot break scrolling.
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            try {
                                logVisibleItems(newState)
                            } catch (e: Exception) {
                                L.error(TAG, "addLogEvent exception: ", e)
                            }
                        }
                    }

                    recyclerView?.addOnScrollListener(scrollListener!!)
                } else {
                    // An empty cursor means this response is a first page or a refresh, so it
                    // replaces the list instead of appending to it.
                    if (TextUtils.isEmpty(cursor)) {
                        adapter?.setNewData(homeBean.popularRoomList)
                    } else {
                        adapter?.addData(homeBean.popularRoomList!!)
                    }
                }

                // Updated only when rooms came back, so an empty response keeps the previous
                // cursor.
                cursor = homeBean.value
            }

            // Checked even for an empty response, so load-more is shut off once the source reports
            // its end.
            if (homeBean.isEnd) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            }
        }
        L.info(TAG, "updateData end tabId: $id, mCurrentTab: $currentTab")
    }

    /**
     * Runs only when scrolling goes idle. The visible range is adjusted by pixel offsets. If the
     * first visible row's top is at -90 or lower, the row is mostly scrolled off: first 4 with top
     * -200 gives start 5. Otherwise one earlier row is included: first 4 with top -20 gives start
     * 3.
     */
    private fun logVisibleItems(newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        val manager = layoutManager ?: return
        val firstVisibleItem = manager.findFirstVisibleItemPosition()
        val lastVisibleItem = manager.findLastVisibleItemPosition()

        val firstItem = manager.findViewByPosition(firstVisibleItem)
        val lastItem = manager.findViewByPosition(lastVisibleItem)
        val firstTop = firstItem?.top ?: 0
        val lastTop = lastItem?.top ?: 0
        var startItem = firstVisibleItem
        var endItem = lastVisibleItem
        if (firstTop >= -90) {
            startItem = if (startItem > 0) startItem - 1 else 0
        } else {
            startItem = if (startItem > 0) startItem + 1 else 0
        }

        // A last row whose top is below 1070 px is treated as barely shown, so two positions are
        // dropped. For example, last 11 gives end 9, and subList then takes items up to index 8.
        if (lastTop > 1070) {
            endItem -= 2
        }

        adapter?.let {
            // Logs only when the range is non-empty, lies within the data, and its end changed
            // since the last pass.
            if (it.data.size > lastVisibleItem
                && lastLogEnd != endItem
                && startItem < endItem
                && it.data.size > startItem
            ) {
                if (it.data.size >= endItem) {
                    addLogMap(it.data.subList(startItem, endItem))
                } else {
                    addLogMap(it.data.subList(startItem, it.data.size + 1))
                }
            }
        }
        // Stored even when nothing was logged, so the next pass compares against where the list
        // now rests.
        lastLogEnd = endItem
        lastLogStart = startItem
    }

    /**
     * Sends one event per room, 10 ms apart, in lifecycleScope, so pending events stop when the
     * lifecycle ends. An empty list logs nothing.
     */
    private fun addLogMap(data: MutableList<HallRoomBean>) {
        lifecycleScope.launch {
            if (ListUtils.isEmpty(data)) {
                return@launch
            }

            // The copy is made before the first delay, so the loop does not read a subList view of
            // the adapter's list, which may change between suspensions.
            val logData = ArrayList<HallRoomBean>()
            logData.addAll(data)
            for (item in logData) {
                HomeSourceEvent.logRoomEvent(89, item.roomId, item.uid, item.type, 3, "null", region, "null")
                delay(10)
            }
        }
    }

    /**
     * The refresh and load-more indicators stop either way. A list whose first item has a uid
     * above 0 is kept, so an empty page does not wipe real rooms already shown. Otherwise the list
     * is cleared and the empty layout appears.
     */
    override fun showEmptyView(id: Int) {
        if (id == currentTab) {
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            if (recyclerView == null
                || emptyLayout == null
                || !this.isAdapterEmpty() && adapter!!.data[0].uid > 0
            ) {
                return
            }
            adapter?.setNewData(ArrayList())
            emptyLayout?.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        // Requests again only if more than 180000 ms (3 minutes) have passed since the last
        // request, or if nothing is shown yet.
        if (System.currentTimeMillis() - lastRequestTime > 180000 || isAdapterEmpty()) {
            queryRoomData()
        }
    }

    override fun setListener() {
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(true)
        // Pull-to-refresh restarts the room list from the first page and reloads the header's
        // banner and interest data. Load-more reuses the stored cursor to fetch the next page.
        refreshLayout?.setOnRefreshListener {
            onRefresh()
            presenter.requestBanner()
            presenter.queryInterestedData()
        }
        refreshLayout?.setOnLoadMoreListener {
            reloadRoomData()
        }
    }

    override fun setView() {

    }

    /**
     * Refreshes only when the selected page is this fragment's tab.
     */
    override fun onPageSelected(type: Int) {
        if (currentTab == type) {
            onRefresh()
        }
    }

    private fun isAdapterEmpty(): Boolean {
        // A missing header also counts as empty.
        return adapter == null || headView == null || ListUtils.isEmpty(adapter?.data)
    }

    /**
     * Records the request time, then asks the presenter for rooms using the current tab, cursor
     * and region.
     */
    private fun queryRoomData() {
        lifecycleScope.launch {
            lastRequestTime = System.currentTimeMillis()
            presenter.requestRoomData(currentTab, cursor, region)
        }
    }

    /**
     * Keeps the cursor, so the next page is appended.
     */
    fun reloadRoomData() {
        queryRoomData()
    }

    /**
     * Clearing the cursor makes the reply replace the whole list.
     */
    fun onRefresh() {
        cursor = ""
        queryRoomData()
    }
}
