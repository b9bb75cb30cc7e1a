/*
 * Shows one page of rooms per country, with a scrolling title indicator and an expandable grid of
 * country tags above the pager. The country list and the preselected short name come from intent
 * extras written by start. When no list arrives, the view model is asked for one, and its observer
 * rebuilds the tags, the indicator and the pager. buildTagList fills countryNames and tagList in
 * the same order as countryTagList, so one index names the same country in the pager, the
 * indicator and the grid. Tapping a title or a grid tag moves the pager, and each page change
 * updates the tag selection flags and logs an event.
 */
package com.jaldavia.home.home.global

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.base.core.utils.ActivityUtils
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.safeEle
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.HomeVM
import com.jaldavia.home.databinding.HomeGlobalCountryRoomBinding
import com.jaldavia.home.home.global.adapter.MoreOptionTagAdapter
import com.jaldavia.mobile.base.BaseFragmentPageAdapter
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.base.activity.BaseCommonTitleActivity
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.SimpleNavigatorAdapter
import com.jaldavia.mobile.utils.ViewDirectionUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.bean.CountryTagInfo
import com.jaldavia.service.api.home.bean.TagInfo
import com.dalvenix.core.log.L

class GlobalCountryRoomActivity : BaseCommonTitleActivity<HomeVM>() {
    /**
     * Assigned only in getPageView; because it is lateinit, reading it before that call throws.
     */
    private lateinit var mBinding: HomeGlobalCountryRoomBinding

    /** 当前选中项 */
    private var selectedIndex = 0

    /** 更多选项是否展开 */
    private var moreOptionExpanded = false
    /**
     * Created on the first expansion and reused afterwards, so the grid's decoration and layout
     * manager are added only once.
     */
    private var moreOptionAdapter: MoreOptionTagAdapter? = null

    /** 国家 */
    private var countrySN = ""
    /**
     * Set either from the intent extra in onCreate or from the view model's countryTags; every
     * list below is derived from it.
     */
    private var countryTagList: List<CountryTagInfo> = ArrayList()

    /** 国家 名字列表 */
    private var countryNames = mutableListOf<String>()

    /** tag 列表 */
    private var tagList = mutableListOf<TagInfo>()

    /** 组装 tag 列表 */
    private fun buildTagList() {
        // Appends to countryNames and tagList without clearing them, so entry i in each list
        // belongs to countryTagList[i].
        countryTagList.forEachIndexed { index, it ->
            val displayName = it?.fullName ?: ""
            countryNames.add(displayName)

            // 当前 item 是否选中
            val isSelected =
                !StrUtils.isEmpty(countrySN) && StrUtils.isEqual(it.shortName, countrySN)
            // If several entries share countrySN, the last one wins; with no match or an empty
            // countrySN, selectedIndex stays 0.
            if (isSelected) selectedIndex = index
            // Example: with five countries and countrySN equal to the fourth one's shortName,
            // selectedIndex becomes 3, that tag is built selected, and only indexes 0 to 2 pass
            // true as the third argument.
            tagList.add(TagInfo(1, displayName, index < 3, isSelected))
        }
    }

    private fun reportCountryClick(position: Int) {
        // The event is logged only when safeEle returns an element; a null shortName is sent as an
        // empty string.
        val currentCountry = safeEle(countryTagList, position)
        currentCountry?.let {
            SC.getService2(IAppSvr::class.java).logCtrl.logEventMap(
                "100002",
                mapOf(
                    "action" to 83,
                    "country" to (it.shortName ?: ""),
                )
            )
        }
    }

