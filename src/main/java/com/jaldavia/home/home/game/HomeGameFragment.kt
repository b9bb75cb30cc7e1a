/*
 * Hosts the home game grid inside a HomeGameTabFragment. It asks HomeVM for the game list and
 * messages on first lazy display and on every refresh, then renders the list when homeGames emits.
 * Each emission either builds the adapter, a three-column layout and spacing, or swaps new data
 * into the existing adapter, and then tells the parent tab to stop refreshing. A free-game bus
 * event redraws the banner adapter. The binding lives from getContentView until onDestroyView, and
 * CoreUtils registration is paired across findView and onDestroyView.
 */
package com.jaldavia.home.home.game

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.base.core.base.LiveDataBus
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentGameBinding
import com.jaldavia.home.home.hall.live.widget.GridSpacingItemDecoration
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.banner.CommonGameBannerAdapter
import com.jaldavia.service.api.home.bean.HomeGame
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.CoreUtils

class HomeGameFragment : MVVMBaseFragment<HomeVM>(), HomeGameTabFragment.OnGameRefreshListener {
    private var binding: HomeFragmentGameBinding? = null
    private var adapter: HomeGameAdapter? = null
    private var bannerAdapter: CommonGameBannerAdapter? = null
    override fun getContentView(): View {
        binding = HomeFragmentGameBinding.inflate(layoutInflater)
        return getBinding().root
    }

    private fun getBinding(): HomeFragmentGameBinding {
        // This throws if called before getContentView or after onDestroyView has cleared the
        // binding.
        return binding!!
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Results come back through the observers set up in initDataObserver.
        mViewModel.bindGameList()
        mViewModel.queryGameMessage()
    }

    override fun onRefresh() {
        mViewModel.bindGameList()
        mViewModel.queryGameMessage()
        // Unlike the first lazy load, a refresh also calls queryGameFreeData.
        mViewModel.queryGameFreeData()
    }

    override fun setView() {
    }

    override fun setListener() {
    }

    override fun initDataObserver() {
        // finishRefresh runs even when the list is null, so the parent's refresh indicator stops
        // in both cases.
        mViewModel.homeGames.observe(this) { homeGames ->
            homeGames?.let { setAdapter(it) }
            (parentFragment as? HomeGameTabFragment)?.finishRefresh()
        }
        // The event's payload isn't read; nothing happens while bannerAdapter is null.
        LiveDataBus.with("UPDATE_FREE_GAME_DATA").observe(this) { freeGameAdList ->
            bannerAdapter?.notifyDataSetChanged()
        }
    }

    override fun findView() {
        CoreUtils.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws until a new view is inflated.
        binding = null
        CoreUtils.unregister(this)
    }

    private fun setAdapter(homeGameList: List<HomeGame>) {
        // Setup happens only for the first list, so the layout manager and item decoration are
        // added once; later lists reuse the same adapter.
        if (adapter == null) {
            adapter = HomeGameAdapter(homeGameList)
            val linearLayoutManager = GridWrapContentLLManager(context, 3)
            getBinding().recyclerView.layoutManager = linearLayoutManager
            getBinding().recyclerView.adapter = adapter
            //设置每段距离
            val space = resources.getDimensionPixelOffset(R.dimen.b)
            val verSpace = resources.getDimensionPixelOffset(R.dimen.Y)
            // With space 8 and verSpace 12, the Rect is (8, 12, 8, 12): side gaps come from space
            // and top and bottom gaps from verSpace.
            val left = Rect(space, verSpace, space, verSpace)
            getBinding().recyclerView.addItemDecoration(GridSpacingItemDecoration(left, false))
        } else {
            adapter!!.setNewData(homeGameList)
        }
    }
}
