/*
 * Shows a paged three-column grid of rooms for one home tab, filtered by region and gender, and
 * logs exposure and click events for its items. onLazyInitView reads tabId and starts both
 * queries. requestList turns region, pageValue and gender into request params for HomeVM. The
 * newList observer feeds setAdapter, which replaces the grid when isReq2Top is true and appends to
 * it otherwise. Filter picks arrive on the "HOME_NEW_RECOMMEND_ITEM" bus channel and are read as a
 * gender or a region depending on which popup last set isGender. Each pick resets the cursor and
 * reloads from the top.
 */
package com.jaldavia.home.home.hall.rookie

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentNewPageBinding
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.bean.HallRoomBean2
import com.jaldavia.service.api.home.bean.HomeTabBean
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//新人
class HomeNewFragment : MVVMBaseFragment<HomeVM>() {

    /**
     * Read from the "tabId" argument and passed to both the list query and the region query.
     */
    private var tabId = 0//tab id
    /**
     * Empty means no region filter, and requestList then leaves "region" out of the params.
     */
    private var region: String = ""//分页条件
    /**
     * Cursor taken from the last response's value; empty asks for the first page.
     */
    private var pageValue: String = ""//分页条件
    /**
     * Follows the ids in tabList: 0 is all, 1 male, 2 female; only values above 0 are sent.
     */
    private var gender: Int = 0
    private lateinit var binding: HomeFragmentNewPageBinding

    private var adapter: HomeNewAdapter? = null

    /**
     * True when the next response should replace the grid (first load, refresh, filter change);
     * false when a load-more should append.
     */
    private var isReq2Top = false

    /**
     * Gender options, built once on the first gender popup and reused after that.
     */
    private var tabList: MutableList<HomeTabBean>? = null
    /**
     * scrollEndPos holds the last logged end index, so an idle scroll that ends at the same place
     * logs nothing again; scrollStartPos is only stored.
     */
    private var scrollStartPos = 0
    private var scrollEndPos = 0

    /**
     * Region options from the view model; null until regionTabs delivers a non-empty list.
     */
    private var areaList: List<HomeTabBean>? = null
    /**
     * Set by whichever popup opened last, and decides how the next bus item is read.
     */
    private var isGender = false

