/*
 * Shows one home live tab as a refreshable, paged list of rooms, laid out by a ui type read from
 * the fragment arguments, and opens a room when an entry or one side of a pk pair is tapped.
 * setView runs first: it reads tabId and uiType, picks up the parent fragment as ParamProvider and
 * tag provider, chooses a layout, shows a skeleton and wires refresh and load-more. initData then
 * observes the view model's roomListData and starts the first load. Each load asks the parent for
 * the tab's params and passes them to queryRoomList. The observer maps each LoadStatus onto the
 * adapter and the refresh layout, then hides the skeleton.
 */
package com.jaldavia.home.home.hall.live

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.setMargin
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentLiveRoomListBinding
import com.jaldavia.home.home.hall.live.adapter.HomeLiveRoomListAdapter
import com.jaldavia.home.home.hall.live.widget.GridSpacingItemDecoration
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.service.api.home.bean.LiveTabParam
import com.jaldavia.service.api.home.bean.LiveTabRoomItem
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.lib.skeleton.Skeleton
import com.lib.skeleton.SkeletonScreen
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ScreenUtil

class HomeLiveRoomListFragment : AbsFragment<HomeLiveViewModel, HomeFragmentLiveRoomListBinding>({ inflater, container, attach -> HomeFragmentLiveRoomListBinding.inflate(inflater, container, attach) }), OnLiveTabRefreshListener {

    companion object {
        /**
         * Stores tabId and uiType in the arguments bundle so setView can read them back; uiType
         * picks the layout in initUiType and the placeholder in showSkeleton.
         */
        fun create(tabId: Long, uiType: Int): HomeLiveRoomListFragment {
            val fragment = HomeLiveRoomListFragment()
            fragment.arguments = bundleOf("tabId" to tabId, "uiType" to uiType)
            return fragment
        }
    }

