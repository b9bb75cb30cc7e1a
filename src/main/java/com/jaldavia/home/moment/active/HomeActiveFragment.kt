/*
 * Shows banner configs as a vertical list inside a pull-to-refresh layout. The first data observer
 * call and each pull both go through loadData, which queries the view model on a GlobalScope
 * coroutine and posts the result back through mHandler to fill the adapter and stop the refresh.
 * Tapping a row opens a target chosen by its jumpType, then reports the click. The fragment
 * registers with CoreUtils in findView and unregisters in onDestroy, and it keeps the adapter and
 * the running job as shared state.
 */
package com.jaldavia.home.moment.active

import android.view.View
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeVM
import com.jaldavia.home.databinding.HomeFragmentActiveBinding
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.JavaUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActiveFragment : MVVMBaseFragment<HomeVM>() {
    private lateinit var binding: HomeFragmentActiveBinding
    private var adapter: HomeActiveAdapter? = null
    /**
     * Holds the latest load so that a new refresh or onDestroy can cancel it.
     */
    private var loadJob: Job? = null
    override fun getContentView(): View {
        binding = HomeFragmentActiveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
        // Registration enables the @Subscribe handlers; it is paired with CoreUtils.unregister in
        // onDestroy.
        CoreUtils.register(this)
    }

    override fun setView() {
        binding.refreshLayout.setEnableRefresh(true)
        // Only pull-down refresh is enabled because each load fetches the whole list.
        binding.refreshLayout.setEnableLoadMore(false)
        // An empty list builds the adapter and list setup up front, so later loads only swap data.
        setAdapter(ArrayList())
    }

    override fun setListener() {

        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.refreshHomeMgr()
        loadData()
    }

    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
        // Ends the refresh animation on failure; otherwise the layout would stay in its loading
        // state.
        binding.refreshLayout.finishRefresh()
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        binding.refreshLayout.finishRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The GlobalScope job is not bound to this fragment, so a query still running is cancelled
        // here.
        loadJob?.cancel()
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetBannerSuccess(success: HomeEvent.OnGetBannerSuccess) {
        // Intentionally empty.
    }

    private fun setAdapter(data: List<BannerConfigInfo>) {
        // Setup runs once; later calls only call setNewData, so the spacing decoration and click
        // listener are not added twice.
        if (adapter == null) {
            adapter = HomeActiveAdapter(data)
            // 1 = vertical orientation
            binding.activeList.layoutManager =
                    WrapContentLLManager(context, 1)
            binding.activeList.addItemDecoration(
                    SpacesItemDecoration(0, DensityUtil.dp2px(context, 15F)))
            binding.activeList.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position ->
                val bannerConfigInfo = this@HomeActiveFragment.adapter!!.data[position]
                val url = bannerConfigInfo.jumpUrl
                // When jumpUrl is null, navigation is skipped but the click is still reported
                // below.
                if (url != null) {
                    // A jumpType that matches no branch opens nothing.
                    when (bannerConfigInfo.jumpType) {
                        11 -> {
                            RouterManager.routeTo(url)
                        }
                        2 -> { //语音房
                            // For this type, jumpUrl holds a number parsed to Long.
                            com.jaldavia.mobile.CommonConstant.exitRoomWithContext(
                                    context,
                                    JavaUtil.parseLong(bannerConfigInfo.jumpUrl))
                        }
                        3 -> { //h5活动
                            CommonWebViewActivity.start(requireContext(), url)
                            // After the web page opens, an event is logged with the URL serialized
                            // as JSON.
                            SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                                    "100005",
                                    com.dalvenix.core.util.JsonParserUtil.toJson(
                                            com.jaldavia.service.api.app.log
                                                    .LogActiveAction("70", url)))
                        }
                    }

                }

                // Runs for every click, whatever the jumpType and even when jumpUrl is null.
                com.jaldavia.service.api.app.stat.StatHelper.reportAdSpaceMgt(
                        bannerConfigInfo.id,
                        bannerConfigInfo.name,
                        4,
                        bannerConfigInfo.jumpType,
                        bannerConfigInfo.jumpUrl, bannerConfigInfo.weight)
            }
        } else {
            adapter?.setNewData(data)
        }
    }

    private fun loadData() {
        // Cancelling the previous load stops overlapping refreshes from both updating the list.
        loadJob?.cancel()
        loadJob = GlobalScope.launch {
            // launch with no dispatcher runs on Dispatchers.Default, so all view work below is
            // posted to mHandler.
            val data = mViewModel.queryDefaultBannerConfig()
            // An empty result keeps the current list on screen and only ends the refresh and
            // load-more states.
            if (ListUtils.isEmpty(data)) {
                mHandler.post {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                return@launch
            }

            mHandler.post {
                // Null entries are dropped before the list is handed to the adapter.
                setAdapter(data!!.filterNotNull())
                binding.refreshLayout.finishRefresh()
            }
        }
    }
}
