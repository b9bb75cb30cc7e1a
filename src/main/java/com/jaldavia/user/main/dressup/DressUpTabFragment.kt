/*
 * Shows a user's dress-up items in a five-column grid with category tabs, an empty-state view and
 * two buttons that open the shop. initData observes the view model's dressUpData and then asks it
 * to load for userId. Each response is handed to the adapter, whose callback reports whether
 * anything is shown and so toggles clStateEmpty. Picking a different tab filters the adapter by
 * tab index, and the empty state is updated through a callback in the same way.
 */
package com.jaldavia.user.main.dressup

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.base.core.Constants
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.gift.bean.DressUpRsp
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentInfoTabDressUpBinding
import com.jaldavia.user.main.base.BaseUserInfoTabFragment
import com.jaldavia.user.main.gift.GiftTabViewModel
import com.pelridor.xchat_framework.util.ScreenUtil

class DressUpTabFragment : BaseUserInfoTabFragment<GiftTabViewModel, UserFragmentInfoTabDressUpBinding>(UserFragmentInfoTabDressUpBinding::inflate) {

    /**
     * Lazy, so the instance attached to the RecyclerView in setView is the same one that data and
     * tab callbacks later update.
     */
    private val adapter: DressUpGiftAdapter by lazy { DressUpGiftAdapter() }

    override fun initData() {
        // Bound to viewLifecycleOwner, so updates stop being delivered once the fragment's view is
        // destroyed.
        mViewModel.dressUpData.observe(viewLifecycleOwner, Observer(::onDressUpData))
        mViewModel.loadDressUp(userId)
    }

    override fun setView() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.tabLayout.tabIndicator.apply {
            setIndicatorWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            setIndicatorHeight(UIUtil.dip2px(requireContext(), 3.0))
            setIndicatorDrawable(ResUtils.getDrawable(R.drawable.dress_up_tab_indicator))
            setIndicatorStyle(2)
        }

        ImageUtil.loadImage(requireContext(), R.drawable.dress_up_header, binding.imageView)

        // Column count, shared by the layout manager and the cell-width calculation below.
        val span = 5
        binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, span)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(0, UIUtil.dip2px(requireContext(), 8.0), true))
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Cell width is the screen width minus 20dp and 32dp, split into five with integer
        // division. Example: a 1080px screen at density 3 gives (1080 - 60 - 96) / 5 = 184px.
        adapter.gridItemWidth = (ScreenUtil.screenWidth - UIUtil.dip2px(requireContext(), 20.0) - UIUtil.dip2px(requireContext(), 32.0)) / span

        binding.tabLayout.tabLayoutConfig?.let {
            val context = binding.recyclerView.context
            it.setTabSelectColor(ContextCompat.getColor(context, R.color.tab_select_text))
            it.setTabDeselectColor(ContextCompat.getColor(context, R.color.tab_deselect_text))
            // Only the selected index list and the reselect flag are used; the other two callback
            // arguments are ignored.
            it.setOnSelectIndexChange { _, selectIndexList, reselect, _ ->
                onTabSelectChanged(selectIndexList, reselect)
            }
        }

        binding.clMall.onSingleClick { onMallClick(it) }
        binding.clVip.onSingleClick { onVipClick(it) }
    }

    private fun onDressUpData(resp: DressUpRsp) {
        // In audit mode the response is never passed to the adapter, so the grid keeps its
        // previous contents and only the empty view is shown.
        if (Constants.isAuditMode()) {
            binding.clStateEmpty.visibility = View.VISIBLE
            return
        }

        // The adapter decides emptiness and reports it through the callback; the fragment only
        // mirrors it in clStateEmpty.
        adapter.setGiftData(resp) { isEmpty ->
            updateEmptyState(isEmpty)
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        binding.clStateEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun onTabSelectChanged(selectIndexList: List<Int>, reselect: Boolean) {
        // Tapping the tab that is already selected does not filter again.
        if (!reselect) {
            // Expects at least one selected index; the first one is taken as the category
            // position.
            val position = (selectIndexList.first() as Number).toInt()
            adapter.filterByCategory(position) { isEmpty ->
                updateEmptyStateAfterLoad(isEmpty)
            }
        }
    }

    private fun updateEmptyStateAfterLoad(isEmpty: Boolean) {
        binding.clStateEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun onMallClick(v: View) {
        // Logs a click event before opening the shop; the mall and VIP buttons differ only in the
        // action value and in the shop type passed on.
        SC.getService(IAppSvr::class.java).logCtrl.logEventMap("100005", mapOf("action" to 255))
        ShopActivity.startWithType(activity, 3)
    }

    private fun onVipClick(v: View) {
        SC.getService(IAppSvr::class.java).logCtrl.logEventMap("100005", mapOf("action" to 256))
        ShopActivity.startWithType(context, 4)
    }
}
