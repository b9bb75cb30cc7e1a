/*
 * Hosts a pull-to-refresh screen with a collapsing header above a ViewPager2 of game pages.
 * setView sizes the header, styles the tab bar and wires pull-to-refresh, leaving the tab bar
 * hidden. initData observes the view model's last-game-winner data; each emission calls setupTabs,
 * which installs either a two-page tabbed adapter or a single live-game page. In audit mode no
 * query is sent and the single-page layout is set straight away. A pull re-queries the winner and
 * forwards the refresh to the visible page if it implements OnGameRefreshListener.
 */
package com.jaldavia.home.home.game

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.base.core.Constants
import com.base.core.utils.ResUtils
import com.base.core.utils.setMargin
import com.base.core.utils.setPadding2
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentTabGameBinding
import com.jaldavia.home.home.hall.game.HomeLiveGameFragment
import com.jaldavia.home.home.hall.live.widget.ViewPager2Delegate
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.xchat_framework.util.ScreenUtil

class HomeGameTabFragment :
    AbsFragment<HomeVM, HomeFragmentTabGameBinding>(HomeFragmentTabGameBinding::inflate) {
    private var pageCount = 2

    /**
     * Pages implement this to be told when the user pulls to refresh; pages that don't implement
     * it are skipped.
     */
    interface OnGameRefreshListener {
        fun onRefresh()
    }

    override fun setView() {
        // Posted so it runs after layout, when frameLayout.height is measured: with a 24px status
        // bar and a 56px frame, the frame gets 24px top padding and the coordinator a top margin
        // of 80px.
        binding.textView.post {
            val height = ImmersionBar.getStatusBarHeight(this@HomeGameTabFragment)
            binding.frameLayout.setPadding2(top = height)
            binding.coordinatorLayout.setMargin(top = height + binding.frameLayout.height)
        }
        binding.refreshLayout.setEnableLoadMore(false)
        val tabLayout = binding.tabLayout
        // Width is half of the screen width minus dimension K, so a 1080px screen with K of 40px
        // gives a 520px indicator.
        tabLayout.tabIndicator.setIndicatorWidth(
            (ScreenUtil.screenWidth - tabLayout.resources.getDimensionPixelOffset(R.dimen.K)) / 2
        )
        tabLayout.tabIndicator.setIndicatorHeight(tabLayout.resources.getDimensionPixelOffset(R.dimen.r))
        tabLayout.tabIndicator.setIndicatorDrawable(ResUtils.getDrawable(R.drawable.Z0))
        tabLayout.tabIndicator.setIndicatorStyle(4)
        tabLayout.configTabLayoutConfig {
            setTabSelectColor(ContextCompat.getColor(binding.tabLayout.context, R.color.F))
            setTabDeselectColor(ContextCompat.getColor(binding.tabLayout.context, R.color.G))
            setTabEnableTextColor(true)
            setTabEnableGradientColor(true)
            setTabEnableTextBold(true)
        }
        // Stays hidden until setupTabs decides whether two tabs are shown.
        binding.tabLayout.visibility = View.GONE
        tabLayout.setupViewPager(
            ViewPager2Delegate(binding.viewPager, binding.tabLayout),
        )
        // The winner query is skipped in audit mode, matching initData.
        binding.refreshLayout.setOnRefreshListener {
            if (!Constants.isAuditMode) mViewModel.queryLastGameWinner()
            (
                binding.viewPager.getCurrentItem()
            ).also { item ->
                (childFragmentManager.findFragmentByTag("f$item") as? OnGameRefreshListener)
                    ?.onRefresh()
            }
        }
        // 禁用 ViewPager2 内部 RecyclerView 的嵌套滚动
        getPagerRecyclerView(binding.viewPager)?.isNestedScrollingEnabled = false
    }

    override fun initData() {
        // Every emission installs a new adapter, so the pages are recreated each time; the
        // top-winner view shows only when ifGameWhite is true and lastTopWinner is non-null.
        mViewModel.lastGameWinner.observe(viewLifecycleOwner) {
            if(it.ifGameWhite){
                setupTabs(true)
            }else{
                setupTabs(false)
            }
            binding.winnerTopView.visibility =
                if (!it.ifGameWhite || it.lastTopWinner == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.winnerTopView.setData(it)
        }
        if (!Constants.isAuditMode) {
            mViewModel.queryLastGameWinner()
        } else {
            setupTabs(false)
        }
    }

    /**
     * 配置 Tab 和 ViewPager 的显示方式
     * @param showTabBar 是否显示上方的 Tab 切换栏
     */
    private fun setupTabs(showTabBar: Boolean) {
        if (showTabBar) {
            // 正常模式：显示两个 Tab
            pageCount = 2
            binding.tabLayout.visibility = View.VISIBLE
            // Bound to this fragment, so pages are child fragments; position 0 is HomeGameFragment
            // and position 1 is HomeLiveGameFragment.
            binding.viewPager.setAdapter(object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment {
                    return if (position == 0) HomeGameFragment() else HomeLiveGameFragment()
                }
            })
            // 设置折叠时的最小高度
            binding.collapsingToolbar.minimumHeight = resources.getDimensionPixelOffset(R.dimen.J)
        } else {
            // 精简模式：仅显示直播游戏列表
            pageCount = 1
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.setAdapter(object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = 1

                override fun createFragment(position: Int): Fragment {
                    return HomeLiveGameFragment()
                }
            })
            // 精简模式下不保留最小高度
            binding.collapsingToolbar.minimumHeight = 0
        }
    }

    /**
     * Stops the refresh indicator started by a pull; nothing in this class calls it.
     */
    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * 获取 ViewPager2 内部的 RecyclerView
     */
    fun getPagerRecyclerView(viewPager2: ViewPager2): RecyclerView? {
        // Returns null when the first child is not a RecyclerView or when reading it throws.
        return try {
            viewPager2.getChildAt(0) as? RecyclerView
        } catch (e: Exception) {
            null
        }
    }
}
