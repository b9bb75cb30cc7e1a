/*
 * Shows a paged list of PK rooms for one tab in a pull-to-refresh RecyclerView and logs which
 * rooms were seen. setView connects refresh and load-more to HomeVM.queryPkListData and observes
 * pkList. Each result either replaces the list (first page) or is appended to it, and its value
 * becomes the cursor for the next request. pageCursor, isFirstPage and region hold the shared
 * paging state: refresh resets the first two, and refreshRegion changes region before it triggers
 * a refresh. Exposure events are sent for the first rows of each new list and again for the
 * visible rows whenever scrolling stops.
 */
package com.jaldavia.home.home.hall.pk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentPkBinding
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.home.hall.live.HomeLiveTabFragment
import com.jaldavia.home.home.hall.page.PageHeadView
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.service.api.home.bean.HomePkData
import com.lib.skeleton.Skeleton
import com.lib.skeleton.SkeletonScreen
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomePkFragment :
    AbsFragment<HomeVM, HomeFragmentPkBinding>(HomeFragmentPkBinding::inflate),
    com.jaldavia.home.home.hall.live.OnLiveTabRefreshListener {

    private var tabId: Int = 0

    /**
     * Created on the first setAdapter call and cleared in onDestroyView, so a recreated view
     * builds a new adapter, header and scroll listener.
     */
    private var adapter: HomePkAdapter? = null

    private var headView: PageHeadView? = null

    //现场埋点
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * End index from the last idle-scroll check. A new check logs only when its end index differs
     * from this one.
     */
    private var lastLogEndIndex = 0
    private var lastLogStartIndex = 0
    private var skeletonScreen: SkeletonScreen? = null

    private fun showSkeletonView() {
        try {
            // If binding fails the field stays null, so hideSkeleton does nothing.
            skeletonScreen = Skeleton.bind(findViewById(R.id.refreshLayout))
                .load(R.layout.home_pk_skeleton)
                .duration(1000)
                .color(R.color.skeleton_shimmer)
                .angle(15)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
            L.g("HomePkFragment", "showSkeletonView error", e)
            skeletonScreen = null
        }
    }

    private fun hideSkeleton() {
        skeletonScreen?.hide()
        skeletonScreen = null
    }

    /**
     * Cursor for the next page. Pull-to-refresh resets it, and each result replaces it with its
     * value.
     */
    private var pageCursor: String? = ""

    /**
     * Decides whether the observer replaces or appends rows. It is true only until the first
     * result after a refresh is handled.
     */
    private var isFirstPage: Boolean = true

    private var region: String? = null

    override fun refreshRegion(region: String?) {
        this.region = region
        // Fires the refresh listener, which resets paging and queries again with the new region.
        binding.refreshLayout.autoRefresh()
    }

    override fun initData() {
        arguments?.let { tabId = it.getInt("tabId") }
        mViewModel.queryPkListData(tabId, pageCursor, region)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.removeAllHeaderView()
        adapter = null
        scrollListener?.let {
            binding.recyclerView.removeOnScrollListener(it)
        }
        binding.refreshLayout.setOnLoadMoreListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
        (parentFragment as? HomeLiveTabFragment)?.binding?.liveFloatView?.let {
            it.detachScrollListener(binding.recyclerView)
        }
        hideSkeleton()
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        finishLoadingState()
    }

    public override fun setView() {
        // The skeleton stays until the pkList observer handles the first result.
        showSkeletonView()
        region = arguments?.getString("region")
        setAdapter(ArrayList())
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            isFirstPage = true
            pageCursor = ""
            mViewModel.queryPkListData(tabId, pageCursor, region)
        })
        binding.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            mViewModel.queryPkListData(tabId, pageCursor, region)
        })

        mViewModel.pkList.observe(viewLifecycleOwner) {
            // An empty first page clears the list. An empty later page only stops the spinners and
            // keeps the existing rows.
            if (ListUtils.a(it.pkRoomList)) {
                if (isFirstPage)
                    setAdapter(ArrayList())
                finishLoadingState()
            } else {
                binding.emptyView.root.visibility = View.GONE
                if (isFirstPage)
                    setAdapter(it.pkRoomList!!)
                else
                    adapter?.addData(it.pkRoomList!!)
            }

            // The cursor is still stored when isEnd is true, but no-more-data stops further
            // load-more calls.
            if (it.isEnd) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            pageCursor = it.value
            isFirstPage = false
            hideSkeleton()
        }

        (parentFragment as? HomeLiveTabFragment)?.binding?.liveFloatView?.let {
            it.attachScrollListener(binding.recyclerView)
        }
    }

    private fun setAdapter(data: List<HomePkData>) {
        binding.refreshLayout.finishRefresh()
        // A new list logs only its first four rows as exposed. For example, seven rows log indexes
        // 0 to 3.
        if (data.size > 4) {
            logPkExposure(data.subList(0, 4))
        } else {
            logPkExposure(data)
        }
        // The adapter, header, layout manager and scroll listener are created once per view. Later
        // calls only replace the data.
        if (adapter == null) {
            //construct the RecyclerView Adapter
            adapter = HomePkAdapter(data.toMutableList())
            headView = PageHeadView(requireContext())
            adapter?.addHeaderView(headView)

            val layoutManager: WrapContentLLManager =
                WrapContentLLManager(requireContext(), RecyclerView.VERTICAL)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            //添加滑动监听
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: androidx.recyclerview.widget.RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    try {
                        // Exceptions from exposure logging are swallowed here so they do not
                        // escape the scroll callback.
                        handleScrollState(newState, layoutManager)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            binding.recyclerView.addOnScrollListener(scrollListener!!)
        } else {
            adapter!!.setNewData(data)
        }
    }

    private fun finishLoadingState() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Shows the empty view and turns off load-more when there is no adapter, no rows, or the
        // first row has no left PK info.
        if (adapter == null || adapter!!.data.isNullOrEmpty() || adapter!!.data[0].leftPkInfo == null) {
            binding.emptyView.root.visibility = View.VISIBLE
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun logPkExposure(list: List<HomePkData>) {
        if (ListUtils.a(list))
            return
        // The launch is not tied to the fragment's lifecycle. Each row logs its left side and its
        // right side, then waits 10 ms before the next row.
        GlobalScope.launch {
            list.forEach { data ->
                data.leftPkInfo?.let {
                    HomeSourceEvent.logRoomEvent(
                        89,
                        it.roomId,
                        it.uid,
                        it.type,
                        5,
                        "null",
                        "null",
                        "null"
                    )
                }
                data.rightPkInfo?.let {
                    HomeSourceEvent.logRoomEvent(
                        89,
                        it.roomId,
                        it.uid,
                        it.type,
                        5,
                        "null",
                        "null",
                        "null"
                    )
                }
                delay(10)
            }
        }
    }

    private fun handleScrollState(
        newState: Int,
        layoutManager: WrapContentLLManager
    ) {
        // Exposure is measured only once scrolling has stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            var startIndex = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
            val firstView = layoutManager.findViewByPosition(startIndex)
            // Elvis binds tighter than <, so a missing view counts as top 0 and is not treated as
            // out.
            val topOut = firstView?.top ?: 0 < -60
            val endView = layoutManager.findViewByPosition(lastVisibleIndex)
            if (topOut) {
                // For example, first visible position 3 with top -80 gives a start of 4, and with
                // top -20 gives a start of 2. Position 0 stays 0 in both cases.
                startIndex = if (startIndex > 0) ++startIndex else 0
            } else {
                startIndex = if (startIndex > 0) --startIndex else 0
            }
            // The last visible row counts only when its top is at most 1320. For example, last
            // visible position 6 with top 1400 gives an end of 5.
            val endIndex = if ((endView?.top ?: 0) <= 1320) lastVisibleIndex else lastVisibleIndex - 1
            // Layout positions are used directly as indexes into adapter.data. Nothing is logged
            // unless the data is longer than the last visible position.
            if (adapter != null && adapter!!.data.size > lastVisibleIndex) {
                if (lastLogEndIndex != endIndex) {
                    if (startIndex < endIndex) {
                        val list = ArrayList<HomePkData>()
                        list.addAll(adapter!!.data)
                        // The end index is excluded, so start 2 and end 5 log rows 2, 3 and 4. The
                        // coroutine iterates a view of the local ArrayList copy, so later
                        // setNewData or addData calls do not change what it walks.
                        logPkExposure(
                            list.subList(
                                startIndex,
                                endIndex
                            )
                        )
                    }
                }
            }
            // Stored even when nothing was logged, so the same end position is not logged twice in
            // a row.
            lastLogEndIndex = endIndex
            lastLogStartIndex = startIndex
        }
    }

    companion object

}
