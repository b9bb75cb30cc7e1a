package com.jaldavia.home.home.hall.game

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.base.core.common.CommonEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentLiveGameBinding
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.home.game.HomeGameTabFragment
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.service.api.home.bean.HomeGameData
import com.jaldavia.service.api.home.bean.HomeGameRecommend
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment for one game tab: a header view with game shortcuts and banners sits above a paged list
 * of recommended game rooms. The parent HomeGameTabFragment triggers pull-to-refresh through
 * onRefresh, and all data arrives through HomeVM LiveData observers.
 */
class HomeLiveGameFragment : MVVMBaseFragment<HomeVM>(), HomeGameTabFragment.OnGameRefreshListener {

    /**
     * Created once in setAdapter and attached as the adapter header. It receives the game list
     * from liveGames and the banners from queryBannerConfig, and forwards game clicks back here.
     */
    private var headView: HomeGameHeadView? = null
    private var adapter: HomeGameRoomAdapter? = null

    /**
     * Read from the "tabId" argument. It decides whether banners are queried and is passed as the
     * ticket sourceType in enterRoom.
     */
    private var tabId = 0
    private var lastReportedStart = 0 //上一次上报的起始位置
    private var lastReportedEnd = 0 //上一次上报的结束位置，避免重复上报

    /**
     * Starts true so the first gameRecommends result replaces the list. loadNextPage sets it false
     * so later results are appended after removing duplicates.
     */
    private var refreshing = true
    /**
     * The page requested by the next loadNextPage. setAdapter advances it only after a page has
     * been applied.
     */
    private var pageIndex = 1

    private lateinit var binding: HomeFragmentLiveGameBinding

    /**
     * binding must be inflated here, before setAdapter and the observers touch
     * binding.recyclerView or binding.linearLayout.
     */
    override fun getContentView(): View {
        binding = HomeFragmentLiveGameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first call, with the adapter still null, builds the adapter, header and scroll
        // listeners before any data arrives. An empty list has size 0, so loadMoreEnd is also
        // called.
        setAdapter(ArrayList<HomeGameRecommend>())
        arguments?.apply {
            tabId = getInt("tabId")
        }
        // Runs after tabId is read, because the banner query depends on it.
        initData()
        // Event-bus registration, undone in onDestroy.
        CoreUtils.register(this)
    }

    /**
     * Called by the parent tab fragment on pull-to-refresh; it repeats the full first-page load.
     */
    override fun onRefresh() {
        initData()
    }

    private fun initData() {
        // Reset before querying, so the gameRecommends observer replaces the list rather than
        // appending.
        refreshing = true
        pageIndex = 1
        // Header games use a single page of 50. Recommended rooms use pages of 20, which matches
        // the size < 20 end-of-list check in setAdapter.
        mViewModel.queryLiveGame(1, 50)
        mViewModel.queryGameRecommendRoom(pageIndex, 20)

        // Banners are only requested when tabId > 0. If the list is null or empty, the existing
        // banner is left as it is. lifecycleScope cancels the request with the fragment.
        if (tabId > 0) {
            lifecycleScope.launch {
                val bannerList = mViewModel.queryBannerConfig(12)
                if (!ListUtils.isEmpty(bannerList)) {
                    headView?.setBannerView(bannerList?.filterNotNull())
                }
            }
        }
    }

    override fun findView() {

    }

    override fun setListener() {
        mViewModel.liveGames.observe(viewLifecycleOwner) { list ->
            headView?.setGameView(list)
        }
        // Both refresh and load-more results land here, so both indicators are stopped before the
        // list is applied or the empty state is checked.
        mViewModel.gameRecommends.observe(viewLifecycleOwner) { list ->
            (parentFragment as? HomeGameTabFragment)?.finishRefresh()
            adapter?.loadMoreComplete()
            if (!ListUtils.isEmpty(list)) {
                binding.linearLayout.visibility = View.GONE
                // Copied to a mutable list because setAdapter may remove duplicate rooms from it.
                setAdapter(list.toMutableList())
            } else {
                refreshEmptyState()
            }
        }
        // The answer to a header game click: the progress shown in onGameClick is dismissed and
        // the returned room is entered.
        mViewModel.randomGameRoom.observe(viewLifecycleOwner) {mRandomGameData ->
            L.info("mira", "initDataObserver mRandomGameData: " + mRandomGameData)
            CoreUtils.send(CommonEvent.OnDismissProcess())
            enterRoom(
                mRandomGameData.roomId,
                mRandomGameData.roomUid,
                mRandomGameData.roomType
            )
        }
    }

