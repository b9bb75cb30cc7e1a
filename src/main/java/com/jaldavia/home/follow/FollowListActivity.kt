/*
 * Shows the user's follows: it asks for the attention list, shows a two-tab pager (users, rooms)
 * when that list is non-empty, and otherwise asks FollowListViewModel for followed rooms. Room
 * results come back through the observed LiveData to onRoomDataChanged, which opens the pager when
 * rooms exist and otherwise queries search recommendations. Those recommendations arrive in
 * onSearchRecommendSuccess and fill a two-column room grid in place of the pager. isListShown
 * makes the pager set up at most once, and the latest room data and attention list stay cached in
 * fields with public getters.
 */
package com.jaldavia.home.follow

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.user.AttentionCore
import com.base.core.user.AttentionCoreClient
import com.base.core.user.bean.AttentionInfo
import com.base.core.utils.onSingleClick
import com.jaldavia.app.databinding.ActivityListFollowBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.BasePagerContent
import com.jaldavia.mobile.base.CommonFragmentStateAdapter
import com.jaldavia.mobile.base.GridTopWrapContentLLManager
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.search.SearchRoomAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.jaldavia.service.api.home.bean.FollowRoomRsp
import com.jaldavia.service.api.home.bean.HomeRoomModel
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/MGMessageHOME/FollowList")
class FollowListActivity : MVVMBaseActivity<FollowListViewModel>() {
    private lateinit var binding: ActivityListFollowBinding
    /**
     * Holds the latest non-null UiData seen by onRoomDataChanged, including states whose value has
     * no room list; getRoomData returns it.
     */
    private var roomData: UiData<FollowRoomRsp>? = null
    private var attentionState = 0 //1展示Tab，2处于搜索展示
    /**
     * Set from onGetAttentionList before any branching, so it may be an empty list; null until
     * that callback runs.
     */
    private var attentionList: List<AttentionInfo>? = null
    private var roomAdapter: SearchRoomAdapter? = null
    private var isListShown = false  // 标志位，确保只执行一次

    override fun setView() {

    }

    override fun getContentView(): View {
        binding = ActivityListFollowBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
        binding.toolbar.ivLeft.onSingleClick { onBackClicked(it) }
    }

