/*
 * Shows a paged list of recently browsed rooms with pull-to-refresh and load-more driven by a
 * cursor string. The view model emits UiData whose load status lets handleUiData turn off one
 * gesture while the other runs, then replace or append adapter items and store the next cursor.
 * After each page lands, mic info is requested for every listed room and pushed into the adapter.
 * Fully visible items log event 101 as they scroll into view, and taps open a live or audio room
 * and log event 102.
 */
package com.jaldavia.home.follow

import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityBrowsedRoomListBinding
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.utils.expose.ExposeHelper
import com.jaldavia.mobile.utils.expose.ScrollExposeHandler
import com.jaldavia.service.api.home.bean.BrowsedRoomRsp
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.mvvm.MVVMBaseActivity

@Route(path = "/MGMessageHOME/BrowsedRoomList")
class BrowsedRoomActivity : MVVMBaseActivity<BrowsedRoomViewModel>() {
    private lateinit var binding: HomeActivityBrowsedRoomListBinding
    private var exposeHelper: ExposeHelper? = null

    /**
     * Lazy so that setView, the observers and the error callbacks all share one adapter, built on
     * the first getAdapter call.
     */
    private val adapterLazy = lazy { createAdapter() }
    /**
     * Empty means the first page; it is overwritten from each response and cleared on refresh.
     */
    private var cursor = ""

    override fun getContentView(): View {
        binding = HomeActivityBrowsedRoomListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {}

    override fun setView() {
        binding.toolBar.ivLeft.onSingleClick { onBackPressed() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = getAdapter()

        //刷新
        binding.refreshLayout.setOnRefreshListener {
            // Clearing the cursor first makes the refresh ask for the first page again.
            cursor = ""
            mViewModel.loadRoomList(false, cursor)
        }

        //加载更多
        getAdapter().setOnLoadMoreListener({
            // Continues from the cursor stored by the last handled response.
            mViewModel.loadRoomList(true, cursor)
        }, binding.recyclerView)

        //处理点击事件
        getAdapter().setOnItemClickListener { _, _, position ->
            //进入房间
            val roomItem = getAdapter().data.getOrNull(position)
            // Items without a room do nothing when tapped.
            val room = roomItem?.room
            if (room != null) {
                with(room) {
                    enterRoom(roomId, roomUid, roomType)
                }
            }
        }

        // Paging is driven by the adapter's load-more listener, so the refresh layout only handles
        // pull-to-refresh.
        binding.refreshLayout.setEnableLoadMore(false)
        val itemSpace = UIUtil.dip2px(binding.recyclerView.context, 10.0)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                parent.getChildAdapterPosition(view)
                // Every item, the first included, gets a 10dp gap above it.
                outRect.top = itemSpace
            }
        })

