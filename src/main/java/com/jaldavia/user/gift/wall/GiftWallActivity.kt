/*
 * Shows one user's gift wall: a header with nickname, experience, ranks, avatar and a lit-gift
 * progress bar, above a two-tab pager of gift fragments. findView reads the user id from the "id"
 * intent extra, and initDataObserver needs it to ask GiftTabViewModel to load the collection
 * state. Each value the view model posts to giftWallInfoData fills the header. It is also
 * forwarded to whichever tab fragments already exist and implement OnWallBaseInfoFetchListener,
 * and fragments can read the latest value through getWallInfo. The header icons open web pages,
 * and the cup icon and tab switches also log events.
 */
package com.jaldavia.user.gift.wall

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.WebUrl
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.gift.bean.GiftWallInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityGiftWallBinding
import com.jaldavia.user.main.gift.GiftTabViewModel
import com.jaldavia.user.widget.CustomDslTabLayout

@Route(path = "/MGMine/GiftWall")
class GiftWallActivity : MVVMBaseActivity<GiftTabViewModel>() {

    /**
     * Tab fragments implement this to receive the header's GiftWallInfo. bindWallInfo calls it on
     * the fragments found at positions 0 and 1.
     */
    interface OnWallBaseInfoFetchListener {
        fun onWallInfoFetched(wallInfo: GiftWallInfo)
    }

    /**
     * A missing extra gives 0, not null. It stays null only when there is no intent, and then no
     * load is started.
     */
    private var userId: Long? = null

    private lateinit var binding: UserActivityGiftWallBinding

    override fun findView() {
        userId = intent?.getLongExtra("id", 0)
    }

    override fun getContentView(): View {
        binding = UserActivityGiftWallBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Every posted value, including one re-delivered to a new observer, rebinds the header and
        // notifies the tabs again.
        mViewModel.giftWallInfoData.observe(this) {
            bindWallInfo(it)
        }
        userId?.let { mViewModel.loadCollectionState(it) }
    }

    override fun setListener() {
        binding.ivBack.onSingleClick {
            onBackPressed()
        }
        binding.ivCup.onSingleClick {
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100005",
                mutableMapOf<String, Any?>(
                    "action" to 258
                )
            )
            CommonWebViewActivity.start(this, WebManager.getFullUrl(WebUrl.USER_GIFT_WALL_RANK))
        }
        binding.ivQuestion.onSingleClick {
            CommonWebViewActivity.start(this, WebManager.getFullUrl(WebUrl.USER_GIFT_WALL_DESC))
        }
    }

    override fun setView() {
        binding.tabLayout.run {
            tabIndicator.run {
                setIndicatorWidth(UIUtil.dip2px(binding.tabLayout.context, 22.0))
                setIndicatorHeight(UIUtil.dip2px(binding.tabLayout.context, 10.0))
                setIndicatorDrawable(getDrawable(R.drawable.D0))
                setIndicatorStyle(2)
            }
            configTabLayoutConfig {
                setTabSelectColor(ContextCompat.getColor(this@GiftWallActivity, R.color.a))
                setTabDeselectColor(ContextCompat.getColor(this@GiftWallActivity, R.color.g))
                setTabEnableTextColor(true)
                setTabEnableGradientColor(true)
                setTabEnableTextBold(true)
            }
        }
        // Exactly two pages, and both fragments receive the same userId.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> RegularGiftTabFragment.newInstance(userId)
                    1 -> SeriesGiftTabFragment.newInstance(userId)
                    else -> RegularGiftTabFragment()
                }
            }

            override fun getItemCount(): Int = 2
        }
        binding.tabLayout.setupViewPager(
            object : CustomDslTabLayout.ViewPager2Delegate(
                binding.viewPager,
                binding.tabLayout,
                true
            ) {
                // Logs before delegating, so the event fires for every selection routed here.
                // Index 0 maps to one action code and any other index maps to a second one.
                override fun onSetCurrentItem(
                    prevSelectedIndex: Int,
                    currentSelectedIndex: Int,
                    prevReselect: Boolean,
                    fromUser: Boolean
                ) {
                    SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                        "100005",
                        mutableMapOf<String, Any?>(
                            "action" to if (currentSelectedIndex == 0) 259 else 260
                        )
                    )
                    // Keeps the delegate's own handling of the selection after the log call.
                    super.onSetCurrentItem(
                        prevSelectedIndex,
                        currentSelectedIndex,
                        prevReselect,
                        fromUser
                    )
                }
            }
        )
    }

    // FragmentStateAdapter tags its fragments as "f" + item id
    private fun getFragmentAt(index: Int): OnWallBaseInfoFetchListener? {
        // The anonymous adapter keeps the default item id, which equals the position, so index 1
        // looks up tag "f1". If the page is not created yet, or its fragment does not implement
        // the listener, the result is null and the notification is skipped.
        return supportFragmentManager.findFragmentByTag("f${binding.viewPager.adapter?.getItemId(index)}") as? OnWallBaseInfoFetchListener
    }

    private fun bindWallInfo(wallInfo: GiftWallInfo) {
        binding.tvNick.text = wallInfo.nick
        binding.tvExp.text = wallInfo.exp.toString()
        // For example, 3 lit gifts out of 10 total shows "3/10", and the bar below gets max 10 and
        // progress 3.
        binding.tvLightCount.text = "${wallInfo.lightGiftCount}/${wallInfo.totalGiftCount}"
        binding.tvMonthRank.text = wallInfo.monthRank
        binding.tvRank.text = wallInfo.rank
        binding.progressBar.max = wallInfo.totalGiftCount
        binding.progressBar.progress = wallInfo.lightGiftCount
        ImageLoadUtils.loadAvatarSmall(this, wallInfo.avatar, binding.ivAvatar)
        getFragmentAt(0)?.onWallInfoFetched(wallInfo)
        getFragmentAt(1)?.onWallInfoFetched(wallInfo)
    }

    /**
     * Returns the latest posted value, or null before any has arrived. A tab created after
     * bindWallInfo ran can use it to catch up.
     */
    fun getWallInfo(): GiftWallInfo? = mViewModel.giftWallInfoData.value
}
