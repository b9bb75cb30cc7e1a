/*
 * Shows a paged list of rooms filtered by a tag id taken from the fragment arguments, with loading
 * done through TagFilteredRoomVM. A refresh resets the page index and requests the first page.
 * Each loaded page is marked with location 2 and handed to the page delegate. The page is then
 * split into batches of 20, and each batch's room ids are requested from the view model after a
 * staggered delay. Extra room info that comes back is keyed by room id on a worker, written into
 * matching dataList items on the main thread, and the list is redrawn 100 ms later.
 */
package com.jaldavia.home.home.global

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.home.global.vh.LiveRoomItemVH
import com.jaldavia.home.home.global.vm.TagFilteredRoomVM
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.base.fragment.BasePagerListFragment
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.service.api.home.bean.GlobalLiveRoomInfo
import com.jaldavia.service.api.home.bean.GlobalLiveRoomListRsp
import com.jaldavia.service.api.home.bean.RoomExtraInfo
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.log.L

/**
 * @name TagFilteredRoomListFragment
 * @description Tag 首页 - 房间列表
 */
class TagFilteredRoomListFragment :
    BasePagerListFragment<TagFilteredRoomVM, GlobalLiveRoomInfo, LiveRoomItemVH>() {

    /**
     * Set from argument "kti" in onCreate and left at 0 when absent; it is sent with every list
     * request and used in the click log source.
     */
    private var tagId = 0

    /**
     * Index sent with each list request; after every response it is replaced by the index that
     * response returns.
     */
    private var pageIndex = 0

    /**
     * Embeds tagId, so fragments for different tags return different strings.
     */
    override fun getViewModelClass(): String = "TagFilteredRoomListFragment-$tagId"

    override fun initDataObserver() {
        super.initDataObserver()
        // Both streams are driven by requests from this class: page responses come from
        // requestRoomList, extra info from requestRoomMicInfoList.
        mViewModel.roomListLiveData.observe(this, { onRoomListLoaded(it) })
        mViewModel.roomMicInfoLiveData.observe(this, { onRoomIdsCollected(it) })
    }

    /**
     * Left empty because the first load comes from onLazyInitView calling onRefresh.
     */
    override fun loadData() {}

    override fun onLoadMore() {
        // pageIndex here is the index returned by the previous response, not a locally incremented
        // counter.
        mViewModel.requestRoomList(pageIndex, tagId, emptyApiCode, currentPage)
    }


    /**
     * 获取适配器
     */
    override fun getAdapter(): BaseItemAdapter<GlobalLiveRoomInfo, LiveRoomItemVH>?
        = object : BaseItemAdapter<GlobalLiveRoomInfo, LiveRoomItemVH>(context ?: activity!!,
            dataList as MutableList<GlobalLiveRoomInfo>, R.layout.live_room_item) {
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to the current tagId, 0, when the key is missing.
            tagId = it.getInt("kti", tagId)
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Triggers the first page load once the view is lazily initialised.
        onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (pageDelegate?.getListView() as? RecyclerView)?.addItemDecoration(
            SpacesItemDecoration(0, ResUtils.getDimen(R.dimen.room_list_item_space)))
        pageDelegate?.getAdapter()?.setOnItemClickListener { adapter, view, position ->
            onRoomItemClick(adapter, view, position)
        }
    }

    /**
     * 下拉刷新页面
     */
    override fun onRefresh() {
        // Restarting at 0 also makes the no-more-data check in onRoomListLoaded apply if the
        // response again reports index 0.
        pageIndex = 0
        mViewModel.requestRoomList(pageIndex, tagId, emptyApiCode, currentPage)
    }

    private fun requestRoomIds(data: List<GlobalLiveRoomInfo>) {
        val roomIdList = arrayListOf<Long>()
        data.forEach {
            // Ids of 0 or below are skipped; a batch with no valid ids still sends an empty list.
            if (it.roomId > 0) {
                roomIdList.add(it.roomId)
            }
        }
        mViewModel.requestRoomMicInfoList(roomIdList)
    }

    /**
     * 收到房间附加信息
     * @param data List<RoomExtraInfo>
     */
    private fun onRoomIdsCollected(data: List<RoomExtraInfo>) {
        // The map is built on a worker; extraRoomInfo is written into dataList items and the list
        // is redrawn afterwards on the main thread.
        CorWrapUtils.workerBackMain({ mergeExtraRoomInfo(data) }, { onExtraInfoMerged(it) })
    }

    private fun mergeExtraRoomInfo(data: List<RoomExtraInfo>): Map<String, RoomExtraInfo> {
        // With duplicate room ids, the later entry wins; for example, two entries for room 7 leave
        // only the second.
        val roomMap = data.associateBy {
            it.roomId.toString()
        }
        val microPhoneMap = linkedMapOf<String, RoomExtraInfo>()
        roomMap.forEach {
            // Keys with empty text are dropped; the linked map keeps the order of the incoming
            // data.
            if (!StrUtils.isEmpty(it.key)) {
                microPhoneMap[it.key] = it.value
            }
        }
        return microPhoneMap
    }

    private fun onExtraInfoMerged(it: Map<String, RoomExtraInfo>) {
        dataList?.forEach { globalRoomInfo ->
            val key = globalRoomInfo.roomId.toString()
            // Items with no matching key keep whatever extraRoomInfo they already had.
            if (it.containsKey(key)) {
                globalRoomInfo.extraRoomInfo = it[key]
            }
        }
        // Redraws after 100 ms on mHandler instead of immediately after the writes.
        mHandler.postDelayed({
            refreshListPage()
        }, 100)
    }

    private fun refreshListPage() {
        pageDelegate?.notifyDataChanged()
    }

    /**
     * 监听数据列表加载完成
     * @param globalLiveRoomListRsp GlobalLiveRoomListRsp
     */
    private fun onRoomListLoaded(globalLiveRoomListRsp: GlobalLiveRoomListRsp) {
        globalLiveRoomListRsp.rankList?.forEach {
            // Location 2 is what onRoomItemClick maps to the "global-标签" enter scene.
            it.location = 2
        }
        pageDelegate?.onDataLoaded(globalLiveRoomListRsp.rankList)
        CorWrapUtils.coroutineTask {
            dispatchRoomBatches(globalLiveRoomListRsp)
        }
        // If both the sent and the returned index are 0, loading more is closed; a response with
        // index 3 after a request with 0 leaves it open.
        if (pageIndex == globalLiveRoomListRsp.index && pageIndex == 0) {
            pageDelegate?.getRefreshLayout()?.finishLoadMoreWithNoMoreData()
        }
        pageIndex = globalLiveRoomListRsp.index
    }

    private fun dispatchRoomBatches(globalLiveRoomListRsp: GlobalLiveRoomListRsp) {
        if (globalLiveRoomListRsp.rankList.isNullOrEmpty()) {
            return
        }
        // The first batch is created up front, so items with indices 0 to 19 go into it without a
        // split.
        val listSplit = arrayListOf<ArrayList<GlobalLiveRoomInfo>>()
        var tempSmaller = arrayListOf<GlobalLiveRoomInfo>()
        listSplit.add(tempSmaller)
        globalLiveRoomListRsp.rankList?.forEachIndexed { index, globalLiveRoomInfo ->
            if (index != 0 && index % 20 == 0) {
                tempSmaller = arrayListOf()
                listSplit.add(tempSmaller)
            }
            tempSmaller.add(globalLiveRoomInfo)
        }
        L.a("CountryFilteredRoomList", "split list size: ${listSplit.size}")
        listSplit.forEachIndexed { index, splitList ->
            if (splitList.isNotEmpty()) {
                // Batch i waits i × 150 ms, so three batches fire at 0, 150 and 300 ms, spacing
                // the extra-info requests.
                CorWrapUtils.coroutineTask(index * 150L) {
                    requestRoomBatch(splitList)
                }
            }
        }
    }

    private fun requestRoomBatch(splitList: ArrayList<GlobalLiveRoomInfo>) {
        requestRoomIds(splitList)
    }

    companion object {
    }

    private fun onRoomItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items that are not GlobalLiveRoomInfo, and rooms with id 0 or below, are ignored.
        when (val room = adapter.data[position]) {
            is GlobalLiveRoomInfo -> {
                if (room.roomId > 0) {
                    val roomSession = RoomTicket().apply {
                        roomId = room.roomId
                        roomUid = room.uid
                        ownerCover = room.cover
                    }
                    val bundle: HashMap<String, Any> = HashMap()
                    // Location 1 selects the country scene and 2 the tag scene; other values leave
                    // the bundle empty.
                    if (room.location == 1) {
                        bundle["enter_scene"] = "global-国家"
                    } else if (room.location == 2) {
                        bundle["enter_scene"] = "global-标签"
                    }
                    roomSession.bundleParams = bundle
                    // Rooms whose roomType equals RoomConstants.startLevel open as live rooms with
                    // type 0; all others open as audio rooms with sourceType 1000029.
                    if (room.roomType == RoomConstants.startLevel) {
                        roomSession.type = 0
                        SC.get(IRoomModulesSvr::class.java)
                            .enterLiveRoom(context, roomSession)
                    } else {
                        roomSession.sourceType = 1000029L
                        SC.get(IRoomModulesSvr::class.java)
                            .enterAudioRoom(context, roomSession)
                    }
                    // The source string joins "6-" with tagId, so tag 12 is logged as "6-12".
                    HomeSourceEvent.logRoomEvent(
                        90,
                        room.roomId,
                        room.uid,
                        room.roomType,
                        "6-${tagId}",
                        "null",
                        "null",
                        "null")
                }
            }
            else -> {
            }
        }
    }

}