    private fun setAdapter(list: MutableList<HomeGameRecommend>) {
        if (adapter == null) {
            adapter = HomeGameRoomAdapter(list).apply {
                // The adapter calls loadNextPage when the list is scrolled to its end.
                setOnLoadMoreListener({ loadNextPage() }, binding.recyclerView)

                if (headView == null) {
                    headView = HomeGameHeadView(context)
                }
                // A click shows a progress dialog and asks the view model for a random room. The
                // result comes back through the randomGameRoom observer.
                headView?.mListener = (object : HomeGameHeadView.OnGameClickListener {
                    override fun onGameClick(gameData: HomeGameData?) {
                        gameData?.let {
                            CoreUtils.send(CommonEvent.OnShowProcess())
                            mViewModel.startRandomGameRoom(it.gameId, it.gameSource)
                        }
                    }
                })
                headView?.let { addHeaderView(it) }
                val layoutManager = WrapContentLLManager(context, RecyclerView.VERTICAL)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = this
                setOnItemClickListener { adapter, _, position ->
                    val data = adapter.getItem(position) as HomeGameRecommend
                    enterRoom(data.roomId, data.roomUid, data.roomType)
                }
                // Visibility reporting runs only when the scroll state changes, and
                // reportVisibleRange acts only on the idle state.
                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    //计算view的可视范围，记录可视Item区间
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        try {
                            reportVisibleRange(newState, layoutManager)
                        } catch (e: Exception) {
                        }
                    }
                })

                val dividerHeight =
                    resources.getDimensionPixelOffset(R.dimen.b)
                binding.recyclerView.layoutManager = layoutManager

