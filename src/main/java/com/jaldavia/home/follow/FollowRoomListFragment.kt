/*
 * Shows a paged two-column grid of followed rooms whose pull-to-refresh and load-more are driven
 * by the view model's room LiveData. The observer in setListener switches on load status: a
 * running refresh disables load-more, a running load-more disables refresh, and each finish status
 * or error callback turns the other gesture back on. On setup the list is seeded from the hosting
 * FollowListActivity when it has room data; otherwise the first page is requested. Tapping a room
 * opens a live or audio room. Exposures and clicks are logged through HomeSourceEvent.
 */
package com.jaldavia.home.follow

import android.view.View
import androidx.core.view.isVisible
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.databinding.FragmentListFollowBinding
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.mobile.base.GridTopWrapContentLLManager
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.base.fragment.BaseCommonFragment
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.search.SearchRoomAdapter
import com.jaldavia.mobile.utils.expose.ExposeHelper
import com.jaldavia.mobile.utils.expose.ScrollExposeHandler
import com.jaldavia.service.api.home.bean.FollowRoomRsp
import com.jaldavia.service.api.home.bean.HomeRoomModel
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket

class FollowRoomListFragment : BaseCommonFragment<FollowListViewModel>() {
    /**
     * Assigned in getContentView and read by every later callback, so getContentView must run
     * before them.
     */
    private lateinit var binding: FragmentListFollowBinding

    /**
     * Created in findView and released in onDestroyView, so it only tracks the current view.
     */
    private var exposeHelper: ExposeHelper? = null

    override fun getContentView(): View {
        binding = FragmentListFollowBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.loadRoomList(false)
        }
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadRoomList(true)
        }

        // Exposure tracking is tied to the view lifecycle. For each exposed position it logs event
        // 101 with that room's id, uid and type.
        exposeHelper = ExposeHelper(viewLifecycleOwner.lifecycle, binding.recyclerView, 1f).also {
            it.addHandler(
                object : ScrollExposeHandler() {
                    override fun onExposed(posList: List<Int>) {
                        posList.forEach {
                            // Positions are skipped when the adapter is null or the item is not a
                            // HomeRoomModel.
                            val roomModel = searchAdapter?.getItem(it) as? HomeRoomModel ?: return@forEach
                            HomeSourceEvent.logRoomEvent(
                                101,
                                roomModel.roomId,
                                roomModel.uid,
                                roomModel.type,
                                "11", "null", "null", "null"
                            )
                        }
                    }
                })
        }
    }

    override fun setView() {
    }

    override fun setListener() {
        // A null emission is ignored, and any status other than the four handled here does
        // nothing.
        mViewModel.getRoomLiveData().observe(viewLifecycleOwner) { result: UiData<FollowRoomRsp>? ->
            if (result == null) return@observe
            when (result.loadStatus) {
                // Disabling the opposite gesture keeps a refresh and a load-more from running at
                // the same time.
                LoadStatus.Refresh -> binding.refreshLayout.setEnableLoadMore(false)
                LoadStatus.LoadMore -> binding.refreshLayout.setEnableRefresh(false)
                LoadStatus.RefreshFinish -> {
                    // Exposure state is reset so rooms from the previous list can be logged again
                    // when the new list shows them.
                    exposeHelper?.resetExposure()
                    val rsp = result.value
                    // The empty view shows when the response is null, its list is null, or its
                    // list is empty.
                    binding.emptyView.root.isVisible = rsp?.roomList.isNullOrEmpty()
                    updateRoomList(rsp?.roomList?.toMutableList())
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.setEnableLoadMore(true)
                    // When isEnd is true, load-more reports no more data, so further pages stop
                    // being requested.
                    if (rsp?.isEnd == true) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }

                LoadStatus.LoadMoreFinish -> {
                    val rsp = result.value
                    // The new page is appended to the adapter's current items and the whole list
                    // goes back through updateRoomList. A null roomList leaves the list unchanged.
                    rsp?.roomList?.let { updateRoomList((searchAdapter?.data.orEmpty() + it).toMutableList()) }
                    if (rsp?.isEnd == true) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                    binding.refreshLayout.setEnableRefresh(true)
                }

                else -> Unit
            }
        }

        // This becomes true only when the activity returns non-null room data. A thrown exception
        // leaves it false, so the code falls back to a fresh load.
        var sucHandle = false
        try {
            val activity = activity
            if (activity != null) {
                if (activity is FollowListActivity) {
                    activity.getRoomData()?.let {
                        sucHandle = true
                        mViewModel.postRoomData(it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!sucHandle) {
            mViewModel.loadRoomList(false)
        }
    }

    /**
     * Code 2 ends a refresh and code 3 ends a load-more, re-enabling the gesture that was disabled
     * while it ran. Other codes get only the base handling.
     */
    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
        when (apiCode) {
            2 -> {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setEnableLoadMore(true)
            }
            3 -> {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableRefresh(true)
            }
        }
    }

    /**
     * Same handling as onError, so a tip also ends the spinner that is running.
     */
    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        when (apiCode) {
            2 -> {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setEnableLoadMore(true)
            }
            3 -> {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableRefresh(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exposeHelper?.release()
        // Clearing the adapter makes the next updateRoomList build a new adapter on the recreated
        // view's recycler view.
        searchAdapter = null
    }

    /**
     * Stays null until the first updateRoomList call.
     */
    private var searchAdapter: SearchRoomAdapter? = null
    private fun updateRoomList(data: MutableList<HomeRoomModel>?) {
        data?.forEach {
            // A roomType of 1 gets item type 2, and any other value gets 1. For example, roomType
            // 3 gives 1.
            it.searchItemType = if (it.roomType == 1) 2 else 1
        }
        // The first call creates the adapter, its 2-column layout manager and its click listener.
        // Later calls only replace the data.
        if (searchAdapter == null) {
            searchAdapter = SearchRoomAdapter(data)
            binding.recyclerView.layoutManager =
                GridTopWrapContentLLManager(requireContext(), 2)
            binding.recyclerView.adapter = searchAdapter
            searchAdapter?.setOnItemClickListener { _, _, position ->
                searchAdapter?.getItem(position)?.apply {
                    // The uid falls back to roomUid when it is 0 or below, and the type falls back
                    // to roomType the same way.
                    enterRoom(
                        roomId,
                        if (uid > 0) uid else roomUid,
                        if (type > 0) type else roomType
                    )
                }
            }
        } else {
            searchAdapter?.setNewData(data)
        }
    }

    private fun enterRoom(
        roomId: Long?,
        roomUid: Long?,
        roomType: Int?
    ) {
        // A null id or uid becomes 0 in the ticket.
        val roomTicket = RoomTicket().apply {
            this.roomId = roomId ?: 0L
            this.roomUid = roomUid ?: 0L
        }
        // Only startLevel and maxLevel open a room. Any other type shows a toast, yet the click is
        // still logged below.
        when (roomType) {
            RoomConstants.startLevel -> {
                SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(
                    context,
                    roomTicket
                )
            }
            RoomConstants.maxLevel -> {
                SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(
                    context,
                    roomTicket
                )
            }
            else -> {
                BellToast.showToast(ResUtils.getText(R.string.unsupported_room_type))
            }
        }

        // Logs event 102 with the ticket's ids. A null room type is logged as maxLevel.
        HomeSourceEvent.logRoomEvent(
            102,
            roomTicket.roomId,
            roomTicket.roomUid,
            roomType ?: RoomConstants.maxLevel,
            11, "null", "null", "null"
        )
    }
}
