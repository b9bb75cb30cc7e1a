/*
 * Shows the user's wallet: three balances, a header amount, recharge, cash, exchange and reseller
 * entries, web pages, and a banner carousel. onCreate asks the presenter for user-expand data and
 * for banner data. The presenter answers through the IWalletView callbacks showWalletInfo,
 * showGuideUserInfo and showUserExpand. onResume refreshes the wallet and guide data every time
 * the screen returns. Taps reach either the shared onClick, whose open* methods throttle on fixed
 * ids for 500 ms through LimitUtils, or single-click listeners. mBinding is assigned in
 * getContentView, and every other method reads it.
 */
package com.jaldavia.user.money

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.ActivityStack
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.channel.ChannelServiceProvider
import com.base.core.listener.OnSingleClickListener
import com.base.core.pay.bean.WalletInfo
import com.base.core.utils.LimitUtils
import com.base.core.utils.StringUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.banner.CommonBannerAdapter
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.me.bills.activity.NewBillActivity
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.bean.GuideUserInfo
import com.jaldavia.service.api.user.bean.UserExpand
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityWalletBinding
import com.jaldavia.user.money.boss.UserBossRecordActivity
import com.jaldavia.user.money.cash.UserCashActivity
import com.jaldavia.user.money.exchange.UserExchangeActivity
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/MGWallet/Wallet")
class UserWalletActivity : MVPBaseActivity<IWalletView, WalletPresenter>(), IWalletView, View.OnClickListener {
    /**
     * Reading this before getContentView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: UserActivityWalletBinding

    override fun getContentView(): View {
        mBinding = UserActivityWalletBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Left empty because every view is reached through mBinding.
     */
    override fun findView() {

    }

    /**
     * Applies whatever userExpand the presenter holds right after queryUserExpandInfo is called. A
     * null value takes the else branches, which hide footerText and show withdrawText.
     */
    private fun initView() {
        showUserExpand(mPresenter.userExpand)
    }

    /**
     * A null walletInfo leaves the previous texts in place. inviteText holds the formatted
     * diamondNum, and openExchange and openCash later pass that displayed string on.
     */
    override fun showWalletInfo(walletInfo: WalletInfo?) {
        walletInfo?.run {
            mBinding.tipText.text = StringUtils.getGoldText(goldNum)
            mBinding.inviteText.text = StringUtils.getGoldText(diamondNum)
            mBinding.noticeText.text = StringUtils.getGoldText(mcoinNum)
        }
    }

    override fun showGuideUserInfo(guideUserInfo: GuideUserInfo?) {
        // The header appears only for a positive gold. A null info or a gold of 0 hides it.
        if (guideUserInfo == null || guideUserInfo.gold <= 0) {
            mBinding.headerLayout.visibility = View.GONE
            return
        }
        mBinding.headerLayout.visibility = View.VISIBLE
        mBinding.amountText.text = guideUserInfo.gold.toString()
    }

    override fun showUserExpand(userExpand: UserExpand?) {
        // The two whitelist flags act independently. The mall flag swaps recordLayout and
        // withdrawText, so exactly one of them is visible.
        if (userExpand != null && userExpand.hasWithdrawWhitelist) {
            mBinding.footerText.visibility = View.VISIBLE
        } else {
            mBinding.footerText.visibility = View.GONE
        }

        if (userExpand != null && userExpand.hasMallWhitelist) {
            mBinding.recordLayout.visibility = View.VISIBLE
            mBinding.withdrawText.visibility = View.GONE
        } else {
            mBinding.recordLayout.visibility = View.GONE
            mBinding.withdrawText.visibility = View.VISIBLE
        }
    }

