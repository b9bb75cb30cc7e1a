/*
 * Builds the moment find page: a banner carousel, a two-column hot topic grid and a three-tab
 * pager of MomentFragment pages. When its view is created, the fragment asks MomentFindPresenter
 * for banners and hot topics. It asks again for topics, throttled, whenever it becomes visible,
 * and the results come back through the IFindView callbacks. A skeleton placeholder covers the
 * page from setView until the first showBanners call. The visible flag, set by onSupportVisible
 * and onSupportInvisible, gates banner impression logging, and onDestroyView clears the skeleton
 * and topic adapter so a recreated view rebuilds them.
 */
package com.jaldavia.home.moment.find

import android.os.Bundle
import android.view.View
import com.base.core.home.TabInfo
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentMomentFindBinding
import com.jaldavia.home.moment.find.moment.MomentFragment
import com.jaldavia.home.moment.find.topic.MomentTopicSquareActivity
import com.jaldavia.home.moment.find.topic.detail.TopicDetailActivity
import com.jaldavia.mobile.base.BaseFragmentPageAdapter
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.banner.CommonBannerAdapter
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.skeleton.Skeleton
import com.lib.skeleton.SkeletonScreen
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ListUtils
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

class MomentFindFragment : MVPBaseFragment<IFindView, MomentFindPresenter>(), IFindView {
    /**
     * Set in getContentView; every other method that touches views assumes that has already run.
     */
    private lateinit var binding: HomeFragmentMomentFindBinding
    /**
     * Null when no skeleton is showing or binding it failed, which makes hideSkeleton a no-op.
     */
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Epoch millis of the last hot topic query; starting at 0 means the first refreshHotTopics
     * call always queries.
     */
    private var lastQueryTime: Long = 0
    /**
     * Created on the first showTopics call and reused afterwards; null means the grid has not been
     * set up for the current view.
     */
    private var topicAdapter: MomentTopicAdapter? = null
    private var visible = true

    override fun createPresenter(): MomentFindPresenter {
        return MomentFindPresenter()
    }

    private fun hideSkeleton() {
        skeletonScreen?.hide()
        skeletonScreen = null
    }

    private fun refreshHotTopics() {
        val curTime = System.currentTimeMillis()
        // Query the hot topics at most once every five minutes
        if (curTime - lastQueryTime > 5 * 60 * 1000) {
            // The time is stamped before the query, so a failed query also waits out the window;
            // e.g. a call 120000 ms after the last one is skipped, while one at 300001 ms queries
            // again.
            lastQueryTime = curTime
            presenter.queryHotTopicList()
        }
    }

    override fun updateEmptyState() {
        val adapter = topicAdapter

        // Hides the topic section when no adapter exists yet or it holds no items, e.g. after a
        // failed first query or a country change that cleared the list.
        if (null == adapter || ListUtils.isListEmpty(adapter.data)) {
            binding.relativeLayout.visibility = View.GONE
            return
        }

        binding.relativeLayout.visibility = View.VISIBLE
    }

    //region Override
    override fun getContentView(): View {
        binding = HomeFragmentMomentFindBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the skeleton and topic adapter, which were bound to views that no longer exist.
        hideSkeleton()
        topicAdapter = null
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        visible = false
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        refreshHotTopics()
        visible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both queries are answered asynchronously through presenter events that call showTopics
        // and showBanners.
        refreshHotTopics()
        presenter.queryMomentBanner()
    }

    override fun setListener() {
        binding.linearLayout.setOnClickListener(::onTopicSquareClick)
    }

    override fun setView() {
        showSkeleton()
        // Tab ids 1, 2 and 3 become each page's type argument in setupPager, so their order here
        // is the pager order.
        setupIndicator(mutableListOf<TabInfo>().apply {
            add(TabInfo(1, ResUtils.getText(R.string.N1)))
            add(TabInfo(2, ResUtils.getText(R.string.X1)))
            add(TabInfo(3, ResUtils.getText(R.string.d)))
        })

        ImageUtil.loadImageCore(
            requireContext(),
            R.drawable.X,
            binding.imageView,
            LanguageHelper.isAr
        )
    }
    //endregion

    private fun selectPagerItem(position: Int) {
        binding.viewPager.currentItem = position
    }

    private fun setupIndicator(typedInfo: List<TabInfo>) {
        val commonNavigator = CommonNavigator(context)
        // Tapping a tab moves the pager; ViewPagerHelper.bind below carries pager scrolling back
        // to the indicator.
        commonNavigator.adapter = HomeFindIndicatorAdapter(context, typedInfo).apply {
            setOnItemSelectListener(::selectPagerItem)
        }
        binding.magicIndicator.navigator = commonNavigator
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        setupPager(typedInfo)
    }

