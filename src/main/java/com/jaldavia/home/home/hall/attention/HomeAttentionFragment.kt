/*
 * Shows a two-column grid of followed rooms in one tab. It starts with six blank placeholder
 * entries, then shows whatever the presenter passes to showAttentionList. Requests to the
 * presenter come from lazy init, pull-to-refresh and onPageChanged when the page index matches the
 * tabId argument. setAdapter builds the adapter, spacing, scroll listener and click handler once
 * per view, and onDestroyView clears binding and adapter so the next view builds them again. Room
 * events are logged for loaded and settled-visible entries, and a click opens a live or audio room
 * and logs it.
 */
package com.jaldavia.home.home.hall.attention

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.home.databinding.HomeFragmentAttentionBinding
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.home.hall.HomeAdapter
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogRoomInfo
import com.jaldavia.service.api.app.log.LogRoomInfoAction
import com.jaldavia.service.api.home.bean.HallRoomBean
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeAttentionFragment : MVPBaseFragment<IAttentionView, HomeAttentionPresenter>(), IAttentionView {
    /**
     * Page index this fragment responds to, read from the "tabId" argument in onViewCreated and
     * left at 0 when no arguments are set.
     */
    private var tabId: Int = 0
    private var adapter: HomeAdapter? = null
    /**
     * End index of the range last handled by logVisibleItems; a scroll stop that yields the same
     * end index logs nothing.
     */
    private var lastLogPosition = 0
    private var firstLogPosition = 0

    /**
     * Set by getContentView and nulled in onDestroyView, so every access is null-safe and becomes
     * a no-op once the view is gone.
     */
    private var binding: HomeFragmentAttentionBinding? = null

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onPageChanged(page: Int) {
        // Only the page matching tabId triggers a request; presenter!! throws if no presenter
        // exists at that point.
        if (page == tabId) {
            presenter!!.requestHomeAttention()
        }
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun getContentView() = HomeFragmentAttentionBinding.inflate(this.layoutInflater).also {
        binding = it
    }.root

    override fun setView() {
        // addLogMap skips entries whose roomId is not positive, and both onLoadFailed and the
        // click handler treat such entries as placeholders.
        val tempList = mutableListOf<HallRoomBean>()
        repeat(6) {
            tempList.add(HallRoomBean())
        }
        setAdapter(tempList)
    }

    override fun findView() {}

    override fun initBefore() {
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clearing the adapter makes the next setAdapter call build a fresh adapter, decoration
        // and listeners for the new RecyclerView instead of only swapping data.
        adapter = null
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter?.requestHomeAttention()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            this.tabId = it.getInt("tabId")
        }
    }

    override fun setListener() {
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setEnableRefresh(true)
        binding?.refreshLayout?.setOnRefreshListener {
            presenter?.requestHomeAttention()
        }
    }

    override fun showAttentionList(infos: List<HallRoomBean>) {
        binding?.refreshLayout?.finishRefresh()
        // The data is replaced even when the list is empty, so onLoadFailed then sees an empty
        // adapter and shows the header.
        setAdapter(infos)
        if (ListUtils.isEmpty(infos)) {
            onLoadFailed()
        } else {
            binding?.headerLayout?.visibility = View.GONE
            binding?.attentionList?.visibility = View.VISIBLE
        }
    }

    override fun onLoadFailed() {
        binding?.refreshLayout?.finishRefresh()
        // The header is shown only when the adapter is missing or empty, or its first entry has
        // roomId <= 0. If a real room such as roomId 123 is first, the current list stays on
        // screen after a failed refresh.
        adapter?.let {
            if (!ListUtils.isEmpty(it.data)) {
                if (it.data[0].roomId > 0) {
                    return
                }
            }
        }
        binding?.headerLayout?.visibility = View.VISIBLE
        binding?.attentionList?.visibility = View.GONE
    }

    override fun createPresenter(): HomeAttentionPresenter = HomeAttentionPresenter()

    private fun setAdapter(infos: List<HallRoomBean>) {
        // Only the first six entries are logged on load; for a 10-room list that is indices 0 to
        // 5, and later positions are logged when scrolling stops.
        if (infos.size > 6) {
            addLogMap(infos.subList(0, 6))
        } else {
            addLogMap(infos)
        }
        // The adapter, decoration and scroll listener are created on the first call for each view.
        // Later calls just replace the data, so listeners are never stacked.
        adapter?.let {
            it.setNewData(infos)
        } ?: let {
            adapter = HomeAdapter(infos).apply {
                setHasStableIds(true)
            }
             // Two spans; this same manager instance is what logVisibleItems reads positions from.
             val mLayoutManager = GridWrapContentLLManager(context, 2)
            binding?.attentionList?.addItemDecoration(
                    GridSpacingItemDecoration(
                            DensityUtil.dp2px(BaseApp.gContext, 5f),
                            DensityUtil.dp2px(BaseApp.gContext, 5f), false
                    )
            )
            binding?.attentionList?.layoutManager = mLayoutManager
            binding?.attentionList?.itemAnimator = null
            binding?.attentionList?.setItemViewCacheSize(10)
            binding?.attentionList?.setDrawingCacheEnabled(true)
            binding?.attentionList?.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
            binding?.attentionList?.setHasFixedSize(true)
            binding?.attentionList?.adapter = adapter

           binding?.attentionList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any exception from the position arithmetic is swallowed, so a bad estimate
                    // never crashes scrolling.
                    try {
                        logVisibleItems(newState, mLayoutManager)
                    } catch (e: Exception) {
                    }
                }
            })
            adapter?.setOnItemClickListener { adapter, view, position ->
                val size = adapter.data.size
                // The position is checked against the current data size, since the data may have
                // been replaced by a refresh.
                if (size > 0 && position < size) {
                    val item = adapter.data[position] as HallRoomBean
                    if (item.roomId <= 0L) {
                        return@setOnItemClickListener
                    }
                    // 进入房间
                    val roomTicket = RoomTicket()
                    roomTicket.roomId = item.roomId
                    roomTicket.roomUid = item.uid
                    val params = HashMap<String, Any>()
                    params["enter_scene"] = "房间列表"
                    roomTicket.bundleParams = params

                    // A type equal to RoomConstants.startLevel opens a live room with ticket type
                    // 0; every other type opens an audio room with sourceType 1000029.
                    if (item.type == RoomConstants.startLevel) {
                        roomTicket.type = 0
                        SC.get(IRoomModulesSvr::class.java).enterLiveRoom(context, roomTicket)
                    } else {
                        roomTicket.sourceType = 1000029L
                        SC.get(IRoomModulesSvr::class.java).enterAudioRoom(context, roomTicket)
                    }
                    // After the enter request, two records are written: event 90 here and a JSON
                    // record with the clicked position from logExchangeRoom.
                    HomeSourceEvent.logRoomEvent(90, item.roomId, item.uid, item.type, 1, "null", "null", "null")
                    logExchangeRoom(item, position)
                }
            }
        }
    }
    /**
     * Serialises a LogRoomInfoAction to JSON and passes it to logCtrl under "100002"; bean type 1
     * is sent as 2 and any other type as 1.
     */
    private fun logExchangeRoom(hallRoomBean: HallRoomBean, position: Int) {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002",
            JsonParserUtil.toJson(
                LogRoomInfoAction(
                    "9",
                    LogRoomInfo(
                        hallRoomBean.roomId,
                        if (hallRoomBean.type == 1) 2 else 1,
                        hallRoomBean.onlineNum,
                        0,
                        hallRoomBean.uid,
                        hallRoomBean.tagId,
                        0,
                        position,
                        2,
                        ""
                    )
                )
            )
        )
    }

    private fun logVisibleItems(newState: Int, mLayoutManager: GridWrapContentLLManager) {
        // Works only when scrolling settles, estimating the on-screen range from layout positions
        // plus the pixel tops of the first and last views.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            var leftVisiblePosition = mLayoutManager.findFirstVisibleItemPosition()
            val rightVisiblePosition = mLayoutManager.findLastVisibleItemPosition()
            val firstView: View? = mLayoutManager.findViewByPosition(leftVisiblePosition)
            val lastView: View? = mLayoutManager.findViewByPosition(rightVisiblePosition)
            val leftTopLocation: Int = firstView?.top ?: 0 //标记第一个可见的item距离顶部的距离

            // Example: first visible position 4 with top -200 gives start 5; with top -50 it gives
            // start 3; position 0 with top -50 stays 0.
            if (leftTopLocation < -90 && leftTopLocation > -460) {//表明第一个可见的item完整隐藏了
                leftVisiblePosition += 1
            } else if (leftVisiblePosition <= 0) {
                leftVisiblePosition = 0
            } else { //表明第一个可见的有一小部分显示
                leftVisiblePosition -= 1
            }
            var correctLastVisiblePosition = rightVisiblePosition
            val rightTopLocation: Int = lastView?.top ?: 0
            // Example: last visible position 11 with top 1200 gives end 9. The end is exclusive in
            // subList, so the last position counted is 8.
            if (rightTopLocation > 1070) //表明最后一个可见的有好几部分都不显示
                correctLastVisiblePosition = rightVisiblePosition - 2

            // 是否超出范围
            if (adapter != null && adapter!!.data.size > rightVisiblePosition && lastLogPosition != correctLastVisiblePosition) { //表示上次重合的位置不一样的情况下
                if (leftVisiblePosition < correctLastVisiblePosition) { //start-end的范围内为可见区域，不建议用list的全局的beginIndex，endIndex，脏数据可能有问题
                    try {
                        val tempList = mutableListOf<HallRoomBean>()
                        // The range is taken from a copy of the adapter data, and the catch
                        // absorbs any index the estimate puts out of range.
                        tempList.addAll(adapter!!.data)
                        addLogMap(list = tempList.subList(leftVisiblePosition, correctLastVisiblePosition))
                    } catch (e: Exception) {
                    }
                }
            }
            // Both indices are stored even when nothing was logged, so an identical end on the
            // next stop is skipped.
            lastLogPosition = correctLastVisiblePosition
            firstLogPosition = leftVisiblePosition
        }
    }

    private fun addLogMap(list: List<HallRoomBean>) {
        // Runs in lifecycleScope, so pending logging stops when the fragment's lifecycle is
        // destroyed. Each room with positive roomId gets event 89, spaced 10 ms apart.
        lifecycleScope.launch {
            list.filter { it.roomId > 0 }.forEach {
                HomeSourceEvent.logRoomEvent(89, it.roomId, it.uid, it.type, 1, "null", "null", "null")
                delay(10)
            }
        }
    }
}
