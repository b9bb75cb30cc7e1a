/*
 * Hosts the home screen: a header with a search icon and an optional country icon, a two-tab strip
 * bound to a pager, a recommend-banner carousel, and a lucky-card entry with its dialog. The
 * presenter is asked for banners in onCreate, and its results come back through the IHomeView
 * callbacks showRecommendBanners, showLuckyCard and handleBannerRoute. The lifecycle callbacks
 * keep the shared Constants.isFrontShowHomeFragment flag in step with whether the page is in
 * front. setInitialTab must run before setView, because initPagers reads currentTab once. A
 * requested jump is replayed one time on the first onSupportVisible.
 */
package com.jaldavia.home.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.angcyo.tablayout.DslTabLayoutConfig
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.base.LuckyCard
import com.base.core.home.TabInfo
import com.base.core.language.LanguageHelper
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.setMargin
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.country.HomeCountryActivity
import com.jaldavia.home.databinding.HomeFragmentBaseBinding
import com.jaldavia.home.dialog.LuckCardDialog
import com.jaldavia.home.home.hall.like.HomeLikeFragment
import com.jaldavia.home.home.hall.live.HomeLiveTabFragment
import com.jaldavia.home.home.hall.live.widget.ViewPager1Delegate
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.base.BaseFragmentPageAdapter
import com.jaldavia.mobile.common.banner.CommonBannerAdapter
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.ui.search.SearchActivity
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.widget.OnPageChangeListener
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.utils.SessionHelper
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.LogGameBanner
import com.jaldavia.service.api.app.log.LogHomeBannerAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.HomeTopicConf
import com.jaldavia.service.api.home.bean.RecommendBannerInfo
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import java.util.ArrayList
import java.util.LinkedHashMap

class HomeMainPageFragment : MVPBaseFragment<IHomeView, HomePresenter>(), IHomeView {

    /**
     * Assigned in getContentView, so any method that touches binding before the view is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeFragmentBaseBinding

    /**
     * Set by setInitialTab and consumed by onSupportVisible, which clears it once the deferred tab
     * switch is posted.
     */
    private var pendingJump: Boolean = false

    /**
     * Only the banner page listener reads this, to log banner impressions while the fragment is
     * visible to the user.
     */
    private var isFrontVisible = true
    /**
     * Indexes the pager pages built in initPagers, where 0 is HomeLikeFragment and 1 is
     * HomeLiveTabFragment, so the default opens the live tab.
     */
    private var currentTab: Int = 1
    /**
     * Nothing in this class sets this back to true, so each fragment instance performs at most one
     * deferred jump.
     */
    private var canJump = true

    /**
     * For example, setInitialTab(0, true) before setup opens the pager on HomeLikeFragment, and
     * the first onSupportVisible selects page 0 again.
     */
    fun setInitialTab(pos: Int, jump: Boolean) {
        currentTab = pos
        pendingJump = jump
    }

    override fun getContentView(): View {
        binding = HomeFragmentBaseBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared at creation so the global flag stays false until onResume or onHiddenChanged
        // reports the page as shown.
        Constants.isFrontShowHomeFragment = false
        // The request starts before the view exists, and its result arrives through
        // showRecommendBanners.
        presenter.requestRecommendBanner()
    }

    override fun setView() {
        StatusBarCompat.setMarginToStatusBar(requireContext(), binding.headerFrame)
        // The pager's top margin is dimen N plus the status-bar height, so pages start below the
        // header that was pushed down one line earlier.
        binding.viewPager.setMargin(
            top = ResUtils.getDimen(R.dimen.N) + StatusBarCompat.getStatusBarHeight(
                BaseApp.gContext
            )
        )

        // onConfigLoaded only reads binding, so it can run first; the tab strip is then wired to
        // the same pager that initPagers fills.
        onConfigLoaded()
        initTabLayout()
        initPagers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open lucky-card dialog and drops the reference along with the fragment.
        dismissLuckyCardDialog()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Constants.isFrontShowHomeFragment = !hidden
    }

    override fun onPause() {
        super.onPause()
        Constants.isFrontShowHomeFragment = false
    }

    override fun onResume() {
        super.onResume()
        Constants.isFrontShowHomeFragment = true
    }

