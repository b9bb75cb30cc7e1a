/*
 * Shows the home follow tab: a refreshable list of grouped HomeLikeItem sections driven by
 * HomeLikeViewModel. The first time the fragment becomes visible it shows a skeleton placeholder
 * and asks the view model to load. Pull-to-refresh and the country-change bus event reload the
 * same way. The likeItems observer filters the result into the adapter and switches between the
 * list and the empty layout, while the micInfos observer pushes room extra info into the same
 * adapter. Item and child clicks route to follow lists, room entry or room management screens.
 */
package com.jaldavia.home.home.hall.like

import com.jaldavia.service.api.home.bean.RoomExtraInfo
import android.content.Intent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.HomeAction
import com.jaldavia.home.databinding.HomeFragmentLikeTabBinding
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.home.hall.live.MyManagerRoomActivity
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.base.fragment.BaseCommonFragment
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.home.bean.HomeLikeItem
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.skeleton.Skeleton
import com.lib.skeleton.SkeletonScreen
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页-关注列表
 */
class HomeLikeFragment : BaseCommonFragment<HomeLikeViewModel>() {

    /**
     * Created on first use and kept for the fragment's lifetime, so it outlives a destroyed view;
     * onDestroyView releases it rather than dropping it.
     */
    private val adapterLazy by lazy { createAdapter() }
    private lateinit var binding: HomeFragmentLikeTabBinding
    private var headerView: View? = null
    /**
     * Set once any Finish result arrives; after that a failed load keeps the current list on
     * screen instead of switching to the empty layout.
     */
    private var dataLoaded = false

    /**
     * Guards initData so the skeleton and first load happen only on the first onSupportVisible.
     */
    private var initialized = false

    // 骨架屏loading
    private var skeleton: SkeletonScreen? = null

    private fun getAdapter(): HomeLikeAdapter = adapterLazy

