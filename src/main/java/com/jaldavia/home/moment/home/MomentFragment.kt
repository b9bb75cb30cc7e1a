/*
 * Shows one tab of the moment feed and pages posts from MomentPresenter 20 at a time into a
 * MomentAdapter with a banner header. The dynamics list and page counter live on the fragment and
 * survive view recreation, while the binding, adapter and header are rebuilt. Presenter callbacks
 * are ignored unless their tabIndex matches this fragment's type. isRefreshing decides whether a
 * result replaces the list and ends the refresh, or is appended and ends load-more.
 */
package com.jaldavia.home.moment.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.jaldavia.home.databinding.HomeFragmentMomentBaseBinding
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.BellToast

/**
 * Acts as the IMomentView that MomentPresenter reports results to.
 */
class MomentFragment : MVPBaseFragment<IMomentView, MomentPresenter>(), IMomentView {
    /**
     * Stays null until setupRecyclerView first runs, and is reset to null when the view is
     * destroyed.
     */
    private var adapter: MomentAdapter? = null

    /**
     * 加载分页数据
     */
    private var page = 0

    /**
     * headView保存数据
     */
    private var headView: MomentHeadView? = null

    /**
     * Banners are cached because they may arrive before the header exists. setupRecyclerView
     * applies them once it does.
     */
    private var banners: List<BannerConfigInfo>? = null

    /**
     * 默认是刷新数据
     */
    private var isRefreshing = true

    /**
     * 保存数据的集合
     */
    private var dynamics = ArrayList<HomeDynamics>()

    /**
     * 展示Type
     */
    private var type = 1

    /**
     * 加载动态数据
     */
    private fun loadDynamics() {
        // Requests the current page with a page size of 20 for this tab's type.
        presenter.queryDynamics(page, 20, type)
    }

    /**
     * 加载数据完成
     */
    private fun finishLoading() {
        // Ends whichever gesture is active and clears refresh mode, so later results are appended.
        if (isRefreshing) {
            isRefreshing = false
            mBinding.refreshLayout.finishRefresh()
        } else {
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 设置数据
     */
    private fun setupRecyclerView() {
        /**
         * 第一次进来创建，后续添加刷新
         */
        if (adapter == null) {
            // On first use the adapter wraps the fragment's own dynamics list. Later calls only
            // call setNewData(dynamics), which also reattaches the list after showEmptyState
            // swapped in an empty one.
            adapter = MomentAdapter(dynamics)

            /**
             * 先加入Head view
             */
            headView = MomentHeadView(context)
            adapter?.addHeaderView(headView)
            banners?.let { headView?.setBannerView(it) }
            // If posts arrived before the view existed, page is already above zero and the
            // header's content is shown at once.
            if (page > 0) headView?.showContent()

            /**
             * 配置RecyclerView
             */
            mBinding.gridView.layoutManager = WrapContentLLManager(context, RecyclerView.VERTICAL, false)
            // The vertical decoration adds 10 dp converted to pixels.
            mBinding.gridView.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dp2px(BaseApp.gContext, 10.0f)))
            // With no item animator, notifyDataSetChanged after a like or follow update does not
            // animate rows.
            mBinding.gridView.itemAnimator = null
            /**
             * 开启缓存
             */
            mBinding.gridView.setItemViewCacheSize(10)
            /**
             * 设置缓存
             */
            mBinding.gridView.isDrawingCacheEnabled = true
            mBinding.gridView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
            /**
             * 固定大小
             */
            mBinding.gridView.setHasFixedSize(true)
            // The adapter is attached only after all RecyclerView settings are in place.
            mBinding.gridView.adapter = adapter
        } else {
            /**
             * 重新付数据
             */
            adapter?.setNewData(dynamics)
        }
    }

    /**
     * 加载到空数据时候的处理逻辑
     */
    private fun showEmptyState() {
        // The adapter gets a new empty list instead of dynamics, so the fragment's list keeps its
        // contents while nothing is shown.
        headView?.hideContent()
        // Further loading is stopped with the no-more-data state.
        adapter?.setNewData(ArrayList())
        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun findView() {

    }

    /**
     * viewbinding
     */
    private var binding: HomeFragmentMomentBaseBinding? = null
    /**
     * Only valid between getContentView and onDestroyView. Outside that window the non-null
     * assertion throws.
     */
    private val mBinding: HomeFragmentMomentBaseBinding
        get() {
            return binding!!
        }

    override fun getContentView(): View {
        // The binding must be set before setListener and setView use mBinding.
        binding = HomeFragmentMomentBaseBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The tab type defaults to 1 when there are no arguments.
            type = requireArguments().getInt("type")
        }
        /**
         * banner数据加载
         */
        presenter.queryBanner()
        // Both queries start before any view exists. Their results are held in banners, dynamics
        // and page until setView builds the list.
        loadDynamics()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        /**
         * 回收viewbanding
         */
        binding = null
        // Clearing these makes the next view rebuild the adapter and header, while dynamics and
        // page are kept.
        adapter = null
        headView = null
    }