    override fun setView() {
        ImageUtil.loadImage(this, R.drawable.wallet_promo_icon, mBinding.promoIconLeft)
        ImageUtil.loadImage(this, R.drawable.wallet_promo_icon, mBinding.promoIconRight)

        ImageUtil.loadImage(this, R.drawable.wallet_item_icon, mBinding.iconBank)
        ImageUtil.loadImage(this, R.drawable.wallet_item_icon, mBinding.iconCard)
        ImageUtil.loadImage(this, R.drawable.wallet_item_icon, mBinding.iconHome)
        ImageUtil.loadImage(this, R.drawable.wallet_item_icon, mBinding.iconShare)
        ImageUtil.loadImage(this, R.drawable.wallet_item_icon, mBinding.iconArrow)

        // Read the switch off the main thread, then apply it on the main thread
        lifecycleScope.launch(Dispatchers.IO) {

            // The default false means a missing key hides both record entries.
            val showEntry = Config.getInstance(BaseApp.gContext).getBoolean("showWalletCoinNDiamondRecordEntry",
                false)

            lifecycleScope.launch(Dispatchers.Main) {
                val visibility = if (showEntry) View.VISIBLE else View.GONE
                mBinding.vCoinRecordEntry.visibility = visibility
                mBinding.vDiamondRecordEntry.visibility = visibility
            }
        }
    }