        //列表数据曝光上报
        exposeHelper = ExposeHelper(lifecycle, binding.recyclerView, 1f).apply {
            addHandler(object : ScrollExposeHandler() {
                override fun onExposed(posList: List<Int>) {
                    posList.forEach {
                        // A position with no adapter item is skipped; a missing room logs ids of 0
                        // and the maxLevel room type.
                        getAdapter().getItem(it)?.apply {//最近浏览点曝上报
                            HomeSourceEvent.logRoomEvent(
                                101,
                                room?.roomId ?: 0L,
                                room?.uid ?: 0L,
                                room?.roomType ?: RoomConstants.maxLevel,
                                "12",
                                "null",
                                "null",
                                "null",
                            )
                        }
                    }
                }
            })
        }
    }

    override fun setListener() {}

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.roomListData.observe(this) {
            handleUiData(it)
        }

        mViewModel.micInfoData.observe(this) {
            getAdapter().updateRoomMicUsers(it)
        }

        // Issued after both observers are registered so the first emission is handled.
        mViewModel.loadRoomList(false, cursor)
    }

    private fun handleUiData(data: UiData<BrowsedRoomRsp>?) {
        if (data == null) return

        val bean = data.value

        // Runs for every status, so a response with no value resets the cursor to empty and the
        // next load-more asks for the first page.
        cursor = bean?.value ?: ""
        when (data.loadStatus) {
            LoadStatus.Refresh -> {
                // Load-more stays off while a refresh is in flight; it is turned back on in
                // RefreshFinish.
                getAdapter().setEnableLoadMore(false)
            }

            LoadStatus.LoadMore -> {
                // Refresh stays off while a page is loading; LoadMoreFinish turns it back on.
                binding.refreshLayout.setEnableRefresh(false)
            }

            LoadStatus.RefreshFinish -> {//刷新完成
                //处理曝光数据
                exposeHelper?.resetExposure()
                //直播间列表为空
                binding.emptyView.root.isVisible =
                    bean?.roomList.isNullOrEmpty()
                getAdapter().setNewData(bean?.items)
                getAdapter().setEnableLoadMore(true)
                binding.refreshLayout.finishRefresh()
                // Must follow setNewData, because the ids are read from the adapter's current
                // data.
                fetchRoomStates()
                if (bean != null && bean.isEnd) {
                    // Passing false stops further load-more calls once the server reports the last
                    // page.
                    getAdapter().loadMoreEnd(false)
                }
            }

            LoadStatus.LoadMoreFinish -> {//加载更多完成
                bean?.items?.apply {
                    getAdapter().addData(toMutableList())
                    // Requests mic info for the whole list, not only the page just appended.
                    fetchRoomStates()
                }
                if (bean != null && bean.isEnd) {
                    getAdapter().loadMoreEnd(false)
                } else {
                    getAdapter().loadMoreComplete()
                }
                binding.refreshLayout.setEnableRefresh(true)
            }

            else -> {}
        }
    }

    private fun fetchRoomStates() {
        val roomIds =
            getAdapter().data.filter { it.room != null }.map { it.room?.roomId ?: 0L }
        // No request is sent when the list has no rooms.
        if (roomIds.isNotEmpty()) {
            mViewModel.loadMicInfo(roomIds)
        }

    }

    private fun createAdapter() = BrowsedRoomAdapter()

    private fun getAdapter() = adapterLazy.value

    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
        when (apiCode) {
            // Code 2 ends a pull-to-refresh and code 3 marks the load-more as failed so it can be
            // retried.
            2 -> binding.refreshLayout.finishRefresh()
            3 -> getAdapter().loadMoreFail()
        }
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        // Handled the same way as onError.
        when (apiCode) {
            2 -> binding.refreshLayout.finishRefresh()
            3 -> getAdapter().loadMoreFail()
        }
    }

    /**
     * Null ids become 0. startLevel opens a live room, maxLevel opens an audio room, and any other
     * type, null included, only shows a toast. Event 102 is logged in all three cases; for
     * example, a null roomType shows the toast and is logged as maxLevel.
     */
    private fun enterRoom(roomId: Long?, roomUid: Long?, roomType: Int?) {
        val roomTicket = RoomTicket()
        roomTicket.roomId = roomId ?: 0L
        roomTicket.roomUid = roomUid ?: 0L
        if (roomType == RoomConstants.startLevel) {
            SC.get(IRoomModulesSvr::class.java).enterLiveRoom(
                this,
                roomTicket
            )
        } else if (roomType == RoomConstants.maxLevel) {
            SC.get(IRoomModulesSvr::class.java).enterAudioRoom(
                this,
                roomTicket
            )
        } else {
            BellToast.showToast(ResUtils.getText(R.string.home_room_type_unsupported))
        }
        HomeSourceEvent.logRoomEvent(
            102,
            roomTicket.roomId,
            roomTicket.roomUid,
            roomType ?: RoomConstants.maxLevel,
            12,
            "null",
            "null",
            "null",
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the exposure helper once the activity is gone.
        exposeHelper?.release()
    }
}
