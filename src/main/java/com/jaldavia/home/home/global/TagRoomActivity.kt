/*
 * Shows rooms grouped by tag: a ViewPager holds one TagFilteredRoomListFragment per tag, a title
 * strip above it follows the pager, and a toggled three-column grid overlay offers another way to
 * jump to a tag. The tag list and the preselected id arrive as intent extras from start(). When no
 * list arrives, onCreate asks HomeVM for global tags, and the globalTags observer rebuilds
 * tagInfoList and reruns setView. tagInfoList feeds the pager, the overlay adapter and the
 * selection flags, and page changes keep those flags and the logged selection in step.
 */
package com.jaldavia.home.home.global

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.base.core.utils.ActivityUtils
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.safeEle
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeGlobalTagRoomBinding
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
import com.jaldavia.service.api.home.bean.TagInfo
import com.dalvenix.core.log.L
import java.util.ArrayList
import java.util.LinkedHashMap

class TagRoomActivity : BaseCommonTitleActivity<HomeVM>() {
    override fun getTitleText(): String = getString(R.string.tag_room_title)
    private lateinit var binding: HomeGlobalTagRoomBinding
    /**
     * Tag to preselect. It stays 0 when start() got no positive id, so no entry matches unless a
     * tag has id 0, and the first page opens.
     */
    private var tagId: Int = 0
    /**
     * True while the grid overlay is open; only toggleMoreOption flips it.
     */
    private var moreOptionShown: Boolean = false

    private val tagNames = mutableListOf<String>()
    private var tagInfoList = arrayListOf<TagInfo>()
    private var moreOptionAdapter: MoreOptionTagAdapter? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Page index of the tag whose id equals tagId, set in buildTagNames and opened first by
     * setupPager.
     */
    private var defaultIndex = 0

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.globalTags.observe(this) {
            // A null or empty result leaves tagInfoList empty, and setView then builds a pager
            // with no pages.
            tagInfoList.clear()
            if (!it.isNullOrEmpty()) {
                tagInfoList.clear()
                it.forEachIndexed { index, item ->
                    tagInfoList.add(
                        TagInfo(
                            item.tagId,
                            item.tagName,
                            false,
                            index == defaultIndex
                        )
                    )
                }
            }
            // buildTagNames recomputes the selection flags and defaultIndex from tagId, then
            // setView rebuilds the strip and pager from the new list.
            buildTagNames()
            setView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so tagId, tagInfoList and tagNames are filled
        // before base-class setup starts. A missing id keeps 0 and a missing list keeps the empty
        // default.
        tagId = intent?.getIntExtra(KEY_TAG_ID, tagId) ?: tagId
        tagInfoList = intent?.getParcelableArrayListExtra(KEY_TAG_LIST) ?: tagInfoList
        L.log("", "tagRoomInit? ${tagId} list: ${tagInfoList.size}")
        buildTagNames()
        L.log("", "tagRoomInit? after convert data ${tagId} list: ${tagInfoList.size}")
        super.onCreate(savedInstanceState)
        // No list came with the intent, so tags are fetched, and the globalTags observer finishes
        // the setup when they arrive.
        if (tagInfoList.isEmpty()) {
            L.log("", "tagRoomInit? reqInfo? ${tagInfoList.size}")
            mViewModel.requestGlobalTagInfo()
        }
    }

    override fun shouldRegisterCore(): Boolean {
        return true
    }

    override fun setListener() {
        super.setListener()
        // The icon opens or closes the overlay. The separator and footer are visible only while it
        // is open, so tapping them closes it.
        binding.imageView.onSingleClick { onIndicatorClick(it) }
        binding.separatorView.onSingleClick { onTopMaskClick(it) }
        binding.footerView.onSingleClick { onLayerMaskClick(it) }
    }

    override fun setView() {
        super.setView()
        setupNavigator()
        setupPager()
        ViewDirectionUtils.mirrorViews(binding.headerView)
    }

    override fun getPageView(): View? = HomeGlobalTagRoomBinding.inflate(layoutInflater).also{
        binding = it
    }.root

    /**
     * Marks as selected only the entries whose id equals tagId and records the last such index as
     * defaultIndex; with no match, defaultIndex keeps its earlier value. For tagId 7 and ids [3,
     * 7, 9], the flags become false, true, false and defaultIndex becomes 1. Each non-null name is
     * appended to tagNames.
     */
    private fun buildTagNames() {
        tagInfoList.forEachIndexed { index, item ->
            item.isSelected = if (item.id == tagId) {
                defaultIndex = index
                true
            } else {
                false
            }
            item.name?.also { tagNames.add(it) }
        }
    }

    // 上报当前选中的标签
    private fun notifyTabSelected(position: Int) {
        // Nothing is logged when safeEle yields null for the position, for example on an empty
        // list.
        tagInfoList.safeEle(position)?.also { info ->
            val id = info.id
            SC.get(IAppSvr::class.java).logCtrl.logEventMap("100002", LinkedHashMap<String, Any>().apply {
                put("action", 84)
                put("room_tag", id)
            })
        }
    }

    private fun onIndicatorClick(view: View) {
        toggleMoreOption()
    }

    private fun onTopMaskClick(view: View) {
        toggleMoreOption()
    }

    private fun onLayerMaskClick(view: View) {
        toggleMoreOption()
    }

