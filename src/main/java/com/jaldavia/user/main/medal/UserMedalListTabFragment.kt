/*
 * Shows one user's medals as a three-column grid inside a pull-to-refresh layout. initData
 * subscribes to the view model's medal data and starts a load. Each emission passes through
 * onMedalsChanged, which rebuilds the header and list only once loading has finished, and which
 * stops the refresh animation on every emission. Tapping any medal opens the medal wall page: in a
 * full activity for the profile owner and in a dialog for visitors.
 */
package com.jaldavia.user.main.medal

import android.view.LayoutInflater
import android.view.View
import com.base.core.WebUrl
import com.base.core.medal.bean.Medal
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.web.BaseWebViewDialogFragment
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.user.R
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserFragmentInfoTabMedalBinding
import com.jaldavia.user.main.base.BaseUserInfoTabFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.pelridor.xchat_framework.util.ScreenUtil

class UserMedalListTabFragment :
    BaseUserInfoTabFragment<UserVM, UserFragmentInfoTabMedalBinding>(UserFragmentInfoTabMedalBinding::inflate) {
    private val medalAdapter by lazy { MedalAdapter() }
    private val headerView by lazy {
        // Inflated once, with recyclerView only supplying layout params, and reused across every
        // reload.
        LayoutInflater.from(binding.recyclerView.context).inflate(R.layout.R0, binding.recyclerView, false)
    }

    override fun initData() {
        mViewModel.getMedals().observe(viewLifecycleOwner) {
            onMedalsChanged(it as UiData<List<Medal>>)
        }
        mViewModel.loadUserMedals(userId)
    }

    private fun onMedalsChanged(data: UiData<List<Medal>>) {
        // 去除老的头部
        if (headerView.parent != null) {
            // A view can have only one parent, so the header is detached before it is added again
            // below.
            medalAdapter.removeHeaderView(headerView)
        }
        // Any other status leaves the list and the empty state untouched and only stops the
        // refresh indicator.
        if (data.loadStatus == LoadStatus.Finish) {
            if (!data.value.isNullOrEmpty()) {
                // 添加头部
                binding.clStateEmpty.visibility = View.GONE
                medalAdapter.addHeaderView(headerView)
            } else {
                binding.clStateEmpty.visibility = View.VISIBLE
            }
            // An empty or null list clears the adapter while the empty state is shown.
            medalAdapter.setNewData(data.value)
        }
        binding.refreshLayout.finishRefresh()
    }

    override fun setView() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = GridWrapContentLLManager(binding.recyclerView.context, SPAN_COUNT)
        binding.recyclerView.adapter = medalAdapter
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                UIUtil.dip2px(binding.recyclerView.context, HORIZONTAL_SPACE_DP.toDouble()),
                UIUtil.dip2px(binding.recyclerView.context, VERTICAL_SPACE_DP.toDouble()),
                false,
            ),
        )

        // Screen width minus 104 dp, split across three columns with integer division. For
        // example, 1080 px at density 3 gives (1080 - 312) / 3 = 256 px per cell.
        val width = (ScreenUtil.screenWidth - UIUtil.dip2px(binding.recyclerView.context, 104.0)) / 3
        medalAdapter.setItemWidth(width)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        medalAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh simply reloads the medals; the layout argument is unused, and the spinner
        // stops in onMedalsChanged.
        mViewModel.loadUserMedals(userId)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped view and position are not used, so every item opens the same wall.
        val userModel = SC.getService(IUserService::class.java)
        // A missing service, profile or user info makes the left side null, so a viewer with a
        // non-null userId is sent down the visitor path.
        val myself = userModel?.profile?.userInfo?.uid == userId
        if (myself) {
            SC.getService(IAppSvr::class.java).logCtrl.logEvents(
                "100006",
                BaseLogAction.toJson("137")
            )
            CommonWebViewActivity.start(requireActivity(), WebUrl.getMedalWallHostUrl())
        } else {
            // 访客查看勋章墙
            SC.getService(IAppSvr::class.java).logCtrl.logEvents(
                "100006",
                BaseLogAction.toJson("138")
            )
            // The dialog height is 600 dp converted to pixels, and the guest URL carries the
            // viewed user's id.
            BaseWebViewDialogFragment.show(
                requireActivity().supportFragmentManager,
                WebUrl.getMedalWallGuestUrl(userId.toString()),
                UIUtil.dip2px(binding.root.context, 600.0)
            )
        }

    }

    companion object {
        /**
         * The spacing values are in dp and are converted to pixels in setView.
         */
        private const val SPAN_COUNT = 3
        private const val HORIZONTAL_SPACE_DP = 15
        private const val VERTICAL_SPACE_DP = 32
    }
}