    private fun setupPager(typedInfo: List<TabInfo>) {
        // Creates one MomentFragment page per tab, each given the tab id under "type" and the tag
        // "MomentFragment" plus that id, e.g. "MomentFragment2".
        val contents = mutableListOf<BaseFragmentPageAdapter.PagerContent>().apply {
            typedInfo.forEach {
                val bundle = Bundle().apply {
                    putInt("type", it.id)
                }

                @Suppress("DEPRECATION")
                add(
                    BaseFragmentPageAdapter.PagerContent(
                        MomentFragment::class.java,
                        bundle,
                        "MomentFragment" + it.id
                    )
                )
            }
        }

        binding.viewPager.adapter = BaseFragmentPageAdapter(childFragmentManager, contents)
        // Keeping as many offscreen pages as there are tabs (3 here) keeps every tab's fragment
        // alive while swiping.
        binding.viewPager.offscreenPageLimit = contents.size
    }

    private fun showSkeleton() {
        try {
            // The skeleton covers the view with id L3; any exception leaves skeletonScreen null,
            // so the page simply shows without a placeholder.
            skeletonScreen = Skeleton.bind(findViewById(R.id.L3))
                .load(R.layout.n2)
                .duration(1000)
                .color(R.color.D)
                .angle(15)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
            L.g("MomentFindFragment", "showSkeletonView error", e)
            skeletonScreen = null
        }
    }

    //region IFindView
    override fun showBanners(banners: List<BannerConfigInfo>) {
        // An empty list hides the carousel; the presenter relies on this when it clears banners
        // after a country change.
        if (!ListUtils.isListEmpty(banners)) {
            binding.main.visibility = View.VISIBLE
            binding.main.addBannerLifecycleObserver(activity)
            binding.main.setLoopTime(5 * 1000L)
            binding.main.setScrollTime(800)
            val bannerAdapter = CommonBannerAdapter(banners, activity)
            bannerAdapter.setOnBannerListener(OnBannerListener<BannerConfigInfo> { data, index ->
                onBannerClick(banners, data, index)
            })
            binding.main.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Logs a banner impression (action 111) for the selected page only while the
                    // fragment is visible, reading the id from the same banners list the adapter
                    // shows.
                    if (this@MomentFindFragment.visible) {
                        (SC.get(IAppSvr::class.java)).logCtrl.logEventMap(
                            "100002", mutableMapOf<String, Any>().apply {
                                put("action", 111)
                                put("banner_id", banners[position].id)
                                put("banner_type", 1)
                            }
                        )
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            binding.main.adapter = bannerAdapter
            binding.main.start()
        } else {
            binding.main.visibility = View.GONE
        }
        // Only this callback removes the skeleton, and it does so in both branches, so the
        // placeholder stays until a banner response, even an empty one, arrives.
        hideSkeleton()
    }

    override fun showTopics(topicInfos: List<HomeTopicInfo>) {
        // The first call builds the two-column grid, spacing and click handler, and later calls
        // swap the data into the existing adapter. Because onDestroyView nulls the adapter, a
        // recreated view goes through the setup branch again.
        if (null == topicAdapter) {
            topicAdapter = MomentTopicAdapter(topicInfos).apply {
                setOnItemClickListener(::onTopicItemClick)
            }

            binding.recyclerView.layoutManager =
                GridWrapContentLLManager(requireContext(), 2)
            binding.recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    ResUtils.getDimen(R.dimen.b),
                    ResUtils.getDimen(R.dimen.q),
                    false
                )
            )
            binding.recyclerView.adapter = topicAdapter
        } else {
            topicAdapter?.setNewData(topicInfos)
        }
    }
    //endregion

    private fun onTopicItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Assumes every item in the tapped adapter is a HomeTopicInfo; opens its detail page, then
        // logs action 108 with the topic id.
        val item = adapter.data[position] as HomeTopicInfo
        TopicDetailActivity.start(requireContext(), item.id)
        (SC.get(IAppSvr::class.java)).logCtrl.logEventMap(
            "100002", mutableMapOf<String, Any>().apply {
                put("action", 108)
                put("moment_topic_id", item.id)
            }
        )
    }

    private fun onTopicSquareClick(view: View) {
        MomentTopicSquareActivity.start(requireContext())
    }

    companion object {
        /**
         * Needs no fragment state; the banner listener lambda supplies the full banner list, the
         * clicked item and its index.
         */
        private fun onBannerClick(
            datas: List<BannerConfigInfo>,
            data: BannerConfigInfo,
            position: Int
        ) {
            val jumpUrl = data.jumpUrl
            // Banners without a jump URL still log the click and report to StatHelper; they just
            // navigate nowhere.
            if (jumpUrl != null) {
                RouterManager.routeTo(jumpUrl)
            }
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100002", mutableMapOf<String, Any>().apply {
                    put("action", 112)
                    put("banner_id", datas[position].id)
                    put("banner_type", 1)
                }
            )
            StatHelper.reportAdSpaceMgt(
                data.id,
                data.name,
                14,
                data.jumpType,
                data.jumpUrl,
                data.weight
            )
        }
    }
}