    override fun setListener() {
        mBinding.toolBar.setOnBackBtnListener { this.finish() }
        // These six views share onClick, which dispatches on the view id.
        mBinding.contentLayout.setOnClickListener(this)
        mBinding.rechargeText.setOnClickListener(this)
        mBinding.footerText.setOnClickListener(this)
        mBinding.balanceText.setOnClickListener(this)
        mBinding.recordText.setOnClickListener(this)
        mBinding.withdrawText.setOnClickListener(this)

        mBinding.rechargeLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // rechargeLayout and withdrawLayout open the same bill screen. They differ only in
                // the second argument, 1 here and 2 below, and each logs its own event.
                NewBillActivity.start(this@UserWalletActivity, 1, true)
                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100005", JsonParserUtil.toJson(BaseLogAction("49"))
                )
            }
        })

        mBinding.withdrawLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                NewBillActivity.start(this@UserWalletActivity, 2, true)
                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100005", JsonParserUtil.toJson(BaseLogAction("50"))
                )
            }
        })

        mBinding.inviteLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                CommonWebViewActivity.start(this@UserWalletActivity, WebUrl.getMiCoinUrl())
            }
        })

        mBinding.couponLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                CommonWebViewActivity.start(this@UserWalletActivity, WebUrl.getDimondMainPageUrl())
            }
        })

        mBinding.balanceLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                UserBossRecordActivity.start(this@UserWalletActivity)
            }
        })

        // The record entries are clickable only after setView has made them visible.
        mBinding.vCoinRecordEntry.onSingleClick {
            CommonWebViewActivity.start(this@UserWalletActivity, WebUrl.getCoinRecordUrl())
        }

        mBinding.vDiamondRecordEntry.onSingleClick {
            CommonWebViewActivity.start(this@UserWalletActivity, WebUrl.getDiamondRecordUrl())
        }

    }

    override fun onClick(v: View) {
        // An id that matches no branch does nothing.
        when (v.id) {
            // The ids the listened views carry (the binding's). All three charge views funnel into
            // openCharge, which throttles on R.id.wallet_charge alone, so taps on any of them share
            // one limit window.
            R.id.P3, R.id.k6, R.id.i5 -> openCharge()
            R.id.S4 -> openCash()
            R.id.l6 -> openExchange()
            R.id.m6 -> openReseller()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result arrives later through showUserExpand. initView then applies the value the
        // presenter already holds.
        mPresenter.queryUserExpandInfo()
        initView()

        lifecycleScope.launch {
            // This runs inside a coroutine, so the call may suspend. The same 16 is sent with each
            // banner-click report in updateBannerView.
            val payChannel = mPresenter.queryHomeGlobalBannerInfo(16)
            mHandler.post {
                // A null result becomes an empty list, which hides the banner.
                updateBannerView(payChannel ?: emptyList())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down LimitUtils, whose checkForTime throttles every open* method.
        LimitUtils.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handle is false when there is no channel provider or payCtrl, or when either returns
        // null.
        val handle = ChannelServiceProvider.getCurrentChannelProvider()?.payCtrl()?.onNewIntent(intent) ?: false
        if (handle) {
            // The matcher selects every activity other than this one, so only the wallet screen is
            // kept.
            BaseApp.gStack?.clearTop(object : ActivityStack.Matcher {
                override fun isMatch(activity: Activity): Boolean {
                    return this@UserWalletActivity != activity
                }
            }, this@UserWalletActivity)
            lifecycleScope.launch {
                // Refreshes only after 3000 ms. repeatOnLifecycle then reruns refreshWalletInfo
                // each time the lifecycle reaches CREATED, and the coroutine stays suspended until
                // the activity is destroyed.
                delay(3000)
                lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    mPresenter.refreshWalletInfo()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Balances are reloaded on every resume, for example after coming back from recharge or
        // cash.
        mPresenter.refreshWalletInfo()
        mPresenter.requestGuideUserInfo()
    }

    /**
     * 跳转兑换
     */
    fun openExchange() {
        // A true result from checkForTime aborts the jump. A second tap within 500 ms under the
        // same id is dropped before navigation and logging.
        if (LimitUtils.checkForTime(R.id.wallet_exchange, 500)) {
            return
        }
        // Passes the formatted text on screen, not the raw diamondNum.
        UserExchangeActivity.start(this@UserWalletActivity, mBinding.inviteText.text.toString())
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("48")))
    }

    /**
     *  跳转webview
     */
    fun openReseller() {
        // Has its own throttle id, so it does not share a window with charge, cash or exchange.
        if (LimitUtils.checkForTime(R.id.wallet_reseller, 500)) {
            return
        }
        CommonWebViewActivity.start(this@UserWalletActivity, WebUrl.getResellerUrl())
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("46")))
    }

    /**
     * 跳转现金页面
     */
    fun openCash() {
        if (LimitUtils.checkForTime(R.id.wallet_cash, 500)) {
            return
        }
        // Receives the same displayed diamond text that openExchange sends.
        UserCashActivity.launch(this@UserWalletActivity, mBinding.inviteText.text.toString())
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100005", JsonParserUtil.toJson(
                BaseLogAction("47")
            )
        )
    }

    /**
     * 跳转充值
     */
    fun openCharge() {
        // Three click ids lead here, but throttling keys only on wallet_charge.
        if (LimitUtils.checkForTime(R.id.wallet_charge, 500)) {
            return
        }
        // Starting a charge is delegated to the user module service, not to a local activity.
        SC.getService(IUserModuleSvr::class.java).startCharge(this@UserWalletActivity)
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("45")))
    }

    /**
     * The base class supplies the instance as mPresenter.
     */
    override fun createPresenter(): WalletPresenter {
        return WalletPresenter()
    }

    private fun updateBannerView(bannerList: List<BannerConfigInfo>) {
        // An empty list hides the banner and skips all setup, including the view log.
        if (ListUtils.isEmpty(bannerList)) {
            mBinding.bannerView.visibility = View.GONE
            return
        }
        // Logged only when at least one banner will be shown.
        SC.getService(IAppSvr::class.java).logCtrl.logAction("100005", 298)
        mBinding.bannerView.visibility = View.VISIBLE
        // The banner observes this activity's lifecycle.
        mBinding.bannerView.addBannerLifecycleObserver(this@UserWalletActivity)
        // Pages advance every 5000 ms and each transition lasts 800 ms.
        mBinding.bannerView.setLoopTime(5000)
        mBinding.bannerView.setIndicator(CircleIndicator(this@UserWalletActivity))
        mBinding.bannerView.setScrollTime(800)
        // wallet_banner_radius is passed as a resource id, not as a pixel value.
        val bannerAdapter = CommonBannerAdapter(bannerList, this@UserWalletActivity, R.dimen.wallet_banner_radius)

        bannerAdapter.setOnBannerListener { data: BannerConfigInfo, i: Int ->
            val jumpUrl = data.jumpUrl
            // A null jumpUrl skips navigation, but the click is still logged and reported below.
            if (jumpUrl != null) {
                // Game URLs open through GameManager, and every other URL goes through
                // RouterManager.
                if (GameManager.isGameUrl(jumpUrl)) {
                    GameManager.showGame(jumpUrl)
                } else {
                    RouterManager.routeTo(jumpUrl)
                }
            }
            SC.getService(IAppSvr::class.java).logCtrl.logAction("100005", 299)
            StatHelper.reportAdSpaceMgt(
                data.id,
                data.name,
                16,
                data.jumpType,
                data.jumpUrl,
                data.weight
            )
        }
        // All three callbacks are empty, so page changes have no effect here.
        mBinding.bannerView.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mBinding.bannerView.adapter = bannerAdapter
        // Started only after the adapter is attached, so it runs on the list just built.
        mBinding.bannerView.start()
    }
}