    private fun toggleMoreOption() {
        // Every caller goes through here, so the icon, the three overlay views and the header
        // visibility follow this one flag.
        moreOptionShown = !moreOptionShown
        binding.imageView.setImageResource(if (moreOptionShown) R.drawable.ic_more_option_shown else R.drawable.ic_more_option_hidden)

        binding.separatorView.vg(moreOptionShown)
        binding.footerView.vg(moreOptionShown)
        binding.recyclerView.vg(moreOptionShown)
        binding.headerView.vg(!moreOptionShown)
        ViewDirectionUtils.mirrorViews(binding.headerView)
        if (moreOptionShown) {
            // The adapter, decoration and grid layout are set up only on the first opening; adding
            // the decoration on each opening would stack the spacing.
            if (moreOptionAdapter == null) {
                moreOptionAdapter = MoreOptionTagAdapter(tagInfoList).apply {
                    setItemClickListener {
                        onMoreOptionTagClicked(it)
                    }
                }
                binding.recyclerView.apply {

                    addItemDecoration(GridSpacingItemDecoration(
                        ResUtils.getDimen(R.dimen.tag_spacing),
                        ResUtils.getDimen(R.dimen.tag_grid_spacing),
                        false
                    ))
                    layoutManager = GridWrapContentLLManager(this@TagRoomActivity, 3)
                    L.log("", "onClickMoreOption set adapter list size: ${tagInfoList.size}")
                    adapter = moreOptionAdapter
                }
            } else {
                // Later openings refresh the grid so that selection flags changed by page swipes
                // show up.
                moreOptionAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun onMoreOptionTagClicked(item: TagInfo?) {
        // Closes the overlay first, then moves the pager to the entry with the same id, which
        // fires onPageSelected. A null item matches no entry and only closes the overlay.
        toggleMoreOption()
        tagInfoList.forEachIndexed { index, item1 ->
            if (item?.id == item1.id) {
                binding.viewPager.currentItem = index
            }
        }
    }

    private fun setupPager() {
        //使用 tagInfoList 作为适配器数据源，每个标签都对应一个片段页
        val fragmentList = mutableListOf<BaseFragmentPageAdapter.PagerContent>()
        tagInfoList.forEach {
            //每个片段页都传入对应的 tag_id
            fragmentList.add(
                BaseFragmentPageAdapter.PagerContent(
                    TagFilteredRoomListFragment::class.java,
                    Bundle().apply { putInt(KEY_TAG_ID, it.id) },
                    "TagFilteredRoomListFragment")
            )
        }
        // setView can run again after the observer delivers tags, so the old listener is removed;
        // otherwise each page change would update flags and log twice.
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        binding.viewPager.adapter =
            BaseFragmentPageAdapter(
                supportFragmentManager, fragmentList)
        // Keeps every tag page alive instead of recreating fragments on swipes.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.viewPager.currentItem = defaultIndex
        // currentItem is set before the listener is attached, so the listener does not report it
        // and the first selection is logged here.
        notifyTabSelected(defaultIndex)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Exactly one flag ends true: position 2 of four tags gives false, false, true,
                // false.
                tagInfoList.forEachIndexed { index, item ->
                    item.isSelected = index == position
                }
                notifyTabSelected(position)
            }

        }.also { pageChangeListener = it })
    }

    private fun setupNavigator() {
        //使用 CommonNavigator 来显示导航指示器
        val commonNavigator = CommonNavigator(this)
        binding.magicIndicator.navigator = commonNavigator
        val simpleNavigatorAdapter =
            SimpleNavigatorAdapter(this, tagNames)
        simpleNavigatorAdapter.setLineHeight(ResUtils.getDimen(R.dimen.indicator_line_height))
        simpleNavigatorAdapter.setLineWidth(ResUtils.getDimen(R.dimen.indicator_line_width))
        simpleNavigatorAdapter.setFirstMargin(ResUtils.getDimen(R.dimen.tag_spacing))
        simpleNavigatorAdapter.setMiddleMargin(ResUtils.getDimen(R.dimen.indicator_middle_margin))
        simpleNavigatorAdapter.setLastMargin(ResUtils.getDimen(R.dimen.tag_spacing))
        commonNavigator.adapter = simpleNavigatorAdapter
        simpleNavigatorAdapter.setOnTitleClickListener { index -> onNavigatorItemClick(index) }
        //使用 ViewPagerHelper.bind() 方法将导航指示器与 ViewPager 进行绑定，
        // 以实现两者的联动效果
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun onNavigatorItemClick(index: Int) {
        // Moving the pager here lets onPageSelected update the flags and log the choice.
        binding.viewPager.currentItem = index
    }

    companion object {

        fun start(context: Context?, tagId: Int?, list: List<TagInfo>?) {
            val bundle = Bundle().also {
                // The id is stored only when positive and the list only when non-empty. For
                // example, start(ctx, 5, emptyList()) stores only id 5, so onCreate fetches the
                // global tags and then preselects the tag with id 5.
                tagId?.takeIf { id -> id > 0 }?.also { id ->
                    it.putInt(KEY_TAG_ID, id)
                }
                list?.takeIf { arr -> arr.isNotEmpty() }?.also { arr ->
                    it.putParcelableArrayList(KEY_TAG_LIST, arr.toCollection(ArrayList()))
                }
            }
            ActivityUtils.startActivity(
                context,
                TagRoomActivity::class.java,
                bundle
            )
        }
        private const val KEY_TAG_ID = "kti"
        private const val KEY_TAG_LIST = "kdt"
    }
}