                //设置分隔线
                binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Every item, including the first, gets dividerHeight of space above it.
                        outRect.top = dividerHeight
                    }
                })
            }
        } else {
            // pageIndex only advances after a page has been loaded. A refresh resets it to 1 and
            // the refreshed first page advances it.
            pageIndex++
            if (refreshing) {
                adapter?.setNewData(list);
            } else {
                //去重
                adapter?.data?.let {
                    val duplicateList: MutableList<HomeGameRecommend> = ArrayList()
                    for (dataItem in it) {
                        for (addItem in list) {
                            if (addItem.roomId == dataItem.roomId) {
                                duplicateList.add(addItem)
                            }
                        }
                    }
                    if (duplicateList.size > 0) {
                        list.removeAll(duplicateList)
                    }
                }
                adapter?.addData(list)
            }
        }
        // A short page ends paging. A page of 20 keeps load-more on; a page of 13 calls
        // loadMoreEnd.
        if (list.size < 20) {
            adapter?.loadMoreEnd()
        }
    }

    /**
     * When scrolling stops, this works out the range of list items counted as seen and logs each
     * one through addLogMap.
     */
    private fun reportVisibleRange(newState: Int, layoutManager: WrapContentLLManager) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            val firstVisibleItem = layoutManager.findViewByPosition(firstVisibleItemPosition)
            val lastVisibleItem = layoutManager.findViewByPosition(lastVisibleItemPosition)

            val start: Int
            val end: Int
            // If the first visible view is at most 50 px above the top, start steps back one
            // position. For example, with firstVisible 5, a top of -30 gives start 4 and a top of
            // -80 gives start 5.
            if ((firstVisibleItem?.top ?: 0) >= -50) {
                start =
                    if (firstVisibleItemPosition > 0) firstVisibleItemPosition - 1 else 0
            } else {
                start =
                    if (firstVisibleItemPosition > 0) firstVisibleItemPosition else 0
            }
            // If the last visible view's top is below 1750 px, that item is dropped. For example,
            // with last 9, a top of 1800 gives end 8.
            end = if ((lastVisibleItem?.top
                    ?: 0) <= 1750
            ) lastVisibleItemPosition else lastVisibleItemPosition - 1

            adapter?.let {
                val itemCount = it.data.size
                // Logging needs data beyond the last visible position, an end different from the
                // last report, and a non-empty range.
                if (itemCount > lastVisibleItemPosition &&
                    lastReportedEnd != end &&
                    start < end
                ) {
                    try {
                        val legalData = ArrayList(it.data)
                        // subList excludes end, so start 4 and end 8 log items 4 to 7. Indexes
                        // come from a copy of the adapter data.
                        val subList = legalData.subList(start, end)
                        addLogMap(subList)
                    } catch (e: Exception) {
                    }
                }
            }

            // Stored even when nothing was logged, so an idle state with the same end does not log
            // again.
            lastReportedEnd = end
            lastReportedStart = start
        }
    }

    private fun addLogMap(subList: List<HomeGameRecommend>) {
        if (ListUtils.isEmpty(subList)) {
            return
        }

        // GlobalScope is not cancelled with the fragment. The 10 ms delay spaces out the events,
        // so 5 rooms take about 50 ms.
        GlobalScope.launch {
            for (item in subList) {
                HomeSourceEvent.logRoomEvent(
                    89,
                    item.roomId, item.roomUid, item.roomType,
                    4, "null", "null", "null"
                )
                delay(10)
            }
        }
    }

    /**
     * The ticket carries the room ids, tabId and an enter_scene parameter. roomType chooses the
     * live or audio entry, any other type only shows a toast, and event 90 is logged in every
     * case.
     */
    private fun enterRoom(roomId: Long, roomUid: Long, roomType: Int) {
        val ticket = RoomTicket()
        ticket.roomId = roomId
        ticket.roomUid = roomUid
        ticket.sourceType = tabId.toLong()
        val params: HashMap<String, Any> = HashMap()
        params["enter_scene"] = "首页-游戏"
        ticket.bundleParams = params
        ticket.setIsGame(true)
        if (roomType == RoomConstants.startLevel) {
            SC.get(IRoomModulesSvr::class.java)
                .enterLiveRoom(context, ticket)
        } else if (roomType == RoomConstants.maxLevel) {
            SC.get(IRoomModulesSvr::class.java)
                .enterAudioRoom(context, ticket)
        } else {
            BellToast.showToast(ResUtils.getText(R.string.f))
        }
        HomeSourceEvent.logRoomEvent(
            90,
            roomId, roomUid, roomType, 4, "null", "null", "null"
        )
    }

    private fun loadNextPage() {
        // Marks the next result as a load-more, so it is appended. pageIndex was already advanced
        // by the previous page.
        refreshing = false
        mViewModel.queryGameRecommendRoom(pageIndex, 20)
    }

    /**
     * Stops whichever indicator matches the current request, then shows the empty layout unless
     * the list already holds rooms.
     */
    private fun refreshEmptyState() {
        if (refreshing) {
            (parentFragment as? HomeGameTabFragment)?.finishRefresh()
        } else {
            adapter?.loadMoreComplete()
        }

        val listData: MutableList<HomeGameRecommend>? = adapter?.data
        if (!ListUtils.isEmpty(listData)) {
            listData?.let {
                // A first item with a positive roomId, such as 123, keeps the current list on
                // screen when a page comes back empty.
                if (it[0].roomId > 0) {
                    return
                }
            }
        }
        binding.apply {
            linearLayout.visibility = View.VISIBLE
        }
    }

    override fun setView() {

    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.showToast(msg)
    }

    /**
     * Also runs when loading finishes without data. It clears the progress dialog, rechecks the
     * empty state and shows the header's empty view.
     */
    override fun onDismissLoading() {
        super.onDismissLoading()
        CoreUtils.send(CommonEvent.OnDismissProcess())
        refreshEmptyState()
        headView?.showEmptyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the header and its click listener, and drops the event-bus registration made in
        // onLazyInitView.
        adapter?.removeAllHeaderView()
        headView?.mListener = null
        CoreUtils.unregister(this)
    }
}