    /**
     * Registers the observer before asking for the attention list, so a room load started from
     * onGetAttentionList always has an observer for its result.
     */
    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.getRoomLiveData().observe(this, this::onRoomDataChanged)
        // Requests page 1 with 20 entries; the result is handled by onGetAttentionList, which
        // carries the matching @CoreEvent annotation.
        CoreManager.i(AttentionCore::class.java).getAttentionList(1, 20, false)
    }

    override fun setListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregistration in onDestroy, which covers both
        // annotated callbacks below.
        CoreUtils.register(this)
        CoreManager.c(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
        CoreManager.l(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchRecommendSuccess(success: UserEvent.OnSearchRecommendSuccess) {
        val popularRoomList = success.recommendData.popularRoomList
        showSearchRooms(popularRoomList as MutableList<HomeRoomModel>?)
    }

    @CoreEvent(coreClientClass = AttentionCoreClient::class)
    fun onGetAttentionList(attentionInfoList: List<AttentionInfo>, page: Int) {
        // 如果已经展示过列表，直接返回，避免重复执行
        if (isListShown) {
            return
        }
        
        attentionList = attentionInfoList
        // With no attention entries the screen falls back to a room refresh (loadMore = false);
        // its result reaches onRoomDataChanged through the LiveData observed in initDataObserver.
        if (attentionInfoList.isEmpty()) {
            mViewModel.loadRoomList(false)
            attentionState = 2
        } else {
            attentionState = 1
            showRoomList()
        }
    }

    private fun showRoomList() {
        // 确保只执行一次
        if (isListShown) {
            return
        }
        isListShown = true
        
        // Hides the recommendation grid and its title and shows the tab content; showSearchRooms
        // does the opposite swap.
        binding.recyclerView.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        setupPager()
        
    }

    private fun showSearchRooms(data: MutableList<HomeRoomModel>?) {
        if (ListUtils.a(data)) return
        binding.recyclerView.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        // Marks each item's view type in place before it reaches the adapter: an item with type 3
        // gets searchItemType 1, while any other type, for example 5, gets 2.
        for (i in data!!.indices) {
            if (data[i].type == 3) {
                data[i].searchItemType = 1
            } else {
                data[i].searchItemType = 2
            }
        }
        // The adapter, layout manager and click listener are created only on the first call; later
        // calls only swap in the new list with setNewData.
        if (null == roomAdapter) {
            roomAdapter = SearchRoomAdapter(data)
            binding.recyclerView.layoutManager = GridTopWrapContentLLManager(this@FollowListActivity, 2)
            binding.recyclerView.adapter = roomAdapter
            roomAdapter?.setOnItemClickListener(this::onRoomItemClick)
        } else {
            roomAdapter?.setNewData(data)
        }
    }

    private fun onRoomItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // The item is read from the adapter at the clicked position, so it reflects any data
        // replaced by setNewData; a null item does nothing.
        val item = roomAdapter?.getItem(i) as HomeRoomModel?
        if (item != null) {
            val ticket = RoomTicket()
            ticket.roomId = item.roomId
            // Rooms whose type equals RoomConstants.startLevel open as live rooms; every other
            // type opens as an audio room with the same ticket.
            if (item.type == RoomConstants.startLevel) {
                SC.a(IRoomModulesSvr::class.java).enterLiveRoom(this, ticket)
            } else {
                SC.a(IRoomModulesSvr::class.java).enterAudioRoom(this, ticket)
            }
        }
    }

    private fun loadRecommendRooms(){
        // Only starts the query; this class shows recommendations only when an
        // OnSearchRecommendSuccess event reaches onSearchRecommendSuccess.
        SC.a(IUserService::class.java).mgr.querySearchRecommend()
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    private fun onRoomDataChanged(data: UiData<FollowRoomRsp>?) {
        // Null updates are ignored and leave roomData as it was.
        if (data == null) return
        roomData = data
        val rsp = data.value
        // A null rsp or a null or empty roomList all take the else branch, so any state without
        // rooms, such as a failure, triggers a recommendation query.
        if (!rsp?.roomList.isNullOrEmpty()) {
            showRoomList()
        } else {
            loadRecommendRooms()
        }
    }

    private fun setupPager() {
        // 给ViewPager2内部的RecyclerView设置固定id
        try {
            val recyclerView = binding.viewPager.children.firstOrNull { it is RecyclerView }
            recyclerView?.id = 10086
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Page order fixes the tab order: position 0 is FollowUserListFragment and position 1 is
        // FollowRoomListFragment, matching the titles below.
        binding.viewPager.adapter = CommonFragmentStateAdapter(
            supportFragmentManager, lifecycle, mutableListOf(
                BasePagerContent(FollowUserListFragment::class.java, null, FollowUserListFragment::class.java.simpleName),
                BasePagerContent(FollowRoomListFragment::class.java, null, FollowRoomListFragment::class.java.simpleName)
            )
        )
        val commonNavigator = CommonNavigator(binding.root.context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Must stay equal to the number of pages given to the adapter above.
            override fun getCount() = 2

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // Sizes are given in dp and converted to pixels for the current display density.
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, com.jaldavia.app.R.color.C))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                val padding50 = UIUtil.dip2px(context, 50.0)
                titleView.setPadding(padding50, 0, padding50, 0)
                // Index 0 takes string l0 and every other index takes k0, which only works because
                // there are two tabs.
                titleView.text = if (index == 0) getString(com.jaldavia.app.R.string.l0) else getString(com.jaldavia.app.R.string.k0)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                titleView.paint.isFakeBoldText = true
                titleView.normalColor = ContextCompat.getColor(context, com.jaldavia.app.R.color.m)
                titleView.selectedColor = ContextCompat.getColor(context, com.jaldavia.app.R.color.f)
                // A tap changes the pager page; the indicator then follows through the page change
                // callback registered below.
                titleView.setOnClickListener { binding.viewPager.currentItem = index }
                return titleView
            }
        }
        binding.indicator.setNavigator(commonNavigator)
        // The navigator is not tied to the ViewPager2, so each scroll event is forwarded to the
        // indicator by hand to keep the line and title colours in step.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageSelected(position)
            }
        })
        // The optional "tab" extra picks the starting page, defaulting to 0 (users), and false
        // makes it jump there without a scroll animation.
        val tabIndex = intent.getIntExtra("tab", 0)
        binding.viewPager.setCurrentItem(tabIndex, false)
    }

    fun getRoomData(): UiData<FollowRoomRsp>? {
        return roomData
    }

    /**
     * Returns the list cached by onGetAttentionList, or null before it runs; the getter is not
     * blocked by isListShown.
     */
    fun getAttentionList2(): List<AttentionInfo>? {
        return attentionList
    }

}