    /** 点击更多选项按钮 */
    private fun toggleMoreOptions() {
        // The state flips first, and every step below reads the new value.
        moreOptionExpanded = !moreOptionExpanded
        mBinding.secondImageView.setImageResource(
            if (moreOptionExpanded) {
                R.drawable.m
            } else {
                R.drawable.k
            }
        )
        // The content view, separator and grid are visible together while expanded; imageView is
        // visible only while collapsed.
        mBinding.contentView.vg(moreOptionExpanded)
        mBinding.separatorView.vg(moreOptionExpanded)
        mBinding.recyclerView.vg(moreOptionExpanded)
        mBinding.imageView.vg(!moreOptionExpanded)

        ViewDirectionUtils.instance.mirrorViews(mBinding.imageView)

        if (moreOptionExpanded) {
            if (moreOptionAdapter == null) {
                // The adapter wraps tagList itself, so selection flags changed later by paging
                // appear after notifyDataSetChanged.
                moreOptionAdapter = MoreOptionTagAdapter(tagList)

                // 点击标签
                moreOptionAdapter!!.setItemClickListener { clicked ->
                    // 关闭弹窗
                    toggleMoreOptions()

                    // 设置选中
                    tagList.forEach {
                        // Tags are matched by name, so every tag whose name equals the clicked one
                        // is marked selected.
                        val isSelected = StrUtils.isEqual(clicked?.name, it.name)
                        it.isSelected = isSelected
                        if (isSelected) {
                            // indexOf returns the first position with that name in countryNames,
                            // which shares its order with the pager pages.
                            val currentPosition = countryNames.indexOf(it.name)
                            // If the page changes, onPageSelected runs and resets the flags by
                            // position.
                            mBinding.viewPager.currentItem = currentPosition
                        }
                    }
                }

                // The grid shows three tags per row.
                val spanCount = 3
                mBinding.recyclerView.run {
                    addItemDecoration(
                        GridSpacingItemDecoration(
                            ResUtils.getDimen(R.dimen.b),
                            ResUtils.getDimen(R.dimen.b0),
                            false
                        )
                    )
                    layoutManager = GridWrapContentLLManager(
                        this@GlobalCountryRoomActivity,
                        spanCount
                    )
                    L.a("", "onClickMoreOption set adapter list size: ${tagList.size}")
                    adapter = moreOptionAdapter
                }
            } else {
                // Reopening the grid refreshes it so that it shows flags changed while it was
                // closed.
                moreOptionAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setupPager() {
        // Builds nothing for an empty list; the observer calls it again once data arrives.
        if (countryTagList.isEmpty()) return

        val contentList = mutableListOf<BaseFragmentPageAdapter.PagerContent>()
        countryTagList.forEach {
            val bundle = Bundle().apply {
                // Each page receives its country's shortName under "keySN".
                putString("keySN", it.shortName)
            }
            contentList.add(
                BaseFragmentPageAdapter.PagerContent(
                    CountryFilteredRoomListFragment::class.java,
                    bundle,
                    "CountryFilteredRoomList"
                )
            )
        }

        mBinding.viewPager.adapter = BaseFragmentPageAdapter(
            supportFragmentManager,
            contentList
        )
        // Keeps every page in memory, so the number of live fragments equals the number of
        // countries.
        mBinding.viewPager.offscreenPageLimit = contentList.size

        // The listener is added after this jump, so the initial page is logged explicitly here.
        mBinding.viewPager.currentItem = selectedIndex
        reportCountryClick(selectedIndex)

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Flags are reset by position, which works because tagList and the pages share one
            // order.
            override fun onPageSelected(position: Int) {
                // 设置选中
                tagList.forEachIndexed { index, tagInfo ->
                    val isSelected = index == position
                    tagInfo.isSelected = isSelected
                }

                reportCountryClick(position)
            }
        })
    }

    private fun setupIndicator() {
        // Same empty-list guard as setupPager.
        if (countryTagList.isEmpty()) return

        val commonNavigator = CommonNavigator(this)
        mBinding.magicIndicator.navigator = commonNavigator

        // Titles come from countryNames, so each title lines up with its page by index.
        val simpleNavigatorAdapter = SimpleNavigatorAdapter(this, countryNames)
        simpleNavigatorAdapter.apply {
            setLineHeight(ResUtils.getDimen(R.dimen.w))
            setLineWidth(ResUtils.getDimen(R.dimen.j))

            val normalMargin = ResUtils.getDimen(R.dimen.b)
            val betweenMargin = ResUtils.getDimen(R.dimen.h)
            // Both outer edges use one margin, and the gaps between titles use another.
            setFirstMargin(normalMargin)
            setMiddleMargin(betweenMargin)
            setLastMargin(normalMargin)
        }
        commonNavigator.adapter = simpleNavigatorAdapter

        simpleNavigatorAdapter.setOnTitleClickListener {
            // A title tap only moves the pager; the indicator follows through the binding below.
            mBinding.viewPager.currentItem = it
        }

        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Fires when the country query returns; it replaces the list and rebuilds the tags, the
        // indicator and the pager.
        mViewModel.countryTags.observe(this) {
            countryTagList = it

            // 组装 tag 列表数据
            buildTagList()

            // 指示器设置
            setupIndicator()

            // 房间列表
            setupPager()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read and buildTagList runs before super.onCreate, so the lists are filled
        // before the base class's setup.
        intent?.getStringExtra(KEY_COUNTRY_SN)?.let {
            countrySN = it
        }
        intent?.getParcelableArrayListExtra<CountryTagInfo>(KEY_LIST)?.let {
            countryTagList = it
        }

        // 组装 tag 列表数据
        buildTagList()

        super.onCreate(savedInstanceState)

        // The list is queried only when none came with the intent; mViewModel is used only after
        // super.onCreate.
        if (countryTagList.isEmpty()) {
            // 重新请求
            mViewModel.queryCountryTagsInfo(0)
        }
    }

    override fun setListener() {
        super.setListener()

        // All three views open and close the same panel.
        mBinding.secondImageView.onSingleClick { toggleMoreOptions() }
        mBinding.contentView.onSingleClick { toggleMoreOptions() }
        mBinding.separatorView.onSingleClick { toggleMoreOptions() }
    }

    override fun setView() {
        super.setView()

        // With an empty list both calls return at once, and the observer repeats them after the
        // query.
        setupIndicator()
        setupPager()

        ViewDirectionUtils.instance.mirrorViews(mBinding.imageView)
    }

    override fun getPageView(): View? {
        mBinding = HomeGlobalCountryRoomBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleText(): String {
        return ResUtils.getString(R.string.u)
    }

    companion object {
        // 选中的国家
        private const val KEY_COUNTRY_SN = "keyCountrySN"

        /**
         * 国家 tag列表
         */
        private const val KEY_LIST = "keyList"

        /**
         * 全球国家房间页
         *
         * @param context 上下文
         * @param shortName 国家sn（短名称）
         * @param countryTagList 国家tag列表（用于预设 viewpager）
         */
        fun start(context: Context?, shortName: String?, countryTagList: List<CountryTagInfo>?) {
            // Extras are added only when they are non-empty; otherwise onCreate keeps countrySN as
            // "" and the empty list.
            ActivityUtils.startActivity(context, GlobalCountryRoomActivity::class.java,
                Bundle().apply {
                    if (!StrUtils.isEmpty(shortName)) {
                        putString(
                            KEY_COUNTRY_SN,
                            shortName
                        )
                    }
                    if (!countryTagList.isNullOrEmpty()) {
                        putParcelableArrayList(KEY_LIST, countryTagList as ArrayList<out Parcelable>)
                    }
                }
            )
        }
    }
}
