/*
 * Shows a user's gift collection as a five-column grid, split into lit and unlit gifts. initData
 * observes the view model's illustrated book data and requests it for userId, and showGifts
 * filters each update into the shared adapter. setView sets up the tab bar, the grid and the click
 * routing. Switching tabs refilters the last loaded data and does not reload it.
 */
package com.jaldavia.user.main.collection

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentInfoTabCollectionBinding
import com.jaldavia.user.main.base.BaseUserInfoTabFragment
import com.jaldavia.user.main.gift.BaseGiftAdapter
import com.jaldavia.user.main.gift.GiftTabViewModel
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.ScreenUtil

class CollectionTabFragment :
    BaseUserInfoTabFragment<GiftTabViewModel, UserFragmentInfoTabCollectionBinding>({ inflater, parent, attachToParent ->
        UserFragmentInfoTabCollectionBinding.inflate(
            inflater, parent, attachToParent
        )
    }) {

    // Lazy, so setView, showGifts and the click listener all use this one instance.
    private val adapter by lazy {
        object : BaseGiftAdapter() {
            override fun convertGiftItem(
                helper: BaseViewHolder,
                item: GiftWallModel,
            ) {
                super.convertGiftItem(helper, item)
                // These calls run after the base binding, so the views with ids t5 and u2 stay
                // hidden whatever the base binding set.
                helper.setGone(R.id.t5, false)
                helper.setGone(R.id.u2, false)
            }
        }
    }

    override fun initData() {
        // Every update is shown as the lit list, whichever tab is selected at the time.
        mViewModel.illustratedBookData.observe(viewLifecycleOwner) {
            showGifts(true, it?.toList())
        }
        mViewModel.queryUserIllustratedBookInfo(userId)
    }

    override fun setView() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.tabLayout.tabIndicator.setIndicatorHeight(-2)
        binding.tabLayout.tabIndicator.setIndicatorWidth(-2)
        binding.tabLayout.tabIndicator.setIndicatorWidthOffset(-UIUtil.dip2px(requireContext(), 4.0))
        binding.tabLayout.tabIndicator.setIndicatorHeightOffset(-UIUtil.dip2px(requireContext(), 4.0))
        binding.tabLayout.tabIndicator.setIndicatorStyle(4)
        binding.tabLayout.tabIndicator.setIndicatorDrawable(ResUtils.getDrawable(com.jaldavia.user.R.drawable.v0))
        // The tab bar is only shown on the user's own profile
        val isSelf =
            userId == SC.get(IUserService::class.java).profile?.userInfo?.uid
        // A null profile makes the comparison false, which keeps the tab bar hidden.
        binding.llTab.isVisible = isSelf
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(binding.root.context, 5)
            addItemDecoration(
                GridSpacingItemDecoration(
                    0,
                    UIUtil.dip2px(requireContext(), 8.0),
                    true
                )
            )
            // With no item animator, replacing the list on a tab switch swaps the items without
            // change animations.
            itemAnimator = null
            adapter = this@CollectionTabFragment.adapter
        }
        // Each cell gets a fifth of the screen width minus 20dp and 32dp. On a 1080px screen at
        // density 2 that is (1080 - 40 - 64) / 5, about 195px.
        adapter.gridItemWidth = (
            (ScreenUtil.screenWidth - UIUtil.dip2px(
                requireContext(),
                20.0
            ) - UIUtil.dip2px(requireContext(), 32.0)) / 5
        )
        binding.tabLayout.tabLayoutConfig?.let { config ->
            config.setTabSelectColor(
                ContextCompat.getColor(
                    binding.recyclerView.context,
                    com.jaldavia.user.R.color.a
                )
            )
            config.setTabDeselectColor(
                ContextCompat.getColor(
                    binding.recyclerView.context,
                    com.jaldavia.user.R.color.f
                )
            )
            // Refilters only when the change is not flagged as coming from the user. It uses the
            // cached data and sends no new query.
            config.setOnSelectIndexChange { _, selectIndexList, fromUser, reSelect ->
                if (fromUser.not()) {
                    // The first tab lists the lit gifts, the second the unlit ones
                    val lightTab = selectIndexList.first() == 0
                    showGifts(lightTab, mViewModel.illustratedBookData.value?.toList())
                }
            }
        }
        // Opens the detail page with the profile's uid and the tapped gift's id. A null item at
        // that position opens nothing.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { item ->
                RouterManager.openPage("/MGMine/UserGiftIllustratedDetail") {
                    it["uid"] = userId
                    it["id"] = item.id
                }
            }
        }
    }

    // Keeps only the gifts whose light flag matches. Null data gives a null list, and that shows
    // the empty state, as does a filter that matches nothing.
    private fun showGifts(light: Boolean, data: List<GiftWallModel>?) {
        val result = data?.filter { it.light == light }?.toList()
        adapter.setNewData(result?.toMutableList())
        binding.clStateEmpty.isVisible = result.isNullOrEmpty()
    }
}
