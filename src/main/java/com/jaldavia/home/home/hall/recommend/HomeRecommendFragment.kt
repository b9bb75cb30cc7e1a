/*
 * Shows a two-column grid of rooms for a chosen tab, loaded page by page, with an optional banner
 * carousel above it. onLazyInitView reads the fragment arguments, selects the first tab and starts
 * the first query. The view model's tagRoomData then delivers each page to onPopularRoomsLoaded,
 * which builds the adapter once and afterwards replaces or appends data. pageValue is the shared
 * paging cursor: refresh and tab changes reset it to empty, and every response overwrites it.
 * Rooms are logged for exposure on the first page and whenever scrolling stops, and clicks open a
 * live or audio room and log the entry.
 */
package com.jaldavia.home.home.hall.recommend

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentRecommendBinding
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.home.hall.HomeAdapter
import com.jaldavia.home.home.hall.HomeIndicatorAdapter
import com.jaldavia.home.home.hall.head.HomeBannerAdapter
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogRoomInfo
import com.jaldavia.service.api.app.log.LogRoomInfoAction
import com.jaldavia.service.api.home.bean.HallRoomBean
import com.jaldavia.service.api.home.bean.HomeHotBean
import com.jaldavia.service.api.home.bean.HomeTabBean
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeRecommendFragment : MVVMBaseFragment<HomeVM>() {
    /**
     * Sent with every room query and every exposure or click log. It stays 0 until the tab list is
     * parsed, and also when a tapped tab has no id.
     */
    private var tabId = 0 //如果tabId和点击的相同，自动不进行内容刷新
    /**
     * Read from the "isBanner" argument. Only when it is true is the banner config queried and
     * shown.
     */
    private var isBanner: Boolean = false
    /**
     * Assigned in getContentView. Any earlier use of binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeFragmentRecommendBinding
    /**
     * Created on the first non-empty page in setAdapter. While it is null, updateEmptyState treats
     * the list as empty.
     */
    private var roomAdapter: HomeAdapter? = null
    private var indicatorAdapter: HomeIndicatorAdapter? = null

    /**
     * The range computed at the last idle scroll. lastEndPosition stops the same end position from
     * being logged twice in a row.
     */
    private var lastFirstPosition = 0
    private var lastEndPosition = 0
    /**
     * Paging cursor returned by the server. An empty or null value means the next query asks for
     * the first page, because TextUtils.isEmpty treats null as empty.
     */
    private var pageValue:String? = ""

    override fun getContentView(): View =
        HomeFragmentRecommendBinding.inflate(layoutInflater).also {
            binding = it
        }.root

    override fun findView() {}

    override fun setView() {}

    override fun setListener() {

        // Refresh clears the cursor, so the result replaces the adapter data. Load more keeps the
        // cursor, so the result is appended.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener { //下拉刷新
            pageValue = ""
            queryTagRoom()
        }

        binding.refreshLayout.setOnLoadMoreListener { //上拉加载
            queryTagRoom()
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Every emission goes to onPopularRoomsLoaded, observed with this fragment as lifecycle
        // owner.
        mViewModel.tagRoomData.observe(this) {
            onPopularRoomsLoaded(it)
        }
    }

    /**
     * Closes the refresh and load-more spinners and shows the empty layout when no room is held.
     */
    override fun onDismissLoading() {
        super.onDismissLoading()
        updateEmptyState() //更新没有数据时UI
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        // Expected keys are "tagJson", "isBanner" and "bannerPositionId".
        val arguments: Bundle? = arguments
        if (arguments != null) {
            val tagJson: String? = arguments.getString("tagJson")
            isBanner = arguments.getBoolean("isBanner")

            if (!TextUtils.isEmpty(tagJson)) {
                // A parse that yields a null or empty list sets up no indicator and issues no
                // query here.
                var tabBeanList: MutableList<HomeTabBean>? = JsonParserUtil.parseList(
                    tagJson,
                    HomeTabBean::class.java
                )

                if (!ListUtils.isEmpty(tabBeanList)) {
                    //默认进来第一项给予选中
                    tabId = tabBeanList!![0].id

                    setupIndicator(tabBeanList)
                    queryTagRoom()
                }
            }
            //加入分类 banner
            if (isBanner) {
                val positionId = arguments.getInt("bannerPositionId")
                // The suspend banner query runs in lifecycleScope, so it is cancelled with the
                // fragment's lifecycle. Its result is cast to a banner list before display.
                lifecycleScope.launch {
                    val bannerConfigs = mViewModel.queryBannerConfig(positionId)
                    //banner
                    showBanners(bannerConfigs as List<BannerConfigInfo>?)
                }
            }

        }

    }

    /**
     * A null or empty list hides the carousel. Otherwise it animates for 700 ms, switches slides
     * every 5000 ms and shows white point hints.
     */
    private fun showBanners(l: List<BannerConfigInfo>?) {
        if (ListUtils.isEmpty(l)) {
            binding.main.setVisibility(View.GONE)
        } else {
            binding.main.setVisibility(View.VISIBLE)
            binding.main.setAnimationDurtion(700) //动画时长
            binding.main.setPlayDelay(5000) //轮播时间
            val context = context
            val bannerAdapter = HomeBannerAdapter(binding.main, context, l)
            // A click does something only while CommonConstant.isEnabled() is true. It sends the
            // jump type and URL, then logs the clicked config as JSON under event "100002".
            bannerAdapter.setOnItemClickListener {
                if (CommonConstant.isEnabled()) {
                    CoreUtils.send(
                        CommonAction.OnBannerClicked(
                            it.jumpType, it.jumpUrl, "HomeBanner"
                        )
                    )

                    SC.get(IAppSvr::class.java)!!.logCtrl
                        .tryLogEvents(
                            "100002",
                            JsonParserUtil.toJson(
                                it
                            )
                        )
                }
            }
            binding.main.setHintView(
                ColorPointHintView(
                    context,
                    Color.parseColor("#ffffff"),
                    Color.parseColor("#88ffffff")
                )
            )

            binding.main.setAdapter(bannerAdapter)
        }

    }

    /**
     * Handles scroll state change for RecyclerView
     */
    private fun handleScroll(
        newState: Int,
        linearLayoutManager: GridWrapContentLLManager
    ) {
        // Only the idle state is handled, so one scroll gesture produces at most one exposure
        // batch.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val firstPos: Int = linearLayoutManager.findFirstVisibleItemPosition()
            val lastPos: Int = linearLayoutManager.findLastVisibleItemPosition()

            val firstView: View? = linearLayoutManager.findViewByPosition(firstPos)
            val lastView: View? = linearLayoutManager.findViewByPosition(lastPos)


            // If the first visible view's top is above -90 px, the range starts one item after
            // firstPos, otherwise one before; position 0 always stays 0. For example, firstPos 6
            // with top -120 gives begin 7, and with top -40 gives begin 5.
            val top = firstView?.top ?: 0
            var beginPos: Int
            var endPos: Int
            if (top < -90) {
                if (firstPos > 0) {
                    beginPos = firstPos + 1
                } else {
                    beginPos = 0
                }
            } else {
                if (firstPos > 0) {
                    beginPos = firstPos - 1
                } else {
                    beginPos = 0
                }
            }

            // The top of the last visible view decides the end. For example, lastPos 11 with top
            // 1200 gives endPos 9, while top 800 gives endPos 11.
            val bottom = lastView?.top ?: 0

            if (bottom <= 1070) {
                endPos = lastPos
            } else {
                endPos = lastPos - 2
            }

            // Logs only when the adapter holds more than lastPos items and the end moved since the
            // last idle. subList excludes endPos, so begin 5 and end 9 logs items 5 to 8.
            if (roomAdapter != null && roomAdapter!!.data.size > lastPos && lastEndPosition != endPos) {
                if (beginPos < endPos) {
                    val homeRooms: MutableList<HallRoomBean> = ArrayList<HallRoomBean>()
                    homeRooms.addAll(roomAdapter!!.data)
                    val logList: MutableList<HallRoomBean> =
                        homeRooms.subList(beginPos, endPos)
                    addLogMap(logList)
                }
            }
            // Both positions are stored even when nothing was logged.
            lastEndPosition = endPos
            lastFirstPosition = beginPos
        }
    }

    /**
     * 房间的曝光打点
     */
    private fun addLogMap(list: MutableList<HallRoomBean>?) {
        // A null or empty list logs nothing.
        if (ListUtils.isEmpty(list)) return


        // Each room is logged as event 89 with the current tabId, 10 ms apart. tabId is read per
        // item, so a tab change during the loop affects later entries. An exception prints its
        // trace and ends the rest of the batch.
        lifecycleScope.launch{
            try {
                var logList = arrayListOf<HallRoomBean>().apply {
                    addAll(list!!)
                }.iterator()
                logList?.apply {
                    while (hasNext()) {
                        var hallRoom = next()
                        HomeSourceEvent.logRoomEvent(
                            89,
                            hallRoom.roomId,
                            hallRoom.uid,
                            hallRoom.type,
                            tabId,
                            "null",
                            "null",
                            "null"
                        )
                        delay(10)
                    }
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

    }

    /**
     * Both spinners are stopped first. An empty first page clears the adapter and shows the empty
     * layout, while a non-empty page shows the grid and hands the rooms to setAdapter.
     */
    private fun onPopularRoomsLoaded(response: HomeHotBean) {

        binding.refreshLayout.finishRefresh()

        binding.refreshLayout.finishLoadMore()

        if (ListUtils.isEmpty(response.popularRoomList)) {
            //如果是第一页并且没有数据，显示空页面
            if (TextUtils.isEmpty(pageValue)) {
                roomAdapter?.setNewData(ArrayList<HallRoomBean>())
            }
            updateEmptyState()
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE)
            binding.linearLayout.setVisibility(View.GONE)

            setAdapter(response.popularRoomList as MutableList<HallRoomBean>?)
        }

        // This runs after setAdapter because setAdapter reads the old cursor to choose between
        // replacing and appending.
        pageValue = response.value

        // After the last page, load more stays disabled until refreshLayout is reset.
        if (response.isEnd) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    /*
     * 初始化MagicIndicator
     */
    private fun setupIndicator(tabBeanList: MutableList<HomeTabBean>?) {
        binding.magicIndicator.visibility = View.VISIBLE
        val commonNavigator = CommonNavigator(context)
        indicatorAdapter = HomeIndicatorAdapter(context, tabBeanList)
        indicatorAdapter?.apply {
            setSelectedBackgroundRes(R.drawable.home_tab_selected_bg)
            setNormalBackgroundRes(R.drawable.home_tab_normal_bg)
            setSelectedColorRes(R.color.home_tab_selected_text)
            this.setPaddingLeft(21f)
            this.setPaddingRight(21f)
            // The listener receives the tab index. Tapping the tab already selected returns early;
            // any other tab moves the navigator, clears the cursor and queries the first page.
            setOnItemSelectListener {
                val id: Int? = tabBeanList?.get(it)?.id
                if (tabId == id?.toInt()) {
                    // 自动过滤重复的点击
                    return@setOnItemSelectListener
                }
                commonNavigator.onPageSelected(it)
                tabId = id?.toInt() ?: 0
                pageValue = ""
                queryTagRoom()
            }
        }

        commonNavigator.adapter = indicatorAdapter
        binding.magicIndicator.navigator = commonNavigator
    }

    /**
     * 查询房间
     */
    private fun queryTagRoom() {
        // The result arrives asynchronously through tagRoomData, not as a return value.
        mViewModel.queryTagRoomData(tabId, pageValue)
    }

    private fun updateEmptyState() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // The list counts as empty when there is no adapter, no data, or the first room's uid is 0
        // or less. The grid is shown again only by onPopularRoomsLoaded.
        if (roomAdapter == null || ListUtils.isEmpty(roomAdapter!!.data) || roomAdapter!!.data[0]!!
                .uid <= 0
        ) {
            binding.recyclerView.setVisibility(View.GONE)
            binding.linearLayout.setVisibility(View.VISIBLE)
        }

    }

    private fun setAdapter(datas: MutableList<HallRoomBean>?) {
        // The first call configures the RecyclerView once, so the decoration and listeners are
        // never added twice.
        if (roomAdapter == null) {
            if (datas != null) {
                // No scroll event has happened yet, so the first four rooms (or fewer) are logged
                // as the initial exposure.
                if (datas.size > 4) {
                    addLogMap(datas.subList(0, 4))
                } else {
                    addLogMap(datas)
                }
            }
            roomAdapter = HomeAdapter(datas)
            roomAdapter?.setHasStableIds(true)

            //设置为2列
            var linearLayoutManager = GridWrapContentLLManager(context, 2)

            binding.recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtil.dip2px(
                        BaseApp.gContext,
                        5f
                    ), DensityUtil.dip2px(BaseApp.gContext, 5f), false
                )
            )
            binding.recyclerView.setLayoutManager(linearLayoutManager)
            binding.recyclerView.setItemAnimator(null)
            binding.recyclerView.setDrawingCacheEnabled(true)
            binding.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.setAdapter(roomAdapter)

            // Taps past the end of the data or on a room with roomId 0 or less do nothing.
            roomAdapter?.setOnItemClickListener { baseAdapter, views, position ->

                // 防止数组越界
                if (baseAdapter!!.data.size <= position) {
                    return@setOnItemClickListener
                }
                val roomInfo: HallRoomBean =
                    baseAdapter.data[position] as HallRoomBean
                L.info(MVPBaseFragment.TAG, "setOnItemClickListener uid: %d", roomInfo.uid)
                if (roomInfo.roomId <= 0) {
                    return@setOnItemClickListener
                }
                val ticket = RoomTicket()
                ticket.roomId = roomInfo.roomId
                ticket.roomUid = roomInfo.uid!!
                ticket.ownerCover = roomInfo.cover
                val bundleParams = HashMap<String, Any>()
                bundleParams["enter_scene"] = "房间列表"
                ticket.bundleParams = bundleParams

                // A type equal to RoomConstants.startLevel enters a live room with ticket type 0.
                // Any other type enters an audio room with sourceType 1000029.
                if (roomInfo.type == RoomConstants.startLevel) {
                    ticket.type = 0
                    SC.get(IRoomModulesSvr::class.java)!!
                        .enterLiveRoom(context, ticket)
                } else {
                    ticket.sourceType = 1000029L
                    SC.get(IRoomModulesSvr::class.java)!!
                        .enterAudioRoom(context, ticket)
                }
                // Each entry is logged twice: as event 90, then as action "9" under event "100002"
                // with the tapped position. In that record, type 1 is sent as 2 and any other type
                // as 1.
                HomeSourceEvent.logRoomEvent(
                    90,
                    roomInfo.roomId,
                    roomInfo.uid,
                    roomInfo.type,
                    tabId,
                    "null",
                    "null",
                    "null"
                )
                SC.get(IAppSvr::class.java).logCtrl
                    .tryLogEvents(
                        "100002", JsonParserUtil.toJson(
                            LogRoomInfoAction(
                                "9",
                                LogRoomInfo(roomInfo.roomId,
                                    if (roomInfo.type == 1) 2 else 1, roomInfo.onlineNum,
                                    0, roomInfo.uid, roomInfo.tagId, 0,
                                    position, //posi
                                    2, //chan
                                    "" //tab
                                )
                            )
                        )
                    )
            }


            // Any exception from handleScroll is caught and dropped, so exposure logging never
            // interrupts scrolling.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 数据曝光上报
                    try {
                        handleScroll(
                            newState,
                            linearLayoutManager
                        )
                    } catch (e: Exception) {
                    }
                }

            })

        } else {
            // An empty cursor means this is a first page after a refresh or tab change: the data
            // is replaced and up to four rooms are logged. Any other cursor appends the page.
            if (TextUtils.isEmpty(pageValue)) {
                roomAdapter?.setNewData(datas)
                if (datas != null) {
                    if (datas.size > 4) {
                        addLogMap(datas.subList(0, 4))
                    } else {
                        addLogMap(datas)
                    }
                }
            } else {
                roomAdapter?.addData(datas!!)
            }
        }
    }


}
