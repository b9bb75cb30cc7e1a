/*
 * Shows a user's titles in a flex grid backed by TitleAdapter, loading them through the view model
 * and reloading them on pull-to-refresh. When hidden, it pauses animations; when shown, it
 * restarts cached ones after 300 ms. onDestroy releases the adapter's caches. Tapping a title
 * opens a web page whose url depends on audit mode and on whether the shown user is the logged-in
 * one.
 */
package com.jaldavia.user.main.title

import androidx.core.view.isVisible
import com.base.core.Constants
import com.base.core.WebUrl
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.user.databinding.UserFragmentInfoTabTitleBinding
import com.jaldavia.user.main.base.BaseUserInfoTabFragment
import com.google.android.flexbox.FlexboxLayoutManager

class TitleTabFragment : BaseUserInfoTabFragment<UserTitleViewModel, UserFragmentInfoTabTitleBinding>(
    UserFragmentInfoTabTitleBinding::inflate
) {
    private val adapter by lazy {
        // Built lazily from the recycler view's context, so the first access must come after the
        // binding exists.
        TitleAdapter(binding.recyclerView.context)
    }

    /** 当前登录用户 UID */
    private val currentUid by lazy {
        // Null when the user service or any link in the profile chain is missing.
        SC.get(IUserService::class.java)?.getProfile()?.userInfo?.uid
    }

    override fun initData() {

        mViewModel.titles.observe(viewLifecycleOwner) { uiData ->
            if (uiData.loadStatus == LoadStatus.Finish) {

                // The empty state shows for both a null list and an empty list.
                binding.clStateEmpty.isVisible = uiData.value.isNullOrEmpty()
                adapter.setNewData(uiData.value)
            }
            // The refresh indicator stops on every emission, not only on Finish.
            binding.refreshLayout.finishRefresh()
        }

        mViewModel.loadUserTitles( userId )
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        adapter.pauseAllViews()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Only views whose entity is still cached restart; the others wait for their own decode.
        binding.recyclerView.postDelayed({ adapter.startCachedViews() }, 300)
    }

    override fun setView() {
        // Only pull-to-refresh is enabled, and all titles arrive in one load.
        binding.refreshLayout.setEnableLoadMore(false)

        binding.recyclerView.layoutManager = FlexboxLayoutManager(binding.recyclerView.context).apply {
            flexDirection = 0
            flexWrap = 1
            justifyContent = 0
            alignItems = 2
        }
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            mViewModel.loadUserTitles( userId )
        }

        adapter.setOnItemClickListener { _, _, position ->
            val activity = activity ?: return@setOnItemClickListener

            val title = adapter.getItem(position) ?: return@setOnItemClickListener

            // In audit mode every tap opens the guest page. Otherwise, the medal-wall host page
            // opens only for the logged-in user's own titles.
            if (Constants.isAuditMode()) {
                CommonWebViewActivity.start(activity, WebUrl.getTitleGuestUrl(userId, title.id))
            } else {
                if (userId != currentUid) {
                    CommonWebViewActivity.start(activity, WebUrl.getTitleGuestUrl(userId, title.id))
                } else {
                    CommonWebViewActivity.start(activity, WebUrl.getMedalWallHostUrl(title.id))
                }
            }
        }
    }
}