    override fun setListener() {
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(true)
        // Pull-to-refresh goes through dismissLoading, which resets to page 0 in refresh mode.
        mBinding.refreshLayout.setOnRefreshListener { dismissLoading() }
        mBinding.refreshLayout.setOnLoadMoreListener { loadDynamics() }
    }

    override fun setView() {
        // An empty list gets two HomeDynamics() built with no arguments. The adapter draws any
        // item with a dynamicId of zero or less as a placeholder, and the first refresh result
        // clears them.
        if (dynamics.isEmpty()) for (i in 1..2) dynamics.add(HomeDynamics())
        /**
         * 资源数据设置
         */
        setupRecyclerView()
    }

    override fun createPresenter(): MomentPresenter {
        return MomentPresenter()
    }

    /**
     * 加载数据
     */
    override fun showDynamics(dynamicsGot: MutableList<HomeDynamics>, tabIndex: Int) {
        /**
         * 这里的Type对应的tab菜单展示，如果不是就直接跳过
         */
        if (type != tabIndex) return
        /**
         * 如果当前发现数据不为空，处理逻辑
         */
        if (!ListUtils.isEmpty(dynamicsGot)) {
            // Any non-empty result reveals the header content.
            hideHeadLoading()
            // page counts pages received. For example, a first call returning 20 items moves page
            // from 0 to 1 and leaves load-more open, and a next call returning 7 moves page to 2
            // and marks no more data.
            page++
            /**
             * 如果加载的数据没有20个，就直接加入加载完成的逻辑结束END
             */
            if (dynamicsGot.size < 20) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
            /**
             * 如果现在是刷新模式
             */
            if (isRefreshing) {
                // In refresh mode old items and placeholders are removed before the new page is
                // added.
                dynamics.clear()
                /**
                 * 这里需要结束所有加载页面
                 */
                finishLoading()
            }
            // The adapter is created or given the list again after every page.
            dynamics.addAll(dynamicsGot)
            setupRecyclerView()
        } else {
            // The local copy is only read. The field itself is cleared through this.isRefreshing.
            var isRefreshing = isRefreshing
            /**
             * 没有数据，就进行占位显示
             */
            if (isRefreshing) {
                // An empty refresh shows the empty state. An empty load-more only stops further
                // loading.
                showEmptyState()
                this.isRefreshing = false
                mBinding.refreshLayout.finishRefresh()
            } else {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * 隱藏顶部加载的占位
     */
    private fun hideHeadLoading() {
        headView?.showContent()
    }

    /**
     * 加载轮播图的数据
     */
    override fun showBanners(bannerBeans: List<BannerConfigInfo>) {
        banners = bannerBeans
        headView?.setBannerView(bannerBeans)
    }

    override fun showUserState(dynamicId: Long, praiseNum: Int) {
        /**
         * 当前适配器不存在或者当前的新数据集为空直接终止
         */
        val homeDynamicsList = adapter ?: return
        // Does nothing if there is no adapter or its data is empty.
        if (ListUtils.isEmpty(homeDynamicsList.data)) return
        for (dynamics in homeDynamicsList.data) {
            if (dynamics.dynamicId == dynamicId) {
                /**
                 * 将喜欢状态设置为相反
                 */
                dynamics.isHasPraise = !dynamics.isHasPraise
                /**
                 * 总共喜欢的人数，获取新的
                 */
                dynamics.praiseNum = praiseNum
                /**
                 * 更新数据
                 */
                homeDynamicsList.notifyDataSetChanged()
                // Only the first matching dynamicId is toggled and gets the new count.
                return
            }
        }
    }

    /**
     * 刷新数据
     */
    override fun dismissLoading() {
        // Refresh mode plus page 0 makes the next result replace the whole list.
        isRefreshing = true
        page = 0
        loadDynamics()
    }

    /**
     * tab切换了
     */
    override fun onTabChanged(tabIndex: Int) {
        // Only the tab matching this type scrolls to the top and reloads from page 0.
        if (tabIndex == type) {
            /**
             * 回到顶部
             */
            mBinding.gridView.smoothScrollToPosition(0)
            dismissLoading()
        }
    }

    override fun showTip(msg: String?, tabIndex: Int) {
        if (type != tabIndex) return
        // On a failure message, a refresh shows the empty state and a load-more keeps the current
        // items and reveals the header.
        if (isRefreshing) {
            showEmptyState()
        } else {
            hideHeadLoading()
        }
        finishLoading()
        BellToast.show(msg)
    }

    override fun updateFollowState(isFollow: Boolean, uid: Long) {
        // Every post by this uid gets the new follow state, and the list is notified once if at
        // least one matched.
        val homeDynamicsList = adapter!!
        var flag = false
        /**
         * 遍历当前的数据，找共同点
         */
        for (dynamics in homeDynamicsList.data) {
            if (dynamics.uid == uid) {
                dynamics.isHasFollow = isFollow
                /**
                 * 通知刷新
                 */
                flag = true
            }
        }
        if (flag) {
            homeDynamicsList.notifyDataSetChanged()
        }
    }
}
