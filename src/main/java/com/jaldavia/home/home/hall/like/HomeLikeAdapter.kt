/*
 * Builds the outer list of the like section, where each row hosts its own nested RecyclerView.
 * View type 1 holds a horizontal HomeFollowAdapter, and types 2 to 5 share one layout with a
 * two-column HomeRoomMineAdapter grid. One ExposeHelper is kept per view type to watch that row's
 * nested list. Its handler finds the nested adapter for the type and logs each exposed room
 * through HomeSourceEvent with a source code from 7 to 10. Exposure is reset on full data changes,
 * rechecked by scheduleExposeRefresh, and torn down per row in onViewRecycled or for all rows in
 * release.
 */
package com.jaldavia.home.home.hall.like

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.utils.expose.ExposeHelper
import com.jaldavia.mobile.utils.expose.ScrollExposeHandler
import com.jaldavia.service.api.home.bean.HomeLikeItem
import com.jaldavia.service.api.home.bean.HomeRoomModel
import com.jaldavia.service.api.home.bean.RoomExtraInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeLikeAdapter : BaseMultiItemQuickAdapter<HomeLikeItem?, BaseViewHolder>(null) {
    /**
     * Holds the follow adapter created by the latest type-1 bind; followUserExposeHandler reads
     * exposed items from it.
     */
    private var followAdapter: HomeFollowAdapter? = null
    /**
     * Keyed by view type. An entry is filled when that type's expose helper is created and set to
     * null when its row is recycled; the room handlers read keys 2, 3 and 4.
     */
    private val roomMineAdapters: MutableMap<Int, HomeRoomMineAdapter?> = LinkedHashMap()
    private val exposeHelpers: MutableMap<Int, ExposeHelper?> = LinkedHashMap()
    private val observer: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Fires on full data-set change notifications of this outer adapter, so every nested
        // list's exposure is counted afresh for new data.
        override fun onChanged() {
            super.onChanged()
            for (exposeHelper in exposeHelpers.values) {
                exposeHelper?.resetExposure()
            }
        }
    }

    private fun bindType1Item(
        helper: BaseViewHolder,
        item: HomeLikeItem?
    ) {
        val recyclerView = helper.getView<RecyclerView>(R.id.oa)
        // The layout manager and adapter are set up once per inner RecyclerView; a recycled row
        // keeps them and only gets new data below.
        if (recyclerView.adapter == null) {
            val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Lets the horizontal list recycle its children when the RecyclerView is detached from
            // the window.
            layoutManager.recycleChildrenOnDetach = true
            recyclerView.layoutManager = layoutManager
            followAdapter = HomeFollowAdapter()
            recyclerView.adapter = followAdapter
        }
        // The helper is created once per view type and stays until onViewRecycled or release
        // removes it.
        if (exposeHelpers[helper.itemViewType] == null) {
            val exposeHelper = ExposeHelper(null, recyclerView, 1.0f)
            exposeHelper.addHandler(followUserExposeHandler)
            exposeHelpers[helper.itemViewType] = exposeHelper
        }
        // Nested scrolling is off so the inner list stays out of the parent's scrolling. The copy
        // made by toMutableList below lets the follow adapter append its placeholder to a 20-item
        // page without growing item.list to 21.
        recyclerView.isNestedScrollingEnabled = false
        ((recyclerView.adapter) as? HomeFollowAdapter)?.setNewData(item?.list?.toMutableList())
        (recyclerView.adapter as HomeFollowAdapter).setOnItemClickListener(onItemClickListener)
    }

    private fun bindType2Item(
        helper: BaseViewHolder,
        item: HomeLikeItem?
    ) {
        helper.getView<TextView>(R.id.rb).alpha = 0.2f
        helper.addOnClickListener(R.id.rb)
        helper.setText(R.id.Fb, R.string.E)
        // Shows the more link only when the item reports more data, and hides it for a null item;
        // type 3 always shows it and type 4 never does.
        helper.setVisible(R.id.rb, item?.moreData ?: false)
        // The 8 passed here takes effect only when this row's grid adapter is first created in
        // bindRoomList.
        bindRoomList(helper, item, 8)
    }

    private fun bindType3Item(
        helper: BaseViewHolder,
        item: HomeLikeItem?
    ) {
        helper.getView<TextView>(R.id.rb).alpha = 0.2f
        helper.addOnClickListener(R.id.rb)
        helper.setText(R.id.Fb, R.string.l)
        helper.setVisible(R.id.rb, true)
        bindRoomList(helper, item, 9)
    }

    private fun bindType4Item(
        helper: BaseViewHolder,
        item: HomeLikeItem?
    ) {
        helper.getView<TextView>(R.id.rb).alpha = 0.2f
        helper.addOnClickListener(R.id.rb)
        helper.setText(R.id.Fb, R.string.G)
        helper.setVisible(R.id.rb, false)
        bindRoomList(helper, item, 10)
    }

    private fun bindType5Item(
        helper: BaseViewHolder,
        item: HomeLikeItem?
    ) {
        helper.getView<TextView>(R.id.rb).alpha = 0.2f
        helper.addOnClickListener(R.id.rb)
        helper.setText(R.id.Fb, R.string.p0)
        helper.setVisible(R.id.rb, item?.moreData ?: false)
        bindRoomList(helper, item, 11)
    }

    private fun bindRoomList(
        helper: BaseViewHolder,
        item: HomeLikeItem?,
        from: Int
    ) {
        val recyclerView = helper.getView<RecyclerView>(R.id.la)
        if (recyclerView.adapter == null) {
            val layoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.layoutManager = layoutManager
            val adapter = HomeRoomMineAdapter()
            // from is applied only on first creation, so a row's grid keeps the value of the type
            // that created it.
            adapter.setCurrentPosition(from)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    ResUtils.getDimen(R.dimen.b),
                    true
                )
            )
        }
        if (exposeHelpers[helper.itemViewType] == null) {
            val exposeHelper = ExposeHelper(null, recyclerView, 1.0f)
            // Types 2, 3 and 4 get a handler; a type-5 row gets a helper with no handler, so
            // nothing is logged for its rooms.
            val handler = getScrollExposeHandler(helper.itemViewType)
            if (handler != null) {
                exposeHelper.addHandler(handler)
            }
            exposeHelpers[helper.itemViewType] = exposeHelper
            // The adapter is recorded only together with a new helper, so after onViewRecycled
            // nulls both, the next bind records both again.
            roomMineAdapters[helper.itemViewType] = recyclerView.adapter as HomeRoomMineAdapter
        }
        recyclerView.isNestedScrollingEnabled = false
        (recyclerView.adapter as HomeRoomMineAdapter).setNewData(item?.list)
        (recyclerView.adapter as HomeRoomMineAdapter).setOnItemClickListener(onItemClickListener)
    }

    override fun setNewData(data: MutableList<HomeLikeItem?>?) {
        super.setNewData(data)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: HomeLikeItem?
    ) {
        // Types outside 1 to 5 bind nothing.
        when (helper.itemViewType) {
            1 -> bindType1Item(helper, item)
            2 -> bindType2Item(helper, item)
            3 -> bindType3Item(helper, item)
            4 -> bindType4Item(helper, item)
            5 -> bindType5Item(helper, item)
            else -> {}
        }
    }

    // 曝光
    private val refreshTask = Runnable { this.refreshExposeHelpers() }

    fun updateExtraInfo(list: MutableList<RoomExtraInfo?>?) {
    }

    init {
        // The observer is registered on this adapter itself, so new data set on the outer list
        // resets exposure in every nested list.
        registerAdapterDataObserver(observer)
        addItemType(1, R.layout.D1)
        addItemType(2, R.layout.E1)
        addItemType(3, R.layout.E1)
        addItemType(4, R.layout.E1)
        addItemType(5, R.layout.E1)
    }

    fun scheduleExposeRefresh() {
        // Each call posts another delayed run; release removes all pending runs of refreshTask at
        // once.
        recyclerView.postDelayed(refreshTask, 500)
    }

    fun release() {
        // Pending refreshes are removed first, so none runs against the helpers released below.
        recyclerView.removeCallbacks(refreshTask)
        for (exposeHelper in exposeHelpers.values) {
            exposeHelper?.release()
        }
        exposeHelpers.clear()
        roomMineAdapters.clear()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val ex = exposeHelpers[holder.itemViewType]
        if (ex != null) {
            ex.release()
        }
        // Entries are set to null rather than removed; the null checks in the bind methods treat
        // them as missing and rebuild the helper.
        exposeHelpers[holder.itemViewType] = null
        roomMineAdapters[holder.itemViewType] = null
    }


    private fun getScrollExposeHandler(type: Int): ScrollExposeHandler? {
        //2-关注列表 3-光顾列表 4-推荐列表
        return when (type) {
            2 -> followRoomExposeHandler
            3 -> browsedRoomExposeHandler
            4 -> forYouExposeHandler
            else -> null
        }
    }

    private fun reportRoomClick(
        source: Int,
        model: HomeRoomModel
    ) {
        // For example, an exposed room from the type-3 grid arrives with source 9 and is logged
        // with the text "9"; the last three fields are the text "null".
        HomeSourceEvent.logRoomEvent(
            101, model.roomId, model.uid,
            model.roomType, source.toString() + "", "null", "null",
            "null"
        )
    }


    private val followUserExposeHandler: ScrollExposeHandler = object : ScrollExposeHandler() {
        override fun onExposed(posList: List<Int>) {
            for (pos in posList) {
                if (followAdapter != null) {
                    val model = followAdapter!!.getItem(pos)
                    // Positions come from the follow list, so the placeholder added to a 20-item
                    // page is skipped and only real rooms are logged with source 7.
                    if (model != null && !model.isMoreHolder) { //曝光数据收集
                        reportRoomClick(7, model)
                    }
                }
            }
        }
    }
    private val followRoomExposeHandler: ScrollExposeHandler = object : ScrollExposeHandler() {
        override fun onExposed(posList: List<Int>) {
            for (pos in posList) {
                // The adapter is looked up on each exposure, so positions reported after the
                // type-2 row was recycled find null and log nothing.
                if (roomMineAdapters.get(2) != null) {
                    val model = roomMineAdapters.get(2)!!.getItem(pos)
                    if (model != null) {
                        reportRoomClick(
                            8,
                            model
                        ) //曝光数据收集
                    }
                }
            }
        }
    }
    private val browsedRoomExposeHandler: ScrollExposeHandler = object : ScrollExposeHandler() {
        override fun onExposed(posList: List<Int>) {
            for (pos in posList) {
                if (roomMineAdapters.get(3) != null) {
                    val model = roomMineAdapters.get(3)!!.getItem(pos)
                    if (model != null) {
                        reportRoomClick(
                            9,
                            model
                        ) //曝光数据收集
                    }
                }
            }
        }
    }
    private val forYouExposeHandler: ScrollExposeHandler = object : ScrollExposeHandler() {
        override fun onExposed(posList: List<Int>) {
            for (pos in posList) {
                if (roomMineAdapters.get(4) != null) {
                    val model = roomMineAdapters.get(4)!!.getItem(pos)
                    if (model != null) {
                        reportRoomClick(10, model) //曝光数据收集
                    }
                }
            }
        }
    }

    private fun refreshExposeHelpers() {
        for (exposeHelper in exposeHelpers.values) {
            // Runs 500 ms after scheduleExposeRefresh for every type that still has a helper;
            // entries nulled by onViewRecycled are skipped.
            exposeHelper?.checkExposure(false)
        }
    }
}