    override fun getContentView(): View {
        binding = HomeFragmentNewPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // Both loading indicators stop first, and then one of three cases applies. A non-empty
        // page is shown. An empty page during load-more keeps the rows already loaded. Otherwise
        // the empty layout shows and load-more is turned off. For example, an empty page after a
        // gender change hits the third case, because isReq2Top is true.
        mViewModel.newList.observe(this) { homeNewBean ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (!ListUtils.isEmpty(homeNewBean.rookieAnchorList)) {
                binding.refreshLayout.setEnableLoadMore(true)
                binding.thirdLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                setAdapter(homeNewBean.rookieAnchorList!!)
            } else if (!isReq2Top && adapter != null && ListUtils.isEmpty(adapter!!.data).not()) {
                binding.thirdLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
                binding.thirdLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
            // Stored in every case, so the next load-more continues from the server's cursor.
            pageValue = homeNewBean.value
            if (homeNewBean.isEnd) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        // A non-empty region list logs its first region name as the current area and shows the
        // area filter labelled "All"; an empty list hides the filter.
        mViewModel.regionTabs.observe(this) {
            if (!ListUtils.isEmpty(it)) {
                areaList = it
                SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                    "100002", mutableMapOf(
                        "action" to 88,
                        "area" to it!![0].regionName
                    )
                )
                binding.firstLayout.visibility = View.VISIBLE
                binding.titleView.text =
                    ResUtils.getText(R.string.home_filter_area) + ": " + ResUtils.getText(R.string.home_filter_all)
            } else {
                binding.firstLayout.visibility = View.GONE
            }
        }
        LiveDataBus.with("HOME_NEW_RECOMMEND_ITEM", HomeTabBean::class.java)
            .observe(this) {
                // Picking the gender already active returns early, so no request and no event are
                // sent.
                if (isGender) {
                    if (it.id != gender) {
                        gender = it.id
                        when (gender) {
                            0 -> {
                                binding.secondLayout.setBackgroundResource(R.drawable.home_filter_bg_normal)
                                binding.subtitleView.setTextColor(Color.parseColor("#666666"))
                                binding.subtitleView.text = ResUtils.getText(
                                    R.string.home_filter_gender
                                ) + ": " + ResUtils.getText(R.string.home_filter_all)
                                SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                                    "100002", mutableMapOf(
                                        "action" to 89,
                                        "gender" to ResUtils.getText(R.string.home_filter_all)
                                    )
                                )
                            }
                            1 -> {
                                binding.secondLayout.setBackgroundResource(R.drawable.home_filter_bg_selected)
                                binding.subtitleView.setTextColor(Color.parseColor("#2D71FA"))
                                binding.subtitleView.text = ResUtils.getText(
                                    R.string.home_filter_gender
                                ) + ": " + ResUtils.getText(R.string.home_gender_male)
                                SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                                    "100002", mutableMapOf(
                                        "action" to 89,
                                        "gender" to ResUtils.getText(R.string.home_gender_male)
                                    )
                                )
                            }
                            2 -> {
                                binding.secondLayout.setBackgroundResource(R.drawable.home_filter_bg_selected)
                                binding.subtitleView.setTextColor(Color.parseColor("#2D71FA"))
                                binding.subtitleView.text = ResUtils.getText(
                                    R.string.home_filter_gender
                                ) + ": " + ResUtils.getText(R.string.home_gender_female)
                                SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                                    "100002", mutableMapOf(
                                        "action" to 89,
                                        "gender" to ResUtils.getText(R.string.home_gender_female)
                                    )
                                )
                            }
                        }
                    } else
                        return@observe
                } else {
                    // Picking the region already active returns early, in the same way as a
                    // repeated gender.
                    if (region == it.region)
                        return@observe

                    SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                        "100002", mutableMapOf(
                            "action" to 88,
                            "area" to it.regionName
                        )
                    )
                    // "All" is matched by either field against the localized text, and it clears
                    // region so that the request carries no region.
                    if (it.region == ResUtils.getText(R.string.home_filter_all) || it.regionName == ResUtils.getText(
                            R.string.home_filter_all
                        )
                    ) {
                        region = ""
                        binding.firstLayout.setBackgroundResource(R.drawable.home_filter_bg_normal)
                        binding.titleView.setTextColor(Color.parseColor("#666666"))
                    } else {
                        region = it.region ?: ""
                        binding.firstLayout.setBackgroundResource(R.drawable.home_filter_bg_selected)
                        binding.titleView.setTextColor(Color.parseColor("#2D71FA"))

                    }
                    binding.titleView.text =
                        ResUtils.getText(R.string.home_filter_area) + ": " + it.regionName
                }
                // Shared by both filter branches: clear the cursor, switch to replace mode and
                // empty the grid before asking for the filtered first page.
                pageValue = ""
                isReq2Top = true
                // With an adapter present and isReq2Top true this calls setNewData with an empty
                // list, and addLogMap returns early on it.
                setAdapter(ArrayList())
                requestList()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the bus channel and the adapter, so a recreated view builds a new adapter and grid
        // setup.
        release()
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        // Stops the indicators when loading is dismissed as well, so a failed request does not
        // leave the spinner running.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        // Without arguments nothing is requested, and tabId stays 0.
        arguments?.let {
            tabId = it.getInt("tabId")
            isReq2Top = true
            requestList()
            loadTabInfo()
        }
    }

    override fun setListener() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            refreshList()
        }
        // Load-more appends, so it clears isReq2Top; pageValue is left as the response cursor.
        binding.refreshLayout.setOnLoadMoreListener {
            isReq2Top = false
            requestList()
        }
        binding.secondLayout.setOnClickListener {
            showGenderPop(it)
        }
        binding.firstLayout.setOnClickListener {
            showAreaPop(it)
        }
    }

    override fun setView() {
        // Starts the gender filter labelled "All", which matches gender 0.
        binding.subtitleView.text =
            ResUtils.getText(R.string.home_filter_gender) + ": " + ResUtils.getText(R.string.home_filter_all)
    }

    override fun findView() {
        // Logs the starting gender value "All" once while the views are set up.
        SC.get(IAppSvr::class.java).logCtrl.logEventMap(
            "100002", mutableMapOf(
                "action" to 89,
                "gender" to ResUtils.getText(R.string.home_filter_all)
            )
        )
    }

    private fun refreshList() {
        // Pull-to-refresh keeps the region and gender filters but restarts from the first page in
        // replace mode.
        pageValue = ""
        isReq2Top = true
        requestList()
    }

    private fun loadTabInfo() {
        mViewModel.queryRegionList(tabId)
    }

    private fun requestList() {
        // params stays null when there is no filter and no cursor. Example: region "", pageValue
        // "p2", gender 2 gives {"value": "p2", "gender": "2"}.
        var params: HashMap<String, String>? = null
        if (TextUtils.isEmpty(region).not()) {
            params = HashMap()
            params["region"] = region
        }
        if (TextUtils.isEmpty(pageValue).not()) {
            if (params == null)
                params = HashMap()
            params["value"] = pageValue
        }
        if (gender > 0) {
            if (params == null)
                params = HashMap()
            params["gender"] = gender.toString()
        }
        mViewModel.queryNewListData(tabId, params)
    }

    private fun release() {
        L.info("dev", "HomeNewFragment release")
        // Also clears areaList in place before dropping the reference to it.
        LiveDataBus.remove("HOME_NEW_RECOMMEND_ITEM")
        areaList?.let {
            (it as MutableList).clear()
        }
        areaList = null
        adapter = null
    }

    /**
     * The first call builds the adapter, the three-column layout manager, the spacing, the click
     * handler and the scroll listener, once per adapter instance. Later calls replace or append
     * data. Only the first call and replace mode log exposure, for at most the first 12 rooms.
     * Appended rows are logged later by scroll tracking.
     */
    private fun setAdapter(roomList: List<HallRoomBean2>) {
        if (adapter == null) {
            if (roomList.size > 12)
                addLogMap(roomList.subList(0, 12))
            else
                addLogMap(roomList)
            adapter = HomeNewAdapter(roomList)
            val layoutManager = GridWrapContentLLManager(context, 3)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    ResUtils.getDimen(R.dimen.home_grid_spacing),
                    false
                )
            )
            binding.recyclerView.adapter = adapter
            // Only rooms with a positive roomId open. A type equal to RoomConstants.startLevel
            // opens a live room with ticket type 0, and any other type opens an audio room. A
            // click event is logged after that.
            adapter?.setOnItemClickListener { _, _, position ->
                if (ListUtils.isEmpty(adapter!!.data))
                    return@setOnItemClickListener
                val entity = adapter!!.data[position]
                if (entity.roomId > 0) {
                    val roomTicket = RoomTicket()
                    roomTicket.roomId = entity.roomId
                    roomTicket.roomUid = entity.uid
                    if (entity.type == RoomConstants.startLevel) {
                        roomTicket.type = 0
                        SC.get(IRoomModulesSvr::class.java)
                            .enterLiveRoom(context, roomTicket)
                    } else {
                        SC.get(IRoomModulesSvr::class.java)
                            .enterAudioRoom(context, roomTicket)
                    }
                    // The "All" text for gender 0, otherwise the id as text, for example "2".
                    val genderDesc = if (gender == 0) {
                        ResUtils.getText(R.string.home_filter_all)
                    } else {
                        gender.toString()
                    }
                    HomeSourceEvent.logRoomEvent(
                        90, entity.roomId, entity.uid, entity.type,
                        2, genderDesc, "null", region
                    )
                }
            }
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Exceptions from position lookup or subList are swallowed, so a bad range
                    // skips logging and the app keeps running.
                    try {
                        dispatchScrollState(newState, layoutManager)
                    } catch (e: Exception) {
                    }
                }
            })
        } else {
            if (isReq2Top) {
                if (roomList.size > 12)
                    addLogMap(roomList.subList(0, 12))
                else
                    addLogMap(roomList)
                adapter!!.setNewData(roomList)
            } else
                adapter!!.addData(roomList)
        }
    }

    //滚动停止后上报当前可见的条目
    private fun dispatchScrollState(newState: Int, layoutManager: GridWrapContentLLManager) {
        // Only an idle scroll logs. A first row whose top is at least -50 counts as visible, and
        // the start moves back one (not below 0); otherwise the start moves forward one. A last
        // row whose top is below 1180 is dropped by moving the end back 3, one grid row. Example:
        // start 6 with top -120 gives 7; end 20 with top 1300 gives a logEnd of 17.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            var start = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            val firstVisibleItem = layoutManager.findViewByPosition(start)
            val lastVisibleItem = layoutManager.findViewByPosition(end)
            start =
                if ((firstVisibleItem?.top ?: 0) >= -50) {
                    if (start <= 0) 0 else start - 1
                } else {
                    start + 1
                }

            val logEnd = if ((lastVisibleItem?.top ?: 0) <= 1180) end else end - 3

            // size > end keeps the indices in range, the scrollEndPos check skips a range already
            // logged, and start < logEnd skips an empty range. subList excludes logEnd.
            if (adapter != null && adapter!!.data.size > end && scrollEndPos != logEnd && start < logEnd) {
                // The range is taken from a copy, so a later setNewData or addData does not change
                // the list being logged.
                val list = ArrayList(adapter!!.data)
                list.subList(start, logEnd).let {
                    addLogMap(it)
                }
            }
            scrollEndPos = logEnd
            scrollStartPos = start
        }
    }

    private fun addLogMap(it: List<HallRoomBean2>) {
        if (ListUtils.isEmpty(it)) return
        // The items are copied before launch because the coroutine runs after return and the
        // caller's list can change.
        val list = mutableListOf<HallRoomBean2>()
        list.addAll(it)
        // Sends one exposure event per room, 10 ms apart. gender and region are read as each event
        // is sent, so a filter change during the loop shows up in later events.
        GlobalScope.launch {
            list.forEach { roomBean ->
                val genderDesc = if (gender == 0)
                    ResUtils.getText(R.string.home_filter_all)
                else gender.toString()
                HomeSourceEvent.logRoomEvent(
                    89, roomBean.roomId, roomBean.uid, roomBean.type,
                    2, genderDesc, "null", region
                )
                delay(10)
            }
        }
    }

    private fun showGenderPop(tv: View) {
        // Set before showing, so the bus observer reads the next pick as a gender id.
        isGender = true
        if (tabList == null) {
            tabList = mutableListOf<HomeTabBean>().apply {
                add(HomeTabBean(ResUtils.getText(R.string.home_filter_all), 0))
                add(HomeTabBean(ResUtils.getText(R.string.home_gender_male), 1))
                add(HomeTabBean(ResUtils.getText(R.string.home_gender_female), 2))
            }
        }
        // The current gender is passed as text, for example "0", for comparison with the option
        // ids.
        HomeNewPop(tv.context, tabList!!, gender.toString()).showOnAnchor(
            tv, 2, 0, 0, 0
        )
    }

    private fun showAreaPop(tv: View) {
        // Cleared so the next pick is read as a region. The popup only opens once regionTabs has
        // delivered options, and it gets the current region code.
        isGender = false
        if (ListUtils.isEmpty(areaList).not()) {
            HomeNewPop(tv.context, areaList!!, region).showOnAnchor(
                tv, 2, 0, 0, 0
            )
        }

    }
}
