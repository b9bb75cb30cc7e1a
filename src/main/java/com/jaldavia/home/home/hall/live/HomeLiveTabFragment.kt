/*
 * Runs a live-room home tab: a horizontal category strip bound to a ViewPager2 of room-list pages,
 * a region filter button, a rotating ranking card, a gift broadcast card and a banner carousel.
 * initData attaches view-model observers and then calls loadData, which fires every request at
 * once; results come back through onTabDataLoaded, onCountryTagsLoaded, onGlobalTagsLoaded and
 * onRankLoaded, while banner and broadcast updates arrive through the @Subscribe handlers. Per-tab
 * request parameters live in tabParams, keyed by home tag id, and pages get them through
 * getTabParam. The region and filter dialogs change those maps and store the user's choices in
 * Config under keys ending in "-uid", so they can be restored on the next load. onTabDataLoaded
 * reads the RoomCategoryAdapter that setView attaches to the recycler, so setView must have run
 * first.
 */
package com.jaldavia.home.home.hall.live

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.base.core.utils.onSingleClick
import com.base.core.utils.setPadding2
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentTabLiveBinding
import com.jaldavia.home.home.hall.head.HomeBannerAdapter
import com.jaldavia.home.home.hall.live.adapter.HomeLiveRoomListAdapter
import com.jaldavia.home.home.hall.live.adapter.RoomCategoryAdapter
import com.jaldavia.home.moment.active.HomeActiveActivity
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogBanner
import com.jaldavia.service.api.app.log.LogHomeBannerAction
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.CountryTagInfo
import com.jaldavia.service.api.home.bean.GlobalTagInfo
import com.jaldavia.service.api.home.bean.HomeRoomTagInfo
import com.jaldavia.service.api.home.bean.LiveTabParam
import com.jaldavia.service.api.home.bean.LiveTabRoomItem
import com.jaldavia.service.api.home.bean.LoopRankRsp
import com.jaldavia.service.api.home.bean.RankVo
import com.jaldavia.service.api.home.bean.TagModel
import com.jaldavia.service.api.user.IUserService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.lib.skeleton.Skeleton
import com.lib.skeleton.SkeletonScreen
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.ScreenUtil
import com.jude.rollviewpager.hintview.ColorPointHintView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc: 首页直播tab
 */