    /**
     * The order of the contents list fixes the page indices that currentTab and the tab strip rely
     * on.
     */
    private fun initPagers() {
        val contents: MutableList<BaseFragmentPageAdapter.PagerContent> = ArrayList()
        contents.add(
            BaseFragmentPageAdapter.PagerContent(
                HomeLikeFragment::class.java, Bundle(), HomeLikeFragment::class.java.simpleName
            )
        )
        contents.add(
            BaseFragmentPageAdapter.PagerContent(
                HomeLiveTabFragment::class.java, Bundle(), HomeLiveTabFragment::class.java.simpleName
            )
        )
        binding.viewPager.adapter = BaseFragmentPageAdapter(childFragmentManager, contents)
        // With the limit equal to the page count (2), both child fragments stay alive while the
        // user switches tabs.
        binding.viewPager.offscreenPageLimit = contents.size

        binding.viewPager.currentItem = currentTab
        // The listener is added after currentItem is set, so the first page is reported here by
        // hand; the value is one-based, so page 1 is logged as first_tab 2.
        reportFirstTab(currentTab + 1) // shown tab
        binding.viewPager.addOnPageChangeListener(object : OnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Same one-based conversion as the initial report, so every later tab change is
                // logged the same way.
                reportFirstTab(position + 1)
            }
        })
    }

    private fun initTabLayout() {
        val tabs = ArrayList<TabInfo>()
        tabs.add(
            TabInfo(
                0,
                ResUtils.getString(R.string.Z),
            )
        )
        tabs.add(
            TabInfo(
                1,
                ResUtils.getString(R.string.d0),
            )
        )

        binding.tabLayout.tabIndicator.run {
            setIndicatorWidth(UIUtil.dip2px(binding.tabLayout.context, 13.0))
            setIndicatorHeight(UIUtil.dip2px(binding.tabLayout.context, 3.0))

            setIndicatorDrawable(ContextCompat.getDrawable(binding.tabLayout.context, R.drawable.a1))
            setIndicatorStyle(2)
        }
        // Text colours and sizes come from configTabLayout, applied through the library's config
        // receiver.
        binding.tabLayout.configTabLayoutConfig { configTabLayout(this) }

        // This dimension is set as the start margin of the first two tab children, and their end
        // margin is zeroed.
        val marginEnd = resources.getDimensionPixelOffset(R.dimen.j)

        // Arabic layouts put the tab spacing on the right instead of the left (the start side in RTL).
        if (LanguageHelper.isAr) {
            binding.tabLayout.getChildAt(0)?.setMargin(start = marginEnd, end = 0)
            binding.tabLayout.getChildAt(1)?.setMargin(start = marginEnd, end = 0)
        } else {
            binding.tabLayout.getChildAt(0)?.setMargin(start = marginEnd, end = 0)
            binding.tabLayout.getChildAt(1)?.setMargin(start = marginEnd, end = 0)
        }

        // The delegate links the tab strip and the ViewPager, so selecting either one moves the
        // other.
        binding.tabLayout.setupViewPager(ViewPager1Delegate(binding.viewPager, binding.tabLayout))
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        isFrontVisible = false
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        isFrontVisible = true

        // Both flags must hold; canJump stays false afterwards, so later visibility changes never
        // switch tabs again.
        if (pendingJump && canJump) { // 只补跳一次
            pendingJump = false
            canJump = false
            // The tab switch is posted to the pager's message queue, so it runs after the current
            // visibility callback has finished.
            binding.viewPager.post { selectCurrentTab() }
        }
    }

    private fun selectCurrentTab() {
        binding.viewPager.setCurrentItem(currentTab)
    }

    override fun setListener() {
        binding.rightIcon.onSingleClick { onSearchClick(it) }
        binding.leftIcon.onSingleClick { onLocationClick(it) }
    }

    /**
     * Only a switch value of exactly 1 shows the country icon; any other value hides it and takes
     * it out of the layout.
     */
    override fun onConfigLoaded() {
        val countrySwitch = Constants.APP_POSITION_SWITCH
        if (countrySwitch == 1) {
            binding.leftIcon.visibility = View.VISIBLE
        } else {
            binding.leftIcon.visibility = View.GONE
        }
    }

    private fun onSearchClick(view: View) {
        openSearch()
    }

    private fun onLocationClick(view: View) {
        openCountryPage()
    }

    private fun openCountryPage() {
        // The event is logged before the activity starts, so it is recorded even if navigation
        // fails.
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002",
            JsonParserUtil.toJson(BaseLogAction("34"))
        )
        startActivity(Intent(context, HomeCountryActivity::class.java))
    }

    private fun openSearch() {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002",
            JsonParserUtil.toJson(BaseLogAction("28"))
        )
        SearchActivity.start(activity)
    }

    /**
     * Returns silently when the app service or its log controller is missing, so tab logging never
     * throws from page callbacks.
     */
    private fun reportFirstTab(position: Int) {
        val svr = SC.get(IAppSvr::class.java)
        if (svr == null) return

        val log = svr.logCtrl ?: return
        log.logEventMap("100002", mapOf(
            "action" to 85,
            "first_tab" to position,
        ))
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun refreshContent() {
    }

    override fun refreshTopView() {
        binding.bannerView.visibility = View.GONE
    }

    /**
     * Selected and deselected colours are blended by the gradient option, and tab text scales
     * between 18dp and 20dp.
     */
    private fun configTabLayout(config: DslTabLayoutConfig) {
        config.setTabSelectColor(ContextCompat.getColor(binding.tabLayout.context, R.color.u))
        config.setTabDeselectColor(ContextCompat.getColor(binding.tabLayout.context, R.color.e))
        config.setTabEnableTextColor(true)
        config.setTabEnableGradientColor(true)
        config.setTabEnableTextBold(true)
        config.setTabTextMinSize(UIUtil.dip2px(binding.tabLayout.context, 18.0))
        config.setTabTextMaxSize(UIUtil.dip2px(binding.tabLayout.context, 20.0))
    }

    /*------------------------------------------------------Lucky Card Start------------------------------------------------*/
    private var luckyCardDialog: LuckCardDialog? = null

    /**
     * The divider acts as the lucky-card entry. It is shown only when cardExists equals exactly 1;
     * null or any other value hides it, with a toast only when the call came from a user click.
     * For example, cardExists 1, show 0 and isClick false shows the divider without opening the
     * page or the dialog.
     */
    override fun showLuckyCard(luckyCard: LuckyCard?, isClick: Boolean) {
        if (luckyCard == null) return

        val exists = luckyCard.cardExists

        if (exists == null || exists != 1) {
            if (isClick) {
                BellToast.showToast(BaseApp.gContext, ResUtils.getText(R.string.e0), 0)
            }
            binding.divider.visibility = View.GONE
            return
        }

        binding.divider.visibility = View.VISIBLE

        // The click handler is set again on every valid result; it asks the home manager to query
        // with the click flag set.
        binding.divider.onSingleClick { onLuckyCardBannerClick(it) }
        if (isClick) {
            CommonWebViewActivity.start(requireActivity(), WebUrl.getLuckyCard())
            reportLuckyCardClick(luckyCard.id)
        }

        val show = luckyCard.show
        if (show != null && show == 1) {
            showLuckyCardDialog(luckyCard)
        }
    }

    private fun onLuckyCardBannerClick(view: View) {
        SC.get(IHomeService::class.java).homeMgr.queryLuckyCardInfo(true)
    }

    /**
     * Any earlier dialog is dismissed first, so at most one lucky-card dialog is tracked at a
     * time.
     */
    private fun showLuckyCardDialog(luckyCard: LuckyCard) {
        dismissLuckyCardDialog()

        luckyCardDialog = LuckCardDialog.show(childFragmentManager, luckyCard)
        // Clearing the field on dismiss keeps a later dismissLuckyCardDialog from acting on a
        // dialog that has already closed.
        luckyCardDialog?.setOnDismissCallback { clearLuckyCardDialog() }
    }

    private fun dismissLuckyCardDialog() {
        luckyCardDialog?.dismissAllowingStateLoss()
        luckyCardDialog = null
    }

    private fun clearLuckyCardDialog() {
        luckyCardDialog = null
    }

    /**
     * The LinkedHashMap keeps the keys in insertion order: action, then uid and luckycard_id only
     * when they are non-null. Any exception is printed and swallowed so that logging cannot break
     * the click flow.
     */
    private fun reportLuckyCardClick(luckyId: Long?) {
        try {
            val logCtrl = SC.get(IAppSvr::class.java).logCtrl
            val info = LinkedHashMap<String, Any>()

            val u = SC.get(IUserService::class.java).profile
            val uid = u?.userAccount?.uid

            info["action"] = 23
            if (uid != null) info["uid"] = uid
            if (luckyId != null) info["luckycard_id"] = luckyId
            logCtrl.logEventMap("800007", info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*------------------------------------------------------Lucky Card End--------------------------------------------------*/


    /*------------------------------------------------------------Banner Start-------------------------------------------------------*/
    override fun showRecommendBanners(banners: List<BannerConfigInfo>?) {
        // A detached fragment or a null or empty list hides the carousel and leaves the banner
        // view unconfigured.
        if (context == null || ListUtils.isEmpty(banners)) {
            binding.bannerView?.visibility = View.GONE
            return
        }

        binding.bannerView.visibility = View.VISIBLE
        binding.bannerView.addBannerLifecycleObserver(this)
        // Banners advance every 5000 ms, and each slide animation takes 800 ms.
        binding.bannerView.setLoopTime(5 * 1000.toLong())
        binding.bannerView.setScrollTime(800)
        val adapter = CommonBannerAdapter(banners, activity)
        adapter.setOnBannerListener { data, position ->
            onBannerItemClick(data, position)
        }
        binding.bannerView.addOnPageChangeListener(object : com.youth.banner.listener.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // An impression is logged only while the fragment is visible; the position indexes
                // the same banners list that was given to the adapter.
                if (isFrontVisible) {
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100002",
                        JsonParserUtil.toJson(LogHomeBannerAction("78", 2, banners!![position].id))
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.bannerView.setAdapter(adapter)
        // The adapter is set after the listeners are attached, and only then does auto-play start.
        binding.bannerView.start()
    }

    /**
     * skipType 9 is routed inside this screen, and every other type is broadcast as
     * OnBannerClicked tagged HomeBanner. Inside type 9, the private-chat check is true when
     * skipUrl is contained in "privateChat" ignoring case, so "PrivateChat" and "chat" both match.
     */
    override fun handleBannerRoute(info: RecommendBannerInfo) {
        if (info.skipType == 9) {
            if ("privateChat".contains(info.skipUrl, true)) {
                if (info.attachment != null) {
                    SessionHelper.startSession(requireContext(), "" + info.attachment.uid)
                }
            } else {
                if (info.attachment == null) return

                // A positive roomId takes priority over uid; the gift-view flag is saved before
                // entering, and roomType equal to startLevel chooses the live room over the audio
                // room.
                if (info.attachment.roomId > 0) {
                    Config.getInstance(requireContext()).setBoolean("showRoomGiftView", true)

                    val ticket = RoomTicket().apply {
                        roomId = info.attachment.roomId
                    }
                    if (info.attachment.roomType == RoomConstants.startLevel) {
                        SC.get(IRoomModulesSvr::class.java)
                            .enterLiveRoom(requireContext(), ticket)
                    } else {
                        SC.get(IRoomModulesSvr::class.java)
                            .enterAudioRoom(requireContext(), ticket)
                    }

                } else if (info.attachment.uid > 0) {
                    Config.getInstance(requireContext()).setBoolean("showChatGiftView", true)
                    SessionHelper.startSession(requireContext(), "" + info.attachment.uid)
                }
            }
        } else {
            CoreUtils.send(
                CommonAction.OnBannerClicked(
                    info.skipType,
                    info.skipUrl,
                    "HomeBanner"
                )
            )
        }
    }

    override fun showHomeConfig(info: HomeTopicConf?) {
    }

    companion object {
        /**
         * Lives in the companion, so it uses no fragment state. A null jumpUrl skips the route
         * broadcast and the game-banner log, but the click log and the ad-space stat are always
         * reported.
         */
        private fun onBannerItemClick(data: BannerConfigInfo, position: Int) {
            val skipUrl = data.jumpUrl
            if (skipUrl != null) {
                // Tagged FloatBanner, which lets receivers tell carousel clicks apart from the
                // HomeBanner route in handleBannerRoute.
                CoreUtils.send(CommonAction.OnBannerClicked(data.jumpType, skipUrl, "FloatBanner"))

                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100002",
                    JsonParserUtil.toJson(LogGameBanner("25", skipUrl))
                )
            }
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(LogHomeBannerAction("79", 2, data.id))
            )

            StatHelper.reportAdSpaceMgt(
                data.id, data.name,
                2, data.jumpType, data.jumpUrl,
                data.weight
            )
        }
    }
    /*------------------------------------------------------------Banner End---------------------------------------------------------*/
}