    // Both stay zero until setView copies them from the arguments; loadTab and enterScene read
    // tabId after that.
    private var tabId = 0L
    private var uiType = 0
    // Set by showSkeleton and cleared by hideSkeleton, so null means no skeleton is showing.
    private var skeletonScreen: SkeletonScreen? = null
    // The parent fragment when it implements ParamProvider, otherwise null, in which case loadTab
    // sends null params.
    private var paramProvider: ParamProvider? = null
    // Created on first access; setView binds it to the recycler view.
    private val adapter: HomeLiveRoomListAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): HomeLiveRoomListAdapter {
        return HomeLiveRoomListAdapter()
    }

    // Recomputed on each room entry from the current tabId as a fixed prefix plus a per-tab
    // suffix; a tab id not listed here gets the prefix alone.
    private val enterScene: String
        get() = "首页-" + when (tabId) {
            LiveTabRoomItem.TAB_NEW_ID -> "new"
            LiveTabRoomItem.TAB_GOBAL_ID -> "全球"
            LiveTabRoomItem.TAB_VOICE_ID -> "音频"
            LiveTabRoomItem.TAB_VIDEO_ID -> "视频"
            LiveTabRoomItem.TAB_PK_ID -> "pk"
            LiveTabRoomItem.TAB_FRIEND_ID -> "好友"
            LiveTabRoomItem.TAB_SING_ID -> "歌唱"
            else -> ""
        }


    // Implemented by the parent fragment to supply request params per tab; setView looks it up
    // once.
    interface ParamProvider {
        fun getTabParam(tabId: Long): LiveTabParam
    }

    // The region value is ignored; this just reloads the first page for the current tab.
    override fun refreshRegion(region: String?) {
        refreshData()
    }

    override fun initData() {
        // The observer is tied to the view lifecycle. While a refresh runs, load-more is off, and
        // while load-more runs, pull-to-refresh is off, so the UI starts only one kind of request
        // at a time; the matching finish or failure state turns the other back on.
        mViewModel.roomListData.observe(viewLifecycleOwner) { uiData ->
            when (uiData.loadStatus) {
                LoadStatus.Refresh -> {
                    adapter.setEnableLoadMore(false)
                }
                LoadStatus.LoadMore -> {
                    binding.refreshLayout.setEnableRefresh(false)
                }
                LoadStatus.Finish -> {
                    // The empty view shows when the new list is null or empty; for an empty list
                    // isNotEmpty is false, so != true holds and the view becomes visible.
                    binding.emptyView.root.visibility =
                        if (uiData.value?.isNotEmpty() != true) View.VISIBLE else View.GONE
                    adapter.setNewData(uiData.value)
                    binding.refreshLayout.finishRefresh()
                    adapter.setEnableLoadMore(true)
                }
                LoadStatus.LoadMoreFinish -> {
                    // A null page is skipped, but loadMoreComplete still runs so the footer
                    // resets.
                    uiData.value?.let {
                        adapter.addData(it)
                    }
                    adapter.loadMoreComplete()
                    binding.refreshLayout.setEnableRefresh(true)
                }
                LoadStatus.LoadFailed -> {
                    binding.refreshLayout.finishRefresh()
                    adapter.setEnableLoadMore(true)
                    binding.refreshLayout.setEnableRefresh(true)
                    // A failed refresh shows the empty view without calling setNewData, so rows
                    // from an earlier load stay in the adapter.
                    binding.emptyView.root.visibility = View.VISIBLE
                }
                LoadStatus.LoadMoreFailed -> {
                    adapter.loadMoreFail()
                    binding.refreshLayout.setEnableRefresh(true)
                }
                LoadStatus.LoadMoreEnd -> {
                    // No more pages: load-more stays off until a later Finish turns it back on.
                    adapter.loadMoreEnd(true)
                    binding.refreshLayout.setEnableRefresh(true)
                }
                else -> {}
            }
            // Runs for every status, including unhandled ones, so the skeleton goes away on the
            // first emission of any kind.
            hideSkeleton()
        }
        // The initial request uses refresh = true, the same path as pull-to-refresh.
        loadTab(tabId, true)
    }

    // Undoes what setView set up: clears the tag provider, releases the svga views, detaches the
    // parent's scroll listener and drops any skeleton still showing.
    override fun onDestroyView() {
        super.onDestroyView()
        adapter.setTagProvider(null)
        adapter.releaseSvgaViews()
        (parentFragment as? HomeLiveTabFragment)?.binding?.liveFloatView?.detachScrollListener(
            binding.recyclerView
        )
        hideSkeleton()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Pauses the adapter's svga views while hidden; onSupportVisible resumes them.
        adapter.pauseSvgaViews()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        adapter.resumeSvgaViews()
    }

    override fun setView() {
        // Missing arguments fall back to tab 0 and ui type 0, and ui type 0 takes the else branch
        // of initUiType.
        tabId = arguments?.getLong("tabId") ?: 0
        uiType = arguments?.getInt("uiType") ?: 0
        parentFragment?.let {
            if (it is ParamProvider) {
                paramProvider = it
            }
        }
        (parentFragment as? HomeLiveTabFragment)?.binding?.liveFloatView?.attachScrollListener(
            binding.recyclerView
        )
        // Paging comes from the adapter's load-more, so the refresh layout's own load-more is
        // turned off.
        binding.refreshLayout.setEnableLoadMore(false)
        // The layout is chosen before the skeleton is shown and before the adapter is bound to the
        // recycler view.
        initUiType(uiType)
        showSkeleton()
        adapter.bindToRecyclerView(binding.recyclerView)
        // Load-more asks for the next page with refresh = false.
        adapter.setOnLoadMoreListener({
            loadTab(tabId, false)
        }, binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        parentFragment?.let {
            if (it is HomeLiveRoomListAdapter.RoomTagProvider) {
                adapter.setTagProvider(it)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.run {
                if (this.roomInfo != null) {
                    this.roomInfo?.let {
                        // Prefers roomType, then type, then 0; for example roomType 0 and type 2
                        // gives 2. enterRoom acts only when the result equals startLevel or
                        // maxLevel.
                        val type = if (it.roomType > 0) {
                            it.roomType
                        } else if (it.type > 0) {
                            it.type
                        } else {
                            0
                        }
                        // A missing roomUid is sent as 0.
                        enterRoom(it.roomId, it.roomUid ?: 0, type)
                    }
                } else if (this.pkData != null) {

                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.data.getOrNull(position)?.run {
                if (this.pkData != null) {
                    val pkData = this.pkData!!
                    // R.id.J1 opens the left side of the pk pair and R.id.s2 the right; clicks on
                    // other child views do nothing.
                    when (view?.id) {
                        R.id.J1 -> {
                            pkData.leftPkInfo?.also {
                                enterRoom(it.roomId, it.uid, it.type)
                            }
                        }
                        R.id.s2 -> {
                            pkData.rightPkInfo?.also {
                                enterRoom(it.roomId, it.uid, it.type)
                            }
                        }
                    }
                }
            }
        }
    }

    // Builds a RoomTicket carrying enterScene under the key enter_scene, then calls enterLiveRoom
    // for startLevel or enterAudioRoom for maxLevel; any other type returns without entering a
    // room.
    private fun enterRoom(roomId: Long, roomUid: Long, roomType: Int) {
        val ticket = RoomTicket()
        ticket.roomId = roomId
        ticket.roomUid = roomUid
        ticket.roomType = roomType
        ticket.bundleParams = hashMapOf<String, Any>("enter_scene" to enterScene)
        if (roomType == RoomConstants.startLevel) {
            SC.get(IRoomModulesSvr::class.java)
                .enterLiveRoom(binding.root.context, ticket)
        } else if (roomType == RoomConstants.maxLevel) {
            SC.get(IRoomModulesSvr::class.java)
                .enterAudioRoom(binding.root.context, ticket)
        }
    }

    // Types 1 and 4 are single-column lists with side margins of R.dimen.b, types 2 and 5 are
    // two-column grids, type 3 is a three-column grid, and any other value is a plain list.
    private fun initUiType(uiType: Int) {
        when (uiType) {
            1 -> {
                val margin = resources.getDimensionPixelOffset(R.dimen.b)
                binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
                binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Only the top offset is set, which puts a gap of margin above each row.
                        outRect.top = margin
                    }
                })
                binding.recyclerView.setMargin(margin, null, margin, null)
            }
            2, 5 -> {
                val space = resources.getDimensionPixelOffset(R.dimen.b)
                val rect = Rect(space, space, space, space)
                binding.recyclerView.layoutManager =
                    GridLayoutManager(binding.recyclerView.context, 2)
                binding.recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        rect, false
                    )
                )
                // Cell width is the screen width minus R.dimen.M, split in two; for example 1080
                // px minus 60 px gives 510 px.
                adapter.setItemWidth((ScreenUtil.screenWidth - resources.getDimensionPixelOffset(R.dimen.M)) / 2)
            }
            3 -> {
                val space = resources.getDimensionPixelOffset(R.dimen.b)
                val rect = Rect(space, space, space, space)
                binding.recyclerView.layoutManager =
                    GridLayoutManager(binding.recyclerView.context, 3)
                binding.recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        rect, false
                    )
                )
                // The same rule with R.dimen.P over three columns: 1080 minus 60 gives 340 px.
                adapter.setItemWidth(
                    (ScreenUtil.screenWidth - resources.getDimensionPixelOffset(R.dimen.P)) / 3)
            }
            4 -> {
                val margin = resources.getDimensionPixelOffset(R.dimen.b)
                binding.recyclerView.setMargin(margin, null, margin, null)
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(binding.recyclerView.context)
                // Turns on pk mode in the adapter; this layout adds no item decoration.
                adapter.setPkMode(true)
            }
            else -> {
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(binding.recyclerView.context)
            }
        }
    }

    private fun loadTab(tabId: Long, refresh: Boolean) {
        // Params are fetched again on every call, so changes in the parent's params apply to the
        // next page or refresh.
        val params = paramProvider?.getTabParam(tabId)?.params
        mViewModel.queryRoomList(refresh, params)
    }

    fun refreshData() {
        loadTab(tabId, true)
    }

    private fun showSkeleton() {
        // Any exception while binding or showing the skeleton is logged and leaves skeletonScreen
        // null, so the list still works without a placeholder.
        try {
            val skeletonBuilder = Skeleton.bind(findViewById(R.id.xa))
            // Ui type 4 and unknown types reuse the type 1 placeholder layout.
            val loadResId = when (uiType) {
                1 -> R.layout.g2
                2 -> R.layout.h2
                3 -> R.layout.i2
                5 -> R.layout.j2
                else -> R.layout.g2
            }
            skeletonScreen = skeletonBuilder.load(loadResId).duration(1000)
                .color(R.color.D).angle(15)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
            L.error(
                "HomeLiveRoomListFragment",
                "showSkeletonView error :" + e.message
            )
            skeletonScreen = null
        }
    }

    private fun hideSkeleton() {
        // Once the reference is cleared, later calls do nothing.
        skeletonScreen?.hide()
        skeletonScreen = null
    }
}