class HomeLiveTabFragment : AbsFragment<HomeLiveVM, HomeFragmentTabLiveBinding>(HomeFragmentTabLiveBinding::inflate),
    HomeLiveRoomListFragment.ParamProvider, HomeLiveRoomListAdapter.RoomTagProvider {

    // 缓存的 Tab 参数
    private val tabParams = mutableMapOf<Long, LiveTabParam>()

    // 房间标签列表
    private var tagList: List<TagModel>? = null

    // 当前选中的地区
    private var selectedRegion: String? = null
    /**
     * Placeholder screen shown while the tag data loads; it stays null when nothing is shown or
     * when showSkeleton failed, so hideSkeleton is harmless to call more than once.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /** 用户维度缓存 key 后缀 */
    private val userSuffix: String by lazy { "-${SC.get(IUserService::class.java).profile.getUserInfo().uid}" }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed; they are
     * attached before loadData so the first responses reach the handlers below.
     */
    override fun initData() {
        // Tag data drives the whole layout (strip, pages, region list); the other three feeds only
        // fill side lists and cards.
        mViewModel.roomTags.observe(viewLifecycleOwner) { onTabDataLoaded(data = it) }
        mViewModel.countryTags.observe(viewLifecycleOwner) { onCountryTagsLoaded(countryTags = it) }
        mViewModel.globalTags.observe(viewLifecycleOwner) { onGlobalTagsLoaded(globalTags = it) }
        mViewModel.rankList.observe(viewLifecycleOwner) { onRankLoaded(rsp = it) }
        loadData()
    }

    /**
     * Fires all requests without waiting for any of them; it is called on first load, from
     * retryLoad and after a home country change, so every handler must cope with being run again.
     */
    private fun loadData() {
        // onGetBannerSuccess only acts on events whose count is 1, which matches the first
        // argument here.
        SC.get(IAppSvr::class.java)
            .configCtrl.queryBannerInfo(1, 0, true)
        mViewModel.fetchRoomTagList()
        mViewModel.fetchCountryTags()
        mViewModel.fetchGlobalTags()
        SC.get(IHomeService::class.java).homeMgr.queryBroadcastHistory()
        mViewModel.fetchRankList()
    }

    /** 根据本地缓存的标签名恢复选中状态 */
    private fun <T : TagModel> restoreCachedTags(tags: List<T>) {
        // Builds the same "-uid" suffix as userSuffix, but reads the profile on each call instead
        // of caching it.
        val userSannex = "-${SC.get(IUserService::class.java).profile.getUserInfo().uid}"
        // An empty default means nothing was cached; no item then matches unless its name is
        // itself empty.
        val currentGlobalTagName: String? = Config.getInstance(binding.recyclerView.context)
            .getString("live_room_gobal_tag_name" + userSannex, "")
        // The one cached name is compared with both the plain name (global tags) and the country
        // full name (country tags), so one key serves both lists; items that don't match are left
        // as they were, not deselected.
        tags.forEach {
            if (it.name == currentGlobalTagName || it.countryTag?.fullName == currentGlobalTagName) {
                it.isSelectState = true
            }
        }
    }

    /**
     * Rebuilds the parameter map of every tag in the category strip, replacing any earlier entry
     * for that id, so filters put there before (shortName, roomTagId, gender) are dropped. A null
     * id maps to 0. Example: ids 3 and 5 give {homeTagId="3"} and {homeTagId="5"}; with
     * selectedRegion "x" both then also get region="x".
     */
    private fun applyRegionParams(data: List<TagModel>) {
        data.forEach { model ->
            val homeTagId = model.id ?: 0L
            // Each tag gets a fresh mutable map so later filter changes on one tab don't touch
            // another.
            tabParams[homeTagId] = LiveTabParam(
                homeTagId, mutableMapOf(
                    "homeTagId" to homeTagId.toString()
                )
            )
        }
        // 切换页面时，给每个页面设置地区tag
        tabParams.forEach { (_, liveTabParam) ->
            liveTabParam.params?.put("region", selectedRegion ?: return@forEach)
        }
    }

    /** HomeLiveRoomListFragment.ParamProvider 用于给列表传递 tab 数据 */
    override fun getTabParam(tabId: Long): LiveTabParam {
        // Creates an entry on first request for an id not yet seen, for example before the tag
        // data has loaded. selectedRegion.toString() turns a null region into the text "null"
        // rather than leaving the key out.
        return tabParams.getOrPut(tabId) {
            LiveTabParam(tabId, mutableMapOf()).also {
                it.params?.put("homeTagId", tabId.toString())
                it.params?.put("region", selectedRegion.toString())
            }
        }
    }

    /** 根据 id 查找房间标签 */
    override fun findTagById(tagId: Long): TagModel? {
        // Linear search over roomTagVos from the last tag load; a null list, a null id or no match
        // returns null.
        return tagList?.find { it.id != null && tagId == it.id }
    }

    /**
     * Builds the static parts of the screen once per view: the strip, its decoration, the pager
     * sync, the click handlers and the banner sizing. The data-driven parts are filled later by
     * onTabDataLoaded.
     */
    override fun setView() {
        // The skeleton is hidden again in onTabDataLoaded, whatever the load status, and in
        // onDestroyView.
        showSkeleton()
        // Paired with CoreUtils.unregister in onDestroyView; the @Subscribe handlers in this class
        // depend on it.
        CoreUtils.register(this)

        // The cached label and icon for this user let the strip show the last chosen filter before
        // any click; both are null when nothing has been stored yet.
        val roomCategoryAdapter: RoomCategoryAdapter = RoomCategoryAdapter(
            Config.getInstance(binding.recyclerView.context)
                .getString("live_room_gobal_tag_name" + userSuffix, null),
            Config.getInstance(binding.recyclerView.context)
                .getString("live_room_gobal_tag_type_icon" + userSuffix, null)
        ).apply {
            // onTabDataLoaded and the page adapter later get this instance back by casting
            // binding.recyclerView.adapter.
            bindToRecyclerView(binding.recyclerView)
        }

        // 分类 - tag 选择框
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)

        // Every chip tap goes through onCategoryClick, which also switches the pager page.
        roomCategoryAdapter.setOnItemClickListener { adapter, view, position ->
            onCategoryClick(roomCategoryAdapter, adapter, view, position)
        }

        // 地区选择按钮
        binding.footerFrame.onSingleClick { view ->
            binding.footerFrame.setBackgroundResource(R.drawable.z1)
            // While the region dialog is open, the footer is given another background, height and
            // bottom padding; the selection listener puts back the closed look.
            binding.footerFrame.layoutParams.height =
                resources.getDimensionPixelOffset(R.dimen.z)
            binding.footerFrame.setPadding2(
                bottom = resources.getDimensionPixelOffset(R.dimen.L)
            )
            // The dialog is placed just under the footer: its bottom edge from getViewOffset plus
            // the bottom padding added above.
            TagFilterDialogFragment.createAndShow(
                childFragmentManager,
                getViewOffset(binding.footerFrame) + resources.getDimensionPixelOffset(R.dimen.L),
                LiveTabRoomItem.TAB_LOCATION
            ).setOnTagSelectedListener { _, model, needSaveSelect ->
                binding.footerFrame.setBackgroundResource(R.drawable.x1)
                binding.footerFrame.setPadding2(bottom = 0)
                binding.footerFrame.layoutParams.height =
                    resources.getDimensionPixelOffset(R.dimen.s)
                // Only region-type models update the region; any other callback just puts back the
                // footer look.
                if (model != null && model.tagLocalType == TagModel.TAG_TYPE_REGION) {
                    val userSannex = "-${SC.get(IUserService::class.java).profile.getUserInfo().uid}"
                    // Stored per user so onTabDataLoaded can restore this region on the next load.
                    Config.getInstance(binding.recyclerView.context).setString(
                        "live_tab_region_tag" + userSannex,
                        model.tagRegion
                    )

                    // selectedRegion is set inside the loop, so it only changes when at least one
                    // tab param exists; each existing tab map gets the new region.
                    tabParams.forEach { (_, liveTabParam) ->
                        selectedRegion = model.tagRegion
                        liveTabParam.params?.put("region", model.tagRegion.toString())
                    }
                    // Shows the region's flag, or the default region drawable r1 when the model
                    // has no picture.
                    if (model.tagPic.isNullOrEmpty().not()) {
                        ImageLoadUtils.loadCircleImage(
                            binding.secondImage.context,
                            model.tagPic,
                            binding.secondImage
                        )
                    } else {
                        binding.secondImage.setImageResource(R.drawable.r1)
                    }
                    // Only when the dialog asks for it are all created pages told at once;
                    // otherwise the new region sits only in the param maps.
                    if (needSaveSelect) {
                        notifyRegionChanged(model.tagRegion)
                    }
                }
            }
        }
        // The first chip gets the j offset as its leading margin and every other chip the b offset
        // as spacing, so the strip's start inset differs from the gap between chips.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The adapter position is checked rather than the child index, so the rule still
                // holds while the strip scrolls.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left =
                        binding.recyclerView.context.resources.getDimensionPixelOffset(R.dimen.j)
                } else {
                    outRect.left =
                        binding.recyclerView.context.resources.getDimensionPixelOffset(R.dimen.b)
                }
            }
        })

        // ViewPager 监听 RecycleView 跟着移动
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the strip in step when the user swipes the pager; it also runs after
            // onCategoryClick's setCurrentItem.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Skips selectPosition when the chip is already selected, so a tap on a chip isn't
                // applied a second time.
                if (roomCategoryAdapter.getSelectedPosition() != position) {
                    roomCategoryAdapter.selectPosition(position)
                }

                // Scrolls the strip so the chip of the shown page comes into view.
                binding.recyclerView.smoothScrollToPosition(position)
            }
        })


        // Lets the pager take part in nested scrolling with the surrounding app bar layout.
        binding.viewPager.isNestedScrollingEnabled = true

        // The left, center and right header cards open the ranking list, the gift wall and the
        // activity screen.
        binding.leftFrame.onSingleClick(cb = ::openRankList)
        binding.centerFrame.onSingleClick(cb = ::openGiftWall)
        binding.rightFrame.onSingleClick(cb = ::openActiveActivity)
        // 绑定悬浮按钮到 AppBarLayout
        binding.liveFloatView.observeAppBar(binding.appBarLayout)
        // The floating button starts room creation through the room module service.
        binding.liveFloatView.onSingleClick(cb = ::openLiveRoom)

        // Retry reloads every request, not only the one that failed.
        binding.retryView.retryButton.onSingleClick(cb = ::retryLoad)

        // Deferred with post so the banner is attached before its height is set from the screen
        // width.
        binding.banner.post {
            adjustBannerHeight()
        }
    }


    /**
     * Handles a chip tap. On the global tab, the first tap after each tag load puts the cached
     * filter into that tab's params, or, if none is cached, defaults to the first country item and
     * stores it. It then switches the page, and opens the filter dialog only when selectPosition
     * returned true and the chip's view is laid out.
     */
    private fun onCategoryClick(
        roomCategoryAdapter: RoomCategoryAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The return value decides whether the filter dialog opens further down.
        val oldSelected = roomCategoryAdapter.selectPosition(position)
        val model: TagModel? = roomCategoryAdapter.data.getOrNull(position)
        // Only the global tab carries the shortName or roomTagId filters restored here.
        if (model?.id != null && model.id == LiveTabRoomItem.TAB_GOBAL_ID) {
            // One-shot per load: onTabDataLoaded sets it back to true, so cached values are put
            // into the params once, not on every tap.
            if (firstSelect) {
                firstSelect = false
                // -1 means no filter type has been stored for this user yet.
                val tagType: Int = Config.getInstance(binding.recyclerView.context).getInt(
                    "live_room_gobal_tag_type" + userSuffix,
                    -1
                )
                if (tagType > -1) {
                    // A country filter is sent as shortName and a global-tag filter as roomTagId;
                    // a stored type that is neither adds nothing.
                    if (tagType == TagModel.TAG_TYPE_COUNTRY) {
                        val shortName = Config.getInstance(binding.recyclerView.context)
                            .getString("live_room_gobal_tag_type_shortname" + userSuffix, "")
                        getTabParam(LiveTabRoomItem.TAB_GOBAL_ID).params?.put(
                            "shortName",
                            shortName!!
                        )
                    } else if (tagType == TagModel.TAG_TYPE_TAGS) {
                        val roomTagId = Config.getInstance(binding.recyclerView.context)
                            .getString("live_room_gobal_tag_id" + userSuffix, "")
                        getTabParam(LiveTabRoomItem.TAB_GOBAL_ID).params?.put(
                            "roomTagId",
                            roomTagId!!
                        )
                    }
                } else {
                    // onCountryTagsLoaded puts the "all" item at index 0, so once country tags
                    // have loaded this is that item. If shortNameTags is null, countryTag is null,
                    // null values are stored and the param becomes the text "null".
                    val countryTag = HomeLiveViewModel.shortNameTags?.getOrNull(0)?.countryTag
                    Config.getInstance(binding.recyclerView.context).setInt(
                        "live_room_gobal_tag_type" + userSuffix,
                        TagModel.TAG_TYPE_COUNTRY
                    )
                    Config.getInstance(binding.recyclerView.context)
                        .setString(
                            "live_room_gobal_tag_type_shortname" + userSuffix,
                            countryTag?.shortName
                        )
                    Config.getInstance(binding.recyclerView.context)
                        .setString(
                            "live_room_gobal_tag_type_icon" + userSuffix,
                            countryTag?.flag
                        )
                    getTabParam(LiveTabRoomItem.TAB_GOBAL_ID).params?.put(
                        "shortName",
                        countryTag?.shortName.toString()
                    )
                    // Updates the chip label and icon, marks the shared list entry selected for
                    // the dialog, and redraws only this chip.
                    roomCategoryAdapter.setSelectTag(countryTag?.fullName)
                    roomCategoryAdapter.setSelectTagPic(countryTag?.flag)
                    HomeLiveViewModel.shortNameTags?.getOrNull(0)?.isSelectState = true
                    roomCategoryAdapter.notifyItemChanged(position)
                }
            }
        }
        // Switches without animation; ViewPager2 also calls the onPageSelected callback above when
        // the page changes.
        binding.viewPager.setCurrentItem(position, false)

        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        // If the chip's view isn't laid out (scrolled off screen), the method stops here: no
        // scroll and no dialog.
        val targetView = lm.findViewByPosition(position) ?: return

        // 标签如果点中了，再判断要不要展开筛选面板，没选中则不展开
        binding.recyclerView.smoothScrollToPosition(position)
        // A tap only opens the filter panel when selectPosition returned true, as the comment
        // above describes.
        if (oldSelected) {
            val childFragmentManager = childFragmentManager
            // Places the dialog just under the tapped chip.
            val viewOffset = getViewOffset(targetView)
            // A missing model or id falls back to 0.
            val tagId = roomCategoryAdapter.data.getOrNull(position)?.id ?: 0L
            TagFilterDialogFragment.createAndShow(
                childFragmentManager,
                viewOffset, tagId
            ).setOnTagSelectedListener { tabId, model, needSaveSelect ->
                var selectedTag: String? = null

                // Each branch changes the params of the tab id the dialog reports. Country and
                // global-tag filters exclude each other: choosing a country with shortName "x"
                // sets shortName=x and removes roomTagId, and choosing a tag does the reverse.
                // Gender only sets a param and is not stored.
                when (model?.tagLocalType) {
                    TagModel.TAG_TYPE_COUNTRY -> {
                        // 地区选择
                        Config.getInstance(binding.recyclerView.context).setInt(
                            "live_room_gobal_tag_type" + userSuffix,
                            TagModel.TAG_TYPE_COUNTRY
                        )
                        Config.getInstance(binding.recyclerView.context)
                            .setString(
                                "live_room_gobal_tag_type_shortname" + userSuffix,
                                model.countryTag?.shortName
                            )
                        Config.getInstance(binding.recyclerView.context)
                            .setString(
                                "live_room_gobal_tag_type_icon" + userSuffix,
                                model.countryTag?.flag
                            )
                        getTabParam(tabId).params?.put(
                            "shortName",
                            model.countryTag?.shortName.toString()
                        )
                        getTabParam(tabId).params?.remove("roomTagId")
                    }

                    TagModel.TAG_TYPE_TAGS -> {
                        //全局标签
                        Config.getInstance(binding.recyclerView.context).setInt(
                            "live_room_gobal_tag_type" + userSuffix,
                            TagModel.TAG_TYPE_TAGS
                        )
                        Config.getInstance(binding.recyclerView.context)
                            .setString(
                                "live_room_gobal_tag_id" + userSuffix,
                                model.id.toString()
                            )
                        // Clears the stored short name so a later first tap won't bring back a
                        // stale country.
                        Config.getInstance(binding.recyclerView.context)
                            .setString(
                                "live_room_gobal_tag_type_shortname" + userSuffix,
                                null
                            )
                        getTabParam(tabId).params?.remove("shortName")
                        getTabParam(tabId).params?.put("roomTagId", model.id.toString())
                    }

                    TagModel.TAG_TYPE_GENDER -> {
                        //性别
                        getTabParam(tabId).params?.put("gender", (model.id ?: 0L).toString())
                    }
                }

                // Only models flagged isNeedSaveSelect (both country and global-tag models built
                // in this class) change the chip label; the label prefers the country's full name
                // over the tag name.
                if (model != null) {
                    if (model.isNeedSaveSelect) {
                        selectedTag = model.countryTag?.fullName ?: model.name
                        roomCategoryAdapter.setSelectTagPic(model.countryTag?.flag)
                    }

                    // Only the page now shown is refreshed, and with selectedRegion rather than
                    // anything from this model.
                    if (needSaveSelect) {
                        notifyCurrentRegion(selectedRegion)
                    }
                }
                // Stored under the same key that setView and restoreCachedTags read, so the label
                // and the selection come back after a reload.
                if (selectedTag != null) {
                    roomCategoryAdapter.setSelectTag(selectedTag)
                    Config.getInstance(binding.recyclerView.context).setString(
                        "live_room_gobal_tag_name" + userSuffix,
                        selectedTag
                    )
                }
                // Brings the newly labelled chip into view.
                roomCategoryAdapter.scrollToSelected()
            }
        }
    }

    /**
     * Returns the view's bottom edge in screen pixels, minus the status bar height and 2 more
     * pixels, for placing a dialog just under it. Example: top at 300, height 100, status bar 60
     * gives 300 + 100 - 60 - 2 = 338.
     */
    private fun getViewOffset(errInfoBgView: View): Int {
        val location = IntArray(2)
        errInfoBgView.getLocationOnScreen(location)

        //view的y坐标+view的高度
        val y = location[1] + errInfoBgView.height - ImmersionBar.getStatusBarHeight(this)

        return y - 2
    }

    /**
     * Entry now shown on the ranking card; openRankList sends its rank type.
     */
    private var rankVo: RankVo? = null
    /**
     * The loop that rotates the ranking card; replaced whenever a new rank list arrives.
     */
    private var refreshJob: Job? = null
    /**
     * Set back to true by every successful tag load; read and cleared in onCategoryClick.
     */
    private var firstSelect = true
    /**
     * Shows each rank entry in turn, switching every 5000 ms. A null list leaves any running
     * rotation alone; an empty list stops it and keeps the last entry shown. The loop runs in the
     * view lifecycle scope, so it ends with the view.
     */
    private fun onRankLoaded(rsp: LoopRankRsp) {
        val rankVos = rsp.rankVos
        if (rankVos == null) return
        refreshJob?.cancel()
        if (rankVos.isEmpty()) return
        refreshJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
            var i = 0
            while (true) {
                // A null entry is skipped but still takes its 5-second slot.
                if (rankVos.getOrNull(i) != null) {
                    rankVo = rankVos[i]
                    binding.titleText.text = getRankTypeName(rankVo?.rankType)
                    // 头像3个
                    if (rankVos[i].items?.getOrNull(0)?.avatar == null) {
                        binding.thirdImage.setImageResource(com.jaldavia.app.R.drawable.K)
                    } else {
                        ImageLoadUtils.loadAvatarSmall(
                            binding.thirdImage.context,
                            rankVos[i].items?.getOrNull(0)?.avatar,
                            binding.thirdImage
                        )
                    }

                    if (rankVos[i].items?.getOrNull(1)?.avatar == null) {
                        binding.fourthImage.setImageResource(com.jaldavia.app.R.drawable.K)
                    } else {
                        ImageLoadUtils.loadAvatarSmall(
                            binding.fourthImage.context,
                            rankVos[i].items?.getOrNull(1)?.avatar,
                            binding.fourthImage
                        )
                    }

                    if (rankVos[i].items?.getOrNull(2)?.avatar == null) {
                        binding.fifthImage.setImageResource(com.jaldavia.app.R.drawable.K)
                    } else {
                        ImageLoadUtils.loadAvatarSmall(
                            binding.fifthImage.context,
                            rankVos[i].items?.getOrNull(2)?.avatar,
                            binding.fifthImage
                        )
                    }
                }
                // Wraps the index: with 3 entries the order is 0, 1, 2, 0, 1, and so on.
                i = (i + 1) % rankVos.size

                delay(5000)
            }
        }
    }

    /**
     * Maps the known rank type constants to their titles; null or any other value gets the k3
     * string.
     */
    private fun getRankTypeName(rankType: String?): String {
        return if (rankType == RankingListActivity.RANK_TYPE_SEND) {
            getString(com.jaldavia.app.R.string.d2)
        } else if (rankType == RankingListActivity.RANK_TYPE_RECEIVE) {
            getString(R.string.B0)
        } else if (rankType == RankingListActivity.RANK_TYPE_GIFT) {
            getString(com.jaldavia.app.R.string.e2)
        }else if (rankType == RankingListActivity.RANK_TYPE_AUDIO) {
            getString(com.jaldavia.app.R.string.Q1)
        }else if (rankType == RankingListActivity.RANK_TYPE_VIDEO) {
            getString(com.jaldavia.app.R.string.u2)
        }else if (rankType == RankingListActivity.RANK_TYPE_GUILD) {
            getString(com.jaldavia.app.R.string.P1)
        }else if (rankType == RankingListActivity.RANK_TYPE_RECHARGE) {
            getString(com.jaldavia.app.R.string.p2)
        }else {
            getString(com.jaldavia.app.R.string.k3)
        }
    }

    /**
     * Undoes the registration made in setView; hideSkeleton also clears the reference so the
     * placeholder doesn't outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
        hideSkeleton()
    }

    /**
     * On success it shows the content, builds the region list and restores the cached region,
     * fills the strip with homeTagVos, rebuilds tabParams and installs a new page adapter. Any
     * other status shows the retry content. The skeleton is hidden in every case.
     */
    private fun onTabDataLoaded(data: UiData<HomeRoomTagInfo>) {
        when (data.loadStatus) {
            LoadStatus.Finish -> {
                binding.topLayout.visibility = View.VISIBLE
                binding.viewPager.visibility = View.VISIBLE
                binding.retryView.root.visibility = View.GONE
                // Lets the next tap on the global tab put the cached filter into the params again.
                firstSelect = true
                // Server regions become region-type TagModels, stored in a static field of
                // HomeLiveViewModel that the rest of this method reads.
                val regionTagList = data.value?.regions?.map {
                    TagModel(
                        name = it.regionName,
                        tagPic = it.flag,
                        tagLocalType = TagModel.TAG_TYPE_REGION
                    ).also { tagModel ->
                        tagModel.tagRegion = it.region
                    }
                }
                HomeLiveViewModel.roomTagList = regionTagList

                // 获取本地地区缓存
                val userSannex = "-${SC.get(IUserService::class.java).profile.getUserInfo().uid}"
                // The region the user last chose, stored by the footer dialog listener; empty when
                // none.
                val tagRegion: String? = Config.getInstance(binding.recyclerView.context)
                    .getString("live_tab_region_tag" + userSannex, "")

                // indexOfFirst gives -1 when there is no "all" region, so getOrNull finds nothing
                // and no item gets the r1 icon; a null list gives a null index and 0 is used.
                val allTagIndex = HomeLiveViewModel.roomTagList?.indexOfFirst { it.tagRegion == "all" }
                val allTag = HomeLiveViewModel.roomTagList?.getOrNull(allTagIndex ?: 0)
                allTag?.tagPicRes = R.drawable.r1
                // 根据缓存地区设置地区TAG
                if (tagRegion.isNullOrEmpty().not()) {
                    val indexOfFirst =
                        HomeLiveViewModel.roomTagList?.indexOfFirst { it.tagRegion == tagRegion }
                    val regionTag = HomeLiveViewModel.roomTagList?.getOrNull(indexOfFirst ?: -1)
                    if (regionTag?.tagRegion != "all" && regionTag != null) {
                        selectedRegion = tagRegion
                        ImageLoadUtils.loadCircleImage(
                            binding.secondImage.context,
                            regionTag.tagPic,
                            binding.secondImage
                        )
                        regionTag.isSelectState = true
                    } else {
                        binding.secondImage.setImageResource(R.drawable.r1)
                        HomeLiveViewModel.roomTagList?.getOrNull(0)?.isSelectState = true
                        selectedRegion = HomeLiveViewModel.roomTagList?.getOrNull(0)?.tagRegion
                    }
                } else {
                    binding.secondImage.setImageResource(R.drawable.r1)
                    HomeLiveViewModel.roomTagList?.getOrNull(0)?.isSelectState = true
                }

                // The region area and footer button only show when at least one region exists.
                binding.middleLayout.isVisible = HomeLiveViewModel.roomTagList.isNullOrEmpty().not()
                binding.footerFrame.isVisible = binding.middleLayout.isVisible
                // roomTagVos back findTagById and are shared with the home manager.
                tagList = data.value?.roomTagVos

                SC.get(IHomeService::class.java)
                    .homeMgr
                    .setTagList(tagList)
                val roomCategoryAdapter = binding.recyclerView.adapter as RoomCategoryAdapter
                // homeTagVos become the chips; the strip shows only when there are two or more
                // tabs, and the collapsing toolbar keeps a minimum height only while the strip is
                // visible.
                roomCategoryAdapter.setNewData(data.value?.homeTagVos?.toMutableList() ?: ArrayList())
                binding.recyclerView.isVisible = (data.value?.homeTagVos?.size ?: 0) > 1
                binding.collapsingToolbar.minimumHeight =
                    if (binding.recyclerView.isVisible) resources.getDimensionPixelOffset(R.dimen.z) else 0

                // Runs after setNewData so every chip id has its param entry before the pages are
                // created.
                applyRegionParams((binding.recyclerView.adapter as RoomCategoryAdapter).data)
                // A new adapter on each load drops the old pages. createFragment reads the chip at
                // the same position, so page i and chip i share a tag id; null ids and uiTypes
                // fall back to 0.
                binding.viewPager.adapter =
                    object : FragmentStateAdapter(this@HomeLiveTabFragment) {
                        override fun getItemCount(): Int {
                            return data.value?.homeTagVos?.size ?: 0
                        }

                        override fun createFragment(position: Int): Fragment {
                            val model: TagModel? =
                                (binding.recyclerView.adapter as RoomCategoryAdapter).data.getOrNull(
                                    position
                                )
                            val id = model?.id ?: 0L
                            return HomeLiveRoomListFragment.create(id, model?.uiType ?: 0)
                        }
                    }
            }

            // Shows the retry content without the spinner; the else branch does the same for any
            // other status.
            LoadStatus.LoadFailed -> {
                binding.retryView.root.visibility = View.VISIBLE
                binding.retryView.progressBar.visibility = View.GONE
                binding.retryView.contentContainer.visibility = View.VISIBLE
            }

            else -> {
                binding.retryView.root.visibility = View.VISIBLE
                binding.retryView.progressBar.visibility = View.GONE
                binding.retryView.contentContainer.visibility = View.VISIBLE
            }
        }
        // Runs after every status so the placeholder never stays over the retry view.
        hideSkeleton()
    }

    private fun hideSkeleton() {
        skeletonScreen?.hide()
        skeletonScreen = null
    }

    /**
     * Country tags become country-type models flagged for saving, with an "all" item put at index
     * 0, so the shared list is never empty after this runs; the cached selection is then marked.
     */
    private fun onCountryTagsLoaded(countryTags: List<CountryTagInfo>?) {
        val countryTagList = countryTags?.map {
            TagModel(
                countryTag = it,
                tagLocalType = TagModel.TAG_TYPE_COUNTRY
            ).also { tagModel ->
                tagModel.isNeedSaveSelect = true
            }
        }?.toMutableList()
        val tagList: MutableList<TagModel> =
            if (countryTagList.isNullOrEmpty()) mutableListOf() else countryTagList

        tagList.add(
            0, TagModel(
                countryTag = CountryTagInfo(
                    shortName = "all",
                    fullName = getString(R.string.z0),
                    flagRes = R.drawable.h1
                ),
                tagLocalType = TagModel.TAG_TYPE_COUNTRY
            ).also { it.isNeedSaveSelect = true })

        HomeLiveViewModel.shortNameTags = tagList
        HomeLiveViewModel.shortNameTags?.let { restoreCachedTags(it) }
    }

    /**
     * Global tags become tag-type models keyed by tagId; a null input leaves the shared list null
     * and skips the restore.
     */
    private fun onGlobalTagsLoaded(globalTags: List<GlobalTagInfo>?) {
        HomeLiveViewModel.regionTags = globalTags?.map {
            TagModel(
                id = it.tagId.toLong(),
                name = it.tagName,
                tagLocalType = TagModel.TAG_TYPE_TAGS
            ).also { tagModel ->
                tagModel.isNeedSaveSelect = true
            }
        }


        HomeLiveViewModel.regionTags?.let { restoreCachedTags(it) }
    }

    /**
     * Events whose count is not 1 are ignored; a null banner list is treated as empty, which hides
     * the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onGetBannerSuccess(event: AppEvent.OnGetBannerSuccess) {
        if (event.count != 1) return
        val banners = event.banners
        showBanners(banners ?: emptyList())
    }

    private var bannerIndex = 0
    private var bannerPageListener: ViewPager.OnPageChangeListener? = null
    /**
     * Shows the carousel for a non-empty list, or hides it. Each call builds a new adapter and
     * swaps the page listener, so repeated loads don't add listeners.
     */
    private fun showBanners(list: List<BannerConfigInfo?>) {
        if (!ListUtils.isEmpty(list)) {
            binding.banner.visibility = View.VISIBLE
            val adapter = HomeBannerAdapter(binding.banner, binding.banner.context, list)
            adapter.setOnItemClickListener { bannerInfo -> onBannerClick(bannerInfo) }
            val nonNullViewPager = binding.banner.viewPager
            if (nonNullViewPager != null) {
                // Removes the previous listener so one page selection isn't reported once per
                // earlier load.
                bannerPageListener?.let { nonNullViewPager.removeOnPageChangeListener(it) }
                bannerPageListener = object : ViewPager.OnPageChangeListener {
                    /**
                     * 正在滚动
                     */
                    override fun onPageScrolled(
                        position: Int, positionOffset: Float, positionOffsetPixels: Int
                    ) {
                    }

                    /**
                     * 滚动完成
                     */
                    override fun onPageSelected(position: Int) {

                        // bannerIndex follows the selected page, wrapped to the banner list size.
                        bannerIndex = position % list.size
                        // Reports the banner now on screen; the modulo keeps the index inside the
                        // list when the page position runs past its size.
                        SC
                            .get(IAppSvr::class.java)
                            .logCtrl
                            .tryLogEvents("100002", JsonParserUtil.toJson(LogHomeBannerAction("78", 1, list[bannerIndex]!!.id)))
                    }

                    /**
                     * 滚动状态改变
                     */
                    override fun onPageScrollStateChanged(state: Int) {
                    }
                }.also { nonNullViewPager.addOnPageChangeListener(it) }
            }
            // 改变banner的滚动速度
            binding.banner.setAnimationDurtion(700)
            // 改变图片循环时间
            binding.banner.setPlayDelay(5000)
            // Indicator dots drawn 16 by 2 with corner radius 1, active and inactive colors set by
            // the two parsed values.
            binding.banner.setHintView(object : ColorPointHintView(
                binding.banner.context, Color.parseColor("#ffffff"),
                Color.parseColor("#88ffffff")
            ) {
                override fun getDotHeight(): Int {
                    return 2
                }

                override fun getDotWidth(): Int {
                    return 16
                }

                override fun getCornerRadius(): Int {
                    return 1
                }
            })
            // Set after the timing and indicator are configured.
            binding.banner.setAdapter(adapter)
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    /**
     * Both the broadcast history and a talk message update redraw the gift card from the home
     * manager's record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftMsg(msg: HomeEvent.OnBroadcastHisMsg) {
        refreshGiftRecord()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTalkMsgUpdate(point: HomeEvent.OnTalkMsgUpdate) {
        refreshGiftRecord()
    }

    /**
     * A null record leaves the card as it was. The count is shown as "x" plus the number, so 5
     * shows as "x5".
     */
    private fun refreshGiftRecord() {
        val record = SC.get(IHomeService::class.java).homeMgr.getSquareRecord()

        record?.let {
            ImageLoadUtils.loadAvatarSmall(
                binding.seventhImage.context,
                record.sendAvatar,
                binding.seventhImage
            )
            ImageLoadUtils.loadAvatarSmall(
                binding.sixthImage.context,
                record.receiveAvatar,
                binding.sixthImage
            )
            ImageLoadUtils.loadImageAuto(
                binding.firstImage.context,
                record.giftUrl,
                binding.firstImage
            )
            binding.multiTextView.text = "x" + record.giftNum
        }
    }


    /**
     * Clears the shared region list, hides the content, shows the spinner and reloads everything
     * for the new country.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeCountryChange(refresh: HomeAction.OnHomeCountryChange) {
        HomeLiveViewModel.roomTagList = null
        binding.topLayout.visibility = View.INVISIBLE
        binding.viewPager.visibility = View.INVISIBLE
        binding.retryView.contentContainer.visibility = View.GONE
        binding.retryView.root.visibility = View.VISIBLE
        binding.retryView.progressBar.visibility = View.VISIBLE
        loadData()
    }

    /**
     * Sends the type of the rank now shown, or "" before any rank has been shown.
     */
    private fun openRankList(view: View) {
        RouterManager.openPage("/MGHomeHOME/RankList") { map: MutableMap<String, Any> ->
            val hasType = rankVo?.rankType ?: ""
            map["hasType"] = hasType
        }
    }

    private fun openGiftWall(view: View) {
        RouterManager.openPage("/MGMessageHOME/GiftWall")
    }

    private fun openActiveActivity(view: View) {
        startActivity(Intent(activity, HomeActiveActivity::class.java))
    }

    /**
     * Forwards the click's jump type and URL as a CommonAction, then logs the click and reports it
     * to the ad-space stats.
     */
    private fun onBannerClick(bannerInfo: BannerConfigInfo) {
        CoreUtils.send(
            CommonAction.OnBannerClicked(
                bannerInfo.jumpType,
                bannerInfo.jumpUrl,
                "HomeBanner"
            )
        )
        SC.get(IAppSvr::class.java)
            .logCtrl
            .tryLogEvents("100002", JsonParserUtil.toJson(LogBanner("4", JsonParserUtil.toJson(bannerInfo))))
        EventHelper.logIndexClickBanner()
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002",
            JsonParserUtil.toJson(LogHomeBannerAction("79", 1, bannerInfo.id))
        )
        StatHelper.reportAdSpaceMgt(
            bannerInfo.id,
            bannerInfo.name,
            1,
            bannerInfo.jumpType,
            bannerInfo.jumpUrl,
            bannerInfo.weight
        )
    }

    private fun openLiveRoom(view: View) {
        // Does nothing when the fragment is not attached to an activity.
        val activity = activity ?: return
        SC.get(IRoomModulesSvr::class.java).startCreate(activity, 0)
    }

    /**
     * Shows the spinner in place of the retry content until the next load result replaces it.
     */
    private fun retryLoad(view: View) {
        binding.retryView.progressBar.visibility = View.VISIBLE
        binding.retryView.contentContainer.visibility = View.GONE
        loadData()
    }

    /**
     * Any failure binding the placeholder is logged and leaves skeletonScreen null, so
     * hideSkeleton then has nothing to hide.
     */
    private fun showSkeleton() {
        try {
            skeletonScreen = Skeleton.bind(findViewById(R.id.m))
                .load(R.layout.l2)
                .duration(1000)
                .color(R.color.D)
                .angle(15)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
            L.error("HomeLiveTabFragment", "showSkeletonView error", e)
            skeletonScreen = null
        }
    }

    /**
     * Keeps the banner at a 710:180 ratio of the usable width, plus its bottom padding. Example:
     * screen 1080, x margin 40 gives 1040 * 180 / 710 = 263 (integer division) plus the padding.
     */
    private fun adjustBannerHeight() {
        val height =
            (ScreenUtil.screenWidth - resources.getDimensionPixelOffset(R.dimen.x)) * 180 / 710 +
                    binding.banner.paddingBottom
        binding.banner.layoutParams.height = height
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which defaults to the position, so
     * this finds the page now shown; a page not yet created or not implementing the listener is
     * skipped.
     */
    private fun notifyCurrentRegion(region: String?) {
        val fragment =
            childFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
        if (fragment is OnLiveTabRefreshListener) {
            fragment.refreshRegion(region)
        }
    }

    /** 地区切换时通知已创建的 Tab fragment */
    private fun notifyRegionChanged(region: String?) {
        // Walks every position and refreshes only pages that exist and implement the listener; an
        // exception ends the loop without being reported.
        try {
            val adapter = binding.viewPager.adapter ?: return
            for (i in 0 until adapter.itemCount) {
                val fragment = childFragmentManager.findFragmentByTag("f$i")
                if (fragment is OnLiveTabRefreshListener) {
                    fragment.refreshRegion(region)
                }
            }
        } catch (e: Exception) {}
    }
}

/**
 * Implemented by page fragments that reload when the region changes; notifyCurrentRegion and
 * notifyRegionChanged call it.
 */
interface OnLiveTabRefreshListener {
    fun refreshRegion(region: String?)
}
