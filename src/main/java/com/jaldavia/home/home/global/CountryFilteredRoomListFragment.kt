/*
 * Shows a paged list of rooms for one country code, then fetches extra per-room info in batches
 * and merges it into the shown items. Each page from roomList has its rooms tagged with location
 * 1, passed to the page delegate, and split into groups of up to 20 whose ids are sent with a 300
 * ms stagger. Results on micInfoList are matched back into dataList by room id before a delayed
 * redraw. When scrolling stops, an estimated visible range of rooms is logged, and a tap opens a
 * live or audio room depending on roomType.
 */
package com.jaldavia.home.home.global

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.home.global.vh.LiveRoomItemVH
import com.jaldavia.home.home.global.vm.CountryFilteredRoomVM
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.fragment.BasePagerListFragment
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.service.api.home.bean.GlobalLiveRoomInfo
import com.jaldavia.service.api.home.bean.RoomExtraInfo
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountryFilteredRoomListFragment : BasePagerListFragment<CountryFilteredRoomVM, GlobalLiveRoomInfo, LiveRoomItemVH>() {

    /**
     * Read from the "keySN" argument in onCreate, and stays empty if that argument is missing. It
     * goes into every loadRoomList call, the string returned by getViewModelClass and the logged
     * source tag.
     */
    private var countrySn: String = ""
    /**
     * Reset to 0 by onRefresh and replaced by the index each roomList result carries; it is the
     * page value sent to loadRoomList.
     */
    private var pageIndex: Int = 0
    /**
     * End position from the previous idle scroll; a new visibility log is made only when the end
     * position changes.
     */
    private var lastVisibleEnd = 0
    private var firstVisibleStart = 0

    /**
     * Left empty because the first load comes from onLazyInitView calling onRefresh.
     */
    override fun loadData() {}

    override fun onLoadMore() {
        mViewModel.loadRoomList(pageIndex, countrySn, emptyApiCode, currentPage)
    }

    override fun onRefresh() {
        pageIndex = 0
        mViewModel.loadRoomList(pageIndex, countrySn, emptyApiCode, currentPage)
    }

    /**
     * The adapter wraps dataList, so setting extraRoomInfo on items in dataList shows up after
     * notifyDataChanged; the context falls back to the activity.
     */
    override fun getAdapter(): BaseItemAdapter<GlobalLiveRoomInfo, LiveRoomItemVH>? = object : BaseItemAdapter<GlobalLiveRoomInfo, LiveRoomItemVH>(context ?: activity!!, dataList as MutableList<GlobalLiveRoomInfo>, R.layout.item_global_live_room) {}

    override fun getViewModelClass(): String = "CountryFilteredRoomList-${countrySn}"

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.roomList.observe(this) {
            // Marks every room from this list with location 1, which the click handler later turns
            // into the enter_scene value.
            it?.rankList?.let { rankList ->
                rankList.forEach { room ->
                    room.location = 1
                }
            }
            pageDelegate?.onDataLoaded(it.rankList)

            CorWrapUtils.coroutineTask {
                it.rankList?.let { list ->
                    if (list.isEmpty()) return@coroutineTask

                    // Split the rooms into batches of 20 for the mic info requests
                    val sliceList = ArrayList<ArrayList<GlobalLiveRoomInfo>>()
                    // Batches are made by starting a new slice at every 20th room: 45 rooms give
                    // slices of 20, 20 and 5.
                    var slice = ArrayList<GlobalLiveRoomInfo>()
                    sliceList.add(slice)
                    var index = 0
                    var listIndex = 0

                    it.rankList?.forEach { room ->
                        if (index != 0 && index % 20 == 0) {
                            slice = ArrayList<GlobalLiveRoomInfo>()
                            sliceList.add(slice)
                        }
                        slice.add(room)
                        ++index
                    }
                    L.info("CountryFilteredRoomList", "split list size: ${sliceList.size}")
                    sliceList.forEach { sliceList ->
                        if (sliceList.isNotEmpty()) {
                            // Each batch runs listIndex * 300 ms later, so three batches go out at
                            // 0, 300 and 600 ms.
                            CorWrapUtils.coroutineTask(listIndex * 300L) {
                                submitRoomIds(sliceList)
                            }
                        }
                        ++listIndex
                    }
                }
            }

            // A response whose index equals the current pageIndex while both are 0 ends paging
            // with no more data.
            if (pageIndex == it.index && pageIndex == 0) {
                pageDelegate?.getRefreshLayout()?.finishLoadMoreWithNoMoreData()
            }
            pageIndex = it.index
        }
        mViewModel.micInfoList.observe(this) {
            CorWrapUtils.workerBackMain({
                // Extra info is keyed by the room id as a string. A later entry with the same id
                // replaces an earlier one, and entries with an empty id are skipped.
                val map = LinkedHashMap<String, RoomExtraInfo>()
                it.forEach {
                    val title = it.roomId.toString()
                    if (StrUtils.isEmpty(title)) return@forEach
                    map[title] = it
                }
                map
            }, { map ->
                dataList?.forEach {
                    val tag = it.roomId.toString()
                    if (map.containsKey(tag)) {
                        it.extraRoomInfo = map[tag]
                    }
                }
                // The list is redrawn 100 ms after the merge, not right away.
                mHandler.postDelayed({
                    pageDelegate?.notifyDataChanged()
                }, 100)
            })
        }
    }

    private fun submitRoomIds(list: ArrayList<GlobalLiveRoomInfo>) {
        // Room ids of 0 or below are dropped, so a batch can submit fewer ids than it holds, or
        // none.
        mViewModel.loadRoomMicInfo(ArrayList<Long>().apply {
            list.forEach {
                if (it.roomId > 0) add(it.roomId)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            countrySn = it.getString("keySN", countrySn)
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Loads the first page once the lazy view setup is done.
        onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (pageDelegate?.getListView() as? RecyclerView)?.addItemDecoration(SpacesItemDecoration(0, ResUtils.getDimen(R.dimen.room_item_spacing)))

        (pageDelegate?.getListView() as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                try {
                    // Any exception from the range calculation is caught, so scroll callbacks
                    // carry on.
                    updateVisibleRange(newState)
                } catch (e: Exception) {

                }
            }
        })

        pageDelegate?.getAdapter()?.setOnItemClickListener { adapter, view, position ->
            var data = adapter.data[position]
            // Only entries that are GlobalLiveRoomInfo with a positive roomId open a room and log
            // event 90.
            if (data is GlobalLiveRoomInfo && data.roomId > 0) {
                val roomInfo = RoomTicket()
                roomInfo.roomId = data.roomId
                roomInfo.roomUid = data.uid;
                roomInfo.ownerCover = data.cover
                val bundle = HashMap<String, Any>()
                if (data.location == 1) {
                    bundle["enter_scene"] = "global-国家"
                } else if (data.location == 2) {
                    bundle["enter_scene"] = "global-标签"
                }

                roomInfo.bundleParams = bundle

                // A roomType equal to startLevel opens a live room with type 0; any other roomType
                // opens an audio room with a set sourceType.
                if (data.roomType == RoomConstants.startLevel) {
                    roomInfo.type = 0
                    SC.get(IRoomModulesSvr::class.java).enterLiveRoom(this.context, roomInfo)
                } else {
                    roomInfo.sourceType = 1000029L
                    SC.get(IRoomModulesSvr::class.java).enterAudioRoom(this.context, roomInfo)
                }

                HomeSourceEvent.logRoomEvent(90, data.roomId, data.uid, data.roomType, "6-${countrySn}", "null", "null", "null")
            }
        }
    }

    private fun updateVisibleRange(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            var lp = ((pageDelegate?.getListView() as? RecyclerView)?.layoutManager as? LinearLayoutManager)

            lp?.let { layoutManager ->
                val firstCompletelyVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastCompletelyVisibleItem = layoutManager.findLastVisibleItemPosition()
                val tempTopView = layoutManager.findViewByPosition(firstCompletelyVisibleItem)
                val tempBottomView = layoutManager.findViewByPosition(lastCompletelyVisibleItem)

                val top = tempTopView?.top ?: 0
                val bottom = tempBottomView?.top ?: 0

                var startVisible = firstCompletelyVisibleItem
                // If the first item's top is at least -50 px, the range starts one position before
                // it (never below 0); otherwise it starts one after it. For example, with first =
                // 5, a top of -10 gives 4 and a top of -80 gives 6.
                if (top >= -50) {
                    if (firstCompletelyVisibleItem > 0) {
                        startVisible = firstCompletelyVisibleItem -1
                    } else {
                        startVisible = 0
                    }
                } else {
                    if (firstCompletelyVisibleItem > 0) {
                        startVisible = firstCompletelyVisibleItem + 1
                    } else {
                        startVisible = 0
                    }
                }

                var endVisible = lastCompletelyVisibleItem
                // If the last item's top is below 1750 px, that item is left out of the range.
                if (bottom > 1750) {
                    endVisible = lastCompletelyVisibleItem -1
                }

                pageDelegate?.getAdapter()?.let { adapter ->
                    if (adapter.data.size > lastCompletelyVisibleItem && lastVisibleEnd != endVisible && startVisible < endVisible) {
                        val visibleList = ArrayList<GlobalLiveRoomInfo>()
                        visibleList.addAll(adapter.data as MutableCollection<out GlobalLiveRoomInfo>)
                        visibleList.subList(startVisible, endVisible).let {
                            addLogMap(it)
                        }
                    }
                }
                // Stored even when nothing was logged, so repeating the same range does not log
                // again.
                lastVisibleEnd = endVisible
                firstVisibleStart = startVisible
            }
        }
    }

    private fun addLogMap(visibleList: List<GlobalLiveRoomInfo>) {
        if (ListUtils.isEmpty(visibleList)) return

        // Logs event 89 for each visible room in a coroutine, pausing 10 ms between events.
        GlobalScope.launch {
            visibleList.forEach {
                HomeSourceEvent.logRoomEvent(89, it.roomId, it.uid, it.roomType, "6-${countrySn}", "null", "null", "null")
                delay(10)
            }
        }
    }

    companion object
}