    override fun getContentView(): View {
        binding = HomeFragmentLikeTabBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
        // Inflated with the root as parent for layout params but not attached; setView adds it as
        // the adapter header and keeps it hidden.
        headerView = layoutInflater.inflate(R.layout.B1, binding.root, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the bus registration made in setView and drops any skeleton still showing.
        getAdapter().release()
        CoreUtils.unregister(this)
        hideSkeleton()
    }

    /**
     * 选择区域事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeCountryChange(refresh: HomeAction.OnHomeCountryChange) {
        //重新加载关注数据
        mViewModel.loadLikeInfo()
    }

    private fun createAdapter(): HomeLikeAdapter {
        return HomeLikeAdapter()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every visibility, while initData loads only once.
        getAdapter().scheduleExposeRefresh()
        initData()
    }

    override fun setListener() {
        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed and do
        // not touch a stale binding.
        mViewModel.likeItems.observe(viewLifecycleOwner) {
            onUiDataChanged(it)
        }
        mViewModel.micInfos.observe(viewLifecycleOwner) {
            onRoomListChanged(it)
        }
    }

    override fun setView() {
        val context = binding.root.context
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        getAdapter().bindToRecyclerView(binding.recyclerView)

        getAdapter().addHeaderView(headerView)
        headerView?.isGone = true

        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        // Only pull-to-refresh is used; the list arrives in one piece.
        binding.refreshLayout.setEnableLoadMore(false)

        getAdapter().setOnItemClickListener(::onItemClick)
        getAdapter().setOnItemChildClickListener(::onItemChildClick)
        // Registers for onHomeCountryChange; paired with the unregister in onDestroyView.
        CoreUtils.register(this)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The branch is picked by the runtime type of the adapter that reported the click; clicks
        // from any other adapter do nothing.
        when (adapter) {
            is HomeFollowAdapter -> {   //关注列表，跳转to关注列表页
                adapter.data.getOrNull(position)?.let { item ->
                    if (item.isMoreHolder) {
                        RouterManager.resolveRoute("/MGMessageHOME/FollowList", null)
                    } else if (item.uid > 0) {
                        val eventParams = HashMap<String, Any>()
                        eventParams["enter_scene"] = "首页-follow"
                        CommonConstant.exitRoomWithParams(item.uid, eventParams)
                    }
                }
            }

            is HomeRoomMineAdapter -> {
                val data = adapter.data
                val item = data.getOrNull(position)
                item?.let {
                    // The source passed for logging is the adapter's current position, not the
                    // clicked position.
                    enterRoom(
                        adapter.getCurrentPosition(), item.roomId, item.roomUid, item.roomType
                    )
                }
            }
        }
    }

    /**
     * 进入房间的处理
     */
    private fun enterRoom(source: Int, roomId: Long?, roomUid: Long?, roomType: Int?) {
        val ticket = RoomTicket()
        // Missing ids become 0, so the ticket is filled even when the item lacks them.
        ticket.roomId = roomId ?: 0
        ticket.roomUid = roomUid ?: 0
        val params = HashMap<String, Any>()
        params["enter_scene"] = "首页-follow"
        ticket.bundleParams = params
        // roomType picks the screen: startLevel opens a live room, maxLevel an audio room, and any
        // other value, null included, only shows a toast.
        when (roomType) {
            RoomConstants.startLevel -> {
                //直播间
                SC.getService(IRoomModulesSvr::class.java)
                    .enterLiveRoom(context, ticket)
            }

            RoomConstants.maxLevel -> {
                SC.getService(IRoomModulesSvr::class.java)
                    .enterAudioRoom(context, ticket)
            }

            else -> {
                BellToast.showToast(ResUtils.getText(R.string.f))
            }
        }
        // Logged even when the toast branch ran; a null roomType is logged as maxLevel.
        HomeSourceEvent.logRoomEvent(
            102,
            ticket.roomId,
            ticket.roomUid,
            roomType ?: RoomConstants.maxLevel,
            source,
            "null",
            "null",
            "null"
        )
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the view with id rb reacts; itemType picks the target, e.g. itemType 2 opens the
        // follow list on tab 1, and types other than 2, 3 and 5 do nothing.
        if (view.id == R.id.rb) {
            val item = adapter.data.getOrNull(position) as? HomeLikeItem
            if (item != null) {
                when (item.itemType) {
                    2 -> {
                        //关注列表
                        RouterManager.resolveRoute(
                            "/MGMessageHOME/FollowList",
                            mapOf("tab" to 1)
                        )
                    }

                    5 -> {
                        //我的房间-管理
                        startActivity(Intent(context, MyManagerRoomActivity::class.java))
                    }

                    3 -> {
                        //浏览房间
                        RouterManager.resolveRoute("/MGMessageHOME/BrowsedRoomList", null)
                    }

                    else -> {}
                }

            }
        }
    }

    private fun onRoomListChanged(list: List<RoomExtraInfo>) {
        // Posting defers the update to the recycler view's message queue, so it runs later on the
        // main thread rather than inside the observer callback.
        binding.recyclerView.post {
            updateAdapterData(list)
        }
    }

    private fun updateAdapterData(list: List<RoomExtraInfo>) {
        // A mutable copy is handed over so the adapter never holds the observed list itself.
        getAdapter().updateExtraInfo(list.toMutableList())
    }

    private fun onUiDataChanged(data: UiData<List<HomeLikeItem>>) {
        // Statuses other than LoadFailed and Finish are ignored, leaving the skeleton and refresh
        // indicator as they are.
        when (data.loadStatus) {
            // Failure ends the refresh as failed and removes the skeleton; the empty layout
            // appears only if nothing has loaded yet.
            LoadStatus.LoadFailed -> {
                //关闭loading
                showEmptyState()
                hideSkeleton()
            }

            LoadStatus.Finish -> {
                //关闭loading
                val lis = data.value

                // Keeps sections with a positive type and a non-empty list; a null list or null
                // value drops out. E.g. [type 0 with 1 entry, type 1 with an empty list, type 2
                // with 3 entries] leaves only the type 2 section.
                val filter = lis?.filter {
                    it.type > 0 && it.list?.isEmpty() == false
                } ?: emptyList()
                // Set even when the filtered list is empty; the adapter cast on the next line
                // relies on setView having bound HomeLikeAdapter to the recycler view.
                dataLoaded = true
                (binding.recyclerView.adapter as HomeLikeAdapter).setNewData(filter.toMutableList())

                binding.refreshLayout.finishRefresh()
                // Exactly one of the empty layout and the list is shown, chosen by whether any
                // section survived the filter.
                binding.contentLayout.isVisible = filter.isEmpty()
                binding.recyclerView.isVisible = filter.isNotEmpty()
                hideSkeleton()
            }

            else -> {

            }
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadLikeInfo()
    }


    /**
     * 空数据
     */
    private fun showEmptyState() {
        if (!dataLoaded) {
            binding.recyclerView.isGone = true
            binding.contentLayout.isVisible = true
        }
        // Passing false ends the pull-to-refresh animation as a failed refresh.
        binding.refreshLayout.finishRefresh(false)
    }

    /**
     * 显示加载框，首次刷新
     * 添加骨架屏
     */
    private fun showSkeleton() {
        try {
            // Binds a skeleton over the view with id fa using layout f2; duration is in
            // milliseconds, and color and angle style the shimmer.
            skeleton = Skeleton.bind(findViewById(R.id.fa))
                .load(R.layout.f2)
                .duration(1000)
                .color(R.color.D)
                .angle(15)
                .show()

        } catch (e: Exception) {
            e.printStackTrace()
            L.f("HomeLikeFragment", "showSkeletonView error : " + e.message)
            // On failure the screen shows no skeleton; nulling it keeps hideSkeleton a no-op.
            skeleton = null
        }

    }

    /**
     * 隐藏骨架屏
     */
    private fun hideSkeleton() {
        skeleton?.hide()
        // Cleared so later calls, from load results or onDestroyView, do nothing.
        skeleton = null
    }

    private fun initData() {
        if (!initialized) {
            // Set before loading so a second visibility event cannot start a duplicate first load.
            initialized = true
            showSkeleton()
            mViewModel.loadLikeInfo()
        }
    }

}
