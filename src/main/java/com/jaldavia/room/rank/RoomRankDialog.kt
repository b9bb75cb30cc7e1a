/*
 * Shows a room's ranking lists in two rank modes (1 and 2) across up to five date types, plus an
 * online member list under mode 3. The date tabs are built from the room area's config, and
 * picking a mode or tab goes through refreshRanks and loadRanks, which show a cached list at once
 * and ask the view model for data when none has arrived. Results come back as EventBus events on
 * the main thread, are cached per mode, date type and slot, and reach the screen only if they
 * still match the selected mode and tab. The fields rankMode and dateType hold that selection and
 * are read by every loading and display path.
 */
package com.jaldavia.room.rank

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.bean.IMChatRoomMember
import com.base.core.home.TabInfo
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.ui.rank.RankManage
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentRankBinding
import com.jaldavia.room.rank.online.RoomOnlineAdapter
import com.jaldavia.service.api.app.AdditionalProperties
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomUserRank
import com.jaldavia.service.api.room.info.RoomConsumeInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomRankDialog : MVVMBaseDialogFragment<RoomRankVM>() {

    companion object

    /**
     * Created together with rankAdapter on the first showRankList call; until then updateHeadView
     * does nothing.
     */
    private var headView: RoomRankHeadView? = null
    /**
     * Null until the first non-empty member list arrives; the online tab uses this to decide
     * whether it still has to request members.
     */
    private var chatMembers: MutableList<IMChatRoomMember>? = null
    /**
     * Ten caches, one per rank mode and date type, each holding two slots once created; null means
     * that combination has never been shown or received.
     */
    private var modeTwoHourRanks: MutableList<RoomUserRank>? = null
    private var modeTwoDayRanks: MutableList<RoomUserRank>? = null
    private var modeTwoWeekRanks: MutableList<RoomUserRank>? = null
    private var modeTwoTenRanks: MutableList<RoomUserRank>? = null
    private var modeTwoMonthRanks: MutableList<RoomUserRank>? = null
    private var modeOneHourRanks: MutableList<RoomUserRank>? = null
    private var modeOneDayRanks: MutableList<RoomUserRank>? = null
    private var modeOneWeekRanks: MutableList<RoomUserRank>? = null
    private var modeOneTenRanks: MutableList<RoomUserRank>? = null
    private var modeOneMonthRanks: MutableList<RoomUserRank>? = null
    private var rankAdapter: RoomRankAdapter? = null
    private var binding: RoomDialogFragmentRankBinding? = null
    /**
     * Only valid between getContentView and onDestroyView, because binding is set in the first and
     * nulled in the second.
     */
    private val mBinding: RoomDialogFragmentRankBinding
        get() = binding!!
    /**
     * Current list: 1 or 2 selects a ranking set, 3 the online members; 2 is also passed as the
     * "charm mode" flag to the adapter and head view.
     */
    private var rankMode: Int = 2

    /**
     * Tab id from 1 to 5, matching the TabInfo ids built in setupTabsFromConfig.
     */
    private var dateType: Int = 1

    /**
     * Builds a two-slot placeholder so that indexes 0 and 1 can be read or replaced before any
     * server data exists.
     */
    private fun createEmptyRanks(): MutableList<RoomUserRank> {
        val ranks = mutableListOf<RoomUserRank>()
        val rank1 = RoomUserRank(-1L, -1L, ArrayList(), ArrayList())
        val rank2 = RoomUserRank(-1L, -1L, ArrayList(), ArrayList())
        ranks.add(rank1)
        ranks.add(rank2)
        return ranks
    }

    /**
     * The tab adapter reports a position, which is turned back into the TabInfo id, so tab ids
     * need not match positions when some tabs are left out.
     */
    private fun setupTabs(tabInfoList: MutableList<TabInfo?>) {
        val adapter = RoomRankTabAdapter(getActivity(), tabInfoList)
        val commonNavigator = CommonNavigator(getActivity())
        commonNavigator.setAdapter(adapter)
        mBinding.indicator.setNavigator(commonNavigator)

        adapter.setOnItemSelectListener { index: Int ->
            dateType = tabInfoList.get(index)!!.id
            refreshRanks()
            // The indicator is moved by hand; nothing else updates its selection.
            mBinding.indicator.onPageSelected(index)
        }
    }


    /**
     * 根据当前模式和时间类型刷新对应的排行榜数据列表，没有数据时重新请求
     */
    private fun refreshRanks() {
        // Mode 3 matches neither branch, so calling this while the online list is shown changes
        // nothing.
        if (rankMode == 2) {
            if (dateType == 1) {
                modeTwoHourRanks = loadRanks(modeTwoHourRanks)
            } else if (dateType == 2) {
                modeTwoDayRanks = loadRanks(modeTwoDayRanks)
            } else if (dateType == 3) {
                modeTwoWeekRanks = loadRanks(modeTwoWeekRanks)
            } else if (dateType == 4) {
                modeTwoTenRanks = loadRanks(modeTwoTenRanks)
            } else if (dateType == 5) {
                modeTwoMonthRanks = loadRanks(modeTwoMonthRanks)
            }
        } else if (rankMode == 1) {
            if (dateType == 1) {
                modeOneHourRanks = loadRanks(modeOneHourRanks)
            } else if (dateType == 2) {
                modeOneDayRanks = loadRanks(modeOneDayRanks)
            } else if (dateType == 3) {
                modeOneWeekRanks = loadRanks(modeOneWeekRanks)
            } else if (dateType == 4) {
                modeOneTenRanks = loadRanks(modeOneTenRanks)
            } else if (dateType == 5) {
                modeOneMonthRanks = loadRanks(modeOneMonthRanks)
            }
        }
    }

    /**
     * Always shows slot 0 with the date header at position 0, and returns the list so the caller
     * can keep it in its field. A request is sent when the cache is null or slot 0 has not yet
     * been filled from the network; the reply arrives later through onGetRoomRank.
     */
    private fun loadRanks(dataTem: MutableList<RoomUserRank>?): MutableList<RoomUserRank> {
        var data: MutableList<RoomUserRank>
        if (dataTem == null) {
            data = createEmptyRanks()
            mViewModel.loadRankPage(dateType, rankMode, "")
        } else {
            data = dataTem
            if (!data[0].hasNetData) {
                mViewModel.loadRankPage(dateType, rankMode, "")
            }
        }
        // When a request was just sent, this first shows the placeholder's empty data until the
        // event comes back.
        val first = data[0]
        showRankList(first.rankVoList)
        updateHeadView(first.rankVoList)
        bindDateHeader(dateType, first.resultTime, first.currentTime, first.timeList, 0)
        return data
    }

    // 合并实体
    fun mergeRankData(
        list: MutableList<RoomUserRank>?,
        infos: RoomUserRank,
        position: Int
    ): MutableList<RoomUserRank> {
        // position is the slot index from the event and must be 0 or 1, the size of the
        // placeholder list; a cached list is changed in place.
        val data = list ?: createEmptyRanks()
        // 保存数据
        data[position] = infos
        return data
    }

    override fun getContentView(): View {
        binding = RoomDialogFragmentRankBinding.inflate(getLayoutInflater())
        return mBinding.getRoot()
    }

    override fun getHeight(): Int {
        // The dialog height comes from a dimension resource, read from the application context.
        return BaseApp.gContext.resources.getDimension(R.dimen.Q0).toInt()
    }

    override fun setView() {
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    /**
     * A new date listener replaces the old one on each call, so selections always use the mode and
     * tab current when they happen. position is handed to the head view and later sent back with
     * the chosen date as the slot index.
     */
    fun bindDateHeader(dateType: Int, resultTime: Long, curTime: Long, timeList: List<String>?, position: Int) {
        mBinding.rankHeadView.setDateType(dateType, position)
        mBinding.rankHeadView.setDateListener(object : RankHeadViewTime.OnDateSelectListener {
            override fun onDateSelected(date: String, position: Int) {
                if (this@RoomRankDialog.rankMode == 1 || this@RoomRankDialog.rankMode == 2) {
                    // Mode 3 sends no request, since it has no dated ranking.
                    mViewModel.loadRankPage(this@RoomRankDialog.dateType, this@RoomRankDialog.rankMode, date, position)
                }
            }
        })
        // resultTime is seconds left when the data was received and curTime is that receive time
        // in milliseconds, so elapsed seconds are subtracted. For example, resultTime 600 received
        // 120000 ms ago gives 600 - 120 = 480. If either value is not positive the countdown
        // starts at 0.
        val endTime = if ((resultTime > 0 && curTime > 0)) resultTime - (System.currentTimeMillis() - curTime) / 1000 else 0L
        val time = if (endTime >= 0) endTime else 0L
        mBinding.rankHeadView.startCountdown(time)
        mBinding.rankHeadView.setDateList(timeList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus registration lasts from onCreate to onDestroy, which is longer than the view's
        // life.
        CoreUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun onDestroyView() {
        // Removes the item click listener so the old adapter no longer calls back into this
        // fragment.
        if (rankAdapter != null) rankAdapter!!.setOnItemClickListener(null as OnItemClickListener?)
        super.onDestroyView()
        if (binding != null) {
            if (mBinding.rankHeadView != null) mBinding.rankHeadView.release()
        }
        // After this, mBinding throws until getContentView runs again.
        binding = null
    }

    //加载成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomRank(success: RoomEvent.OnRoomRankEvent) {
        // The event's rank field carries the date type, totalCount the rank mode and score the
        // slot index, as used in the calls below.
        val user = success.user
        if (user != null) {
            // Data is always cached, even for a tab or mode that is not shown, so switching later
            // shows it without a new request.
            updateRankData(
                user,
                success.rank,
                success.totalCount,
                success.score
            )
            // updateRankData has already refreshed the list for this case; this adds the head view
            // and countdown.
            if (success.rank == dateType && success.totalCount == rankMode) {
                updateHeadView(user.rankVoList)
                bindDateHeader(
                    success.rank,
                    user.resultTime, user.currentTime, user.timeList, success.score
                )
            }
        }
    }

    //加载成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserListSuccess(success: RoomEvent.OnGetUserListSuccess) {
        // An empty or null list is ignored, so the previous members stay on screen.
        if (success.members != null && success.members!!.size > 0) {
            chatMembers = success.members
            showOnlineMembers(success.members!!)
        }
    }

    /**
     * 踢出房间的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKickoutMemberSuccess(msg: RoomEvent.OnKickoutMemberSuccess?) {
        // The toast is shown even when the kicked user is not in the list or msg is null.
        BellToast.showToast(ResUtils.getText(R.string.h4))
        if (mBinding.firstRecyclerView != null && mBinding.firstRecyclerView.adapter != null) {
            val adapter = mBinding.firstRecyclerView.adapter
            if (adapter is BaseQuickAdapter<*, *>) {
                try {
                    var reAvatarItem: IMChatRoomMember? = null
                    // Removes the first member whose uid matches the kicked user's id; the list is
                    // changed in place and then redrawn.
                    val oldData = adapter.getData()
                    if (oldData != null) {
                        for (item in oldData) {
                            if (item is IMChatRoomMember && msg != null && item.uid == msg.userId) {
                                reAvatarItem = item
                                break
                            }
                        }
                    }
                    if (reAvatarItem != null) {
                        val oldData = adapter.getData()
                        if (oldData != null) {
                            (oldData as MutableCollection<Any?>).remove(reAvatarItem)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The error is logged and the adapter is still redrawn below.
                    L.error(RoomRankDialog::class.java.getName(), "refresh kick out mem UI error: " + e.message)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no area, or no config for it, setupTabsFromConfig(null) shows all five date tabs.
        val area = SC.get(IRoomService::class.java).getRoomSession().getRoomInfo().area
        if (!TextUtils.isEmpty(area)) {
            val properties = RankManage.getAdditionalProperties(area)
            if (properties != null) {
                setupTabsFromConfig(properties)
            } else {
                setupTabsFromConfig(null)
            }
        } else {
            setupTabsFromConfig(null)
        }
        // The first request uses the dateType picked by the tab setup and the default rank mode 2.
        mViewModel.loadRankPage(dateType, rankMode, "")
        // An empty list creates the adapter and head view now, so later updates only replace data.
        showRankList(ArrayList<RoomConsumeInfo?>())
    }

    override fun setListener() {
        // 榜单类型的切换
        mBinding.firstLayout.setOnClickListener(View.OnClickListener Label@{ v: View? ->
            if (rankMode == 2) {//正在显示时不需要处理
                return@Label
            }
            // dateType is kept when switching mode, so the same date tab is loaded for the new
            // mode.
            rankMode = 2

            refreshRanks()
            updateTabColors() // 根据当前的 rankMode 更新点击的 View
        })
        mBinding.thirdLayout.setOnClickListener(View.OnClickListener Label@{ v: View? ->
            if (rankMode == 1) {//正在显示时不需要处理
                return@Label
            }
            rankMode = 1
            refreshRanks()
            updateTabColors()
        })
        mBinding.secondLayout.setOnClickListener(View.OnClickListener Label@{ v: View? ->
            if (rankMode == 3) {
                return@Label  //正在显示时不需要处理
            }
            // 在线列表还没有数据时先请求
            if (chatMembers == null) {
                // Members then arrive through onGetUserListSuccess; once any have arrived,
                // switching back does not request again.
                mViewModel.loadTopRanks()
            }
            // refreshRanks is not called here; the ranking caches stay untouched while the online
            // list is shown.
            rankMode = 3
            updateTabColors() // 根据当前的 rankMode 更新点击的 View
        })
        mBinding.firstText.setOnClickListener(View.OnClickListener { v: View? ->
            // 跳转到贵族中心
            CommonWebViewActivity.start(requireContext(), WebUrl.getNobleCenterUrl())
        })
    }

    /**
     * Builds a new adapter and layout manager on every member update.
     */
    private fun showOnlineMembers(data: MutableList<IMChatRoomMember>) {
        val adapter = RoomOnlineAdapter(data)
        mBinding.firstRecyclerView.setLayoutManager(WrapContentLLManager(getContext()))
        mBinding.firstRecyclerView.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 2f)))
        mBinding.firstRecyclerView.setAdapter(adapter)
    }

    private fun showRankList(list: List<RoomConsumeInfo?>?) {
        var list = list
        if (list == null) list = ArrayList<RoomConsumeInfo?>()
        val curList = ArrayList<RoomConsumeInfo?>()
        // Only entries from index 3 on go into the list rows; the full list goes to the head view
        // through updateHeadView. For example, 5 entries give 2 rows, and 3 or fewer give none.
        if (list.size > 3) curList.addAll(list.subList(3, list.size))

        if (rankAdapter == null) {
            rankAdapter = RoomRankAdapter(curList)
            // The adapter's mode flag is set from rankMode on creation and again on every update
            // below.
            rankAdapter!!.setCharmMode(rankMode == 2)
            val lm: LinearLayoutManager = WrapContentLLManager(getContext())
            lm.setOrientation(LinearLayoutManager.VERTICAL)
            mBinding.secondRecyclerView.setLayoutManager(lm)
            mBinding.secondRecyclerView.setAdapter(rankAdapter)
            headView = RoomRankHeadView(getContext())
            headView!!.setIsGotRank(rankMode == 2)
            rankAdapter!!.addHeaderView(headView)
            rankAdapter!!.setOnItemClickListener(OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                if (adapter!!.getData() != null && adapter.getData().size > position) {
                    val `object` = adapter.getData().get(position) as RoomConsumeInfo
                    SC.get(IUserModuleSvr::class.java).showUserInfo(getContext(), `object`.uid)
                }
            })
        } else {
            rankAdapter!!.setCharmMode(rankMode == 2)
            rankAdapter!!.setNewData(curList)
        }
    }

    /**
     * Tabs are added in id order 1 to 5, and dateType becomes the first enabled one. For example,
     * hasDay and hasMonth alone give tabs 2 and 5 with dateType 2. If the config enables none, no
     * tabs are built and dateType keeps its old value.
     */
    private fun setupTabsFromConfig(config: AdditionalProperties?) {
        val infos: MutableList<TabInfo?> = ArrayList<TabInfo?>()
        if (config == null) {
            //没有配置时显示所有的select
            infos.add(TabInfo(1, getString(com.jaldavia.app.R.string.g2)))
            infos.add(TabInfo(2, getString(com.jaldavia.app.R.string.X1)))
            infos.add(TabInfo(3, getString(com.jaldavia.app.R.string.v2)))
            infos.add(TabInfo(4, getString(com.jaldavia.app.R.string.q2)))
            infos.add(TabInfo(5, getString(com.jaldavia.app.R.string.n2)))
            dateType = 1
        } else {
            var isFirst = false
            if (config.hasHour) {
                isFirst = true
                dateType = 1
                infos.add(TabInfo(1, getString(com.jaldavia.app.R.string.g2)))
            }

            if (config.hasDay) {
                if (!isFirst) {
                    isFirst = true
                    dateType = 2
                }
                infos.add(TabInfo(2, getString(com.jaldavia.app.R.string.X1)))
            }

            if (config.hasWeek) {
                if (!isFirst) {
                    isFirst = true
                    dateType = 3
                }
                infos.add(TabInfo(3, getString(com.jaldavia.app.R.string.v2)))
            }

            if (config.hasTen) {
                if (!isFirst) {
                    isFirst = true
                    dateType = 4
                }
                infos.add(TabInfo(4, getString(com.jaldavia.app.R.string.q2)))
            }

            if (config.hasMonth) {
                if (!isFirst) {
                    isFirst = true
                    dateType = 5
                }
                infos.add(TabInfo(5, getString(com.jaldavia.app.R.string.n2)))
            }
        }
        setupTabs(infos)
    }

    private fun updateHeadView(infos: List<RoomConsumeInfo>?) {
        // Both calls are skipped until showRankList has created the head view.
        if (headView != null) headView!!.setIsGotRank(rankMode == 2)
        if (headView != null) headView!!.setRankData(infos)
    }

    /**
     * 根据当前的 rankMode 更新各标签文字的颜色以及各视图的可见性
     */
    private fun updateTabColors() {
        // The selected label gets color o and the others color f; modes 2, 1 and 3 highlight the
        // first, second and third label in turn. Modes 1 and 2 show the ranking list and date
        // tabs, and mode 3 shows the member list instead.
        when (rankMode) {
            2 -> {
                mBinding.rankHeadView.visibility = View.VISIBLE
                mBinding.firstMarqueeText.setTextColor(BaseApp.getContext().resources.getColor(R.color.o))
                mBinding.secondMarqueeText
                    .setTextColor(BaseApp.getContext().resources.getColor(R.color.f))
                mBinding.thirdMarqueeText.setTextColor(BaseApp.getContext().resources.getColor(R.color.f))

                mBinding.firstImage.visibility = View.VISIBLE
                mBinding.secondImage.visibility = View.GONE
                mBinding.thirdImage.visibility = View.GONE

                mBinding.secondRecyclerView.visibility = View.VISIBLE
                mBinding.indicator.visibility = View.VISIBLE
                mBinding.firstRecyclerView.visibility = View.GONE
                mBinding.frameContainer.visibility = View.GONE
            }

            1 -> {
                mBinding.rankHeadView.visibility = View.VISIBLE
                mBinding.firstMarqueeText
                    .setTextColor(BaseApp.getContext().resources.getColor(R.color.f))
                mBinding.secondMarqueeText.setTextColor(BaseApp.getContext().resources.getColor(R.color.o))
                mBinding.thirdMarqueeText
                    .setTextColor(BaseApp.getContext().resources.getColor(R.color.f))

                mBinding.firstImage.visibility = View.GONE
                mBinding.secondImage.visibility = View.VISIBLE
                mBinding.thirdImage.visibility = View.GONE

                mBinding.secondRecyclerView.visibility = View.VISIBLE
                mBinding.indicator.visibility = View.VISIBLE
                mBinding.firstRecyclerView.visibility = View.GONE
                mBinding.frameContainer.visibility = View.GONE
            }

            3 -> {
                mBinding.rankHeadView.visibility = View.GONE
                mBinding.firstMarqueeText
                    .setTextColor(BaseApp.getContext().resources.getColor(R.color.f))
                mBinding.secondMarqueeText
                    .setTextColor(BaseApp.getContext().resources.getColor(R.color.f))
                mBinding.thirdMarqueeText.setTextColor(BaseApp.getContext().resources.getColor(R.color.o))

                mBinding.firstImage.visibility = View.GONE
                mBinding.secondImage.visibility = View.GONE
                mBinding.thirdImage.visibility = View.VISIBLE

                mBinding.secondRecyclerView.visibility = View.GONE
                mBinding.indicator.visibility = View.GONE
                mBinding.firstRecyclerView.visibility = View.VISIBLE
                val userInfo = SC.get(IUserService::class.java).getProfile().userInfo
                // The frame container is shown in mode 3 only when the profile's vipPro is not
                // positive.
                if (userInfo.vipPro > 0) {
                    mBinding.frameContainer.visibility = View.GONE
                } else {
                    mBinding.frameContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun updateRankData(infos: RoomUserRank, date: Int, page: Int, position: Int) {

        // Stores seconds left at receipt plus the local receive time, which bindDateHeader uses to
        // work out the current countdown. For example, end minus current of 90500 gives 90, and a
        // negative gap becomes 0.
        val resultTime = (infos.endTimestamp - infos.currentTimestamp) / 1000
        infos.resultTime = if (resultTime < 0) 0L else resultTime
        infos.currentTime = System.currentTimeMillis()
        // Marks the slot as filled so loadRanks stops requesting this combination.
        infos.hasNetData = true

        // Any page other than 2 is stored under the mode-one caches.
        if (page == 2) {
            if (date == 1) {
                modeTwoHourRanks = mergeRankData(modeTwoHourRanks, infos, position)
            } else if (date == 2) {
                modeTwoDayRanks = mergeRankData(modeTwoDayRanks, infos, position)
            } else if (date == 3) {
                modeTwoWeekRanks = mergeRankData(modeTwoWeekRanks, infos, position)
            } else if (date == 4) {
                modeTwoTenRanks = mergeRankData(modeTwoTenRanks, infos, position)
            } else if (date == 5) {
                modeTwoMonthRanks = mergeRankData(modeTwoMonthRanks, infos, position)
            }
        } else {
            if (date == 1) {
                modeOneHourRanks = mergeRankData(modeOneHourRanks, infos, position)
            } else if (date == 2) {
                modeOneDayRanks = mergeRankData(modeOneDayRanks, infos, position)
            } else if (date == 3) {
                modeOneWeekRanks = mergeRankData(modeOneWeekRanks, infos, position)
            } else if (date == 4) {
                modeOneTenRanks = mergeRankData(modeOneTenRanks, infos, position)
            } else if (date == 5) {
                modeOneMonthRanks = mergeRankData(modeOneMonthRanks, infos, position)
            }
        }
        // The list is redrawn only when the data is for the tab and mode now selected.
        if (date == dateType && page == rankMode) showRankList(infos.rankVoList)
    }
}
