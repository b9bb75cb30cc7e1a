/*
 * Shows a user's honor tab by loading titles, medals and illustrated-book collection data for one
 * userId into a single header view. setView wires the header and pull-to-refresh, and initData
 * observes the three view-model streams, then starts the first load. Each load resets a shared
 * counter that every observer bumps, so the refresh stops once all three parts report.
 */
package com.jaldavia.user.main.honor

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.user.databinding.UserFragmentInfoTabHonorBinding
import com.jaldavia.user.main.base.BaseUserInfoTabFragment
import com.jaldavia.user.main.gift.GiftTabViewModel
import com.jaldavia.user.main.honor.widget.HonorHeaderView

class HonorTabFragment : BaseUserInfoTabFragment<GiftTabViewModel, UserFragmentInfoTabHonorBinding>(UserFragmentInfoTabHonorBinding::inflate) {

    private var loadCount = 0

    override fun initData() {
        mViewModel.titleData.observe(viewLifecycleOwner) { data ->
            binding.headerView.bindData(HonorHeaderView.HeaderType.TYPE_TITLE, data.value)
            onPartLoaded()
        }
        mViewModel.medalData.observe(viewLifecycleOwner) { data ->
            binding.headerView.bindData(HonorHeaderView.HeaderType.TYPE_MEDAL, data.value)
            onPartLoaded()
        }
        mViewModel.illustratedBookData.observe(viewLifecycleOwner) { data ->
            binding.headerView.bindData(HonorHeaderView.HeaderType.TYPE_COLLECTION, data)
            onPartLoaded()
        }
        loadData()
    }

    private fun loadData() {
        val uid = userId
        // Reset before the three requests so a refresh counts 1, 2, 3 from zero and finishes on
        // the third reply.
        loadCount = 0
        mViewModel.getUserTitles(uid)
        mViewModel.getUserMedal(uid)
        mViewModel.queryUserIllustratedBookInfo(uid)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.headerView.releaseAdapter()
    }

    override fun setView() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.headerView.uid = userId
        // A missing service or profile makes the right side null, so me is false for any non-null
        // userId.
        binding.headerView.me = userId ==
                SC.getService(IUserService::class.java)?.profile?.userInfo?.uid
        binding.headerView.fragmentManager = childFragmentManager
        binding.headerView.observeLifecycle(viewLifecycleOwner)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    // Title, medal and collection each report once; the refresh ends after all three.
    private fun onPartLoaded() {
        // Exact equality means a fourth report before the next reset does not finish the refresh
        // again.
        if (++loadCount == 3)
            binding.refreshLayout.finishRefresh()
    }
}
