/*
 * Shows a family's home page: a header with avatar, name, medal, ID and declaration, a row
 * previewing the latest group-chat message, a rolling banner, and a tab strip bound to a pager
 * with one FamilyDynamicListFragment per dynamic tag. setView fills the header from the "obj"
 * argument and builds the tabs from the still-empty tag list. onActivityCreated then asks HomeVM
 * for banners and tags, and the LiveData observers rebuild the banner, or the navigator and pager
 * together from dynamicTags. The message preview is read again from IChatModuleSvr when the page
 * becomes visible, after an IM relogin and on refresh events, and recent-contact listening lasts
 * from onActivityCreated to onDestroy.
 */
package com.jaldavia.home.home.family

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentFamilyContentBinding
import com.jaldavia.home.home.hall.head.HomeBannerAdapter
import com.jaldavia.mobile.base.BaseFragmentPageAdapter
import com.jaldavia.mobile.base.fragment.BaseCommonFragment
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.SingleTextNavigatorAdapter
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.family.FamilySvrUtils
import com.jaldavia.service.api.family.OnGetFamilyConfigInfoSucceedEvent
import com.jaldavia.service.api.family.bean.FamilyConfigInfo
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.BannerInfo
import com.jaldavia.service.api.home.bean.FamilyDynamicTag
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.event.ImEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class HomeFamilyContentFragment : BaseCommonFragment<HomeVM>() {
    private val tag = "HomeFamilyContentFragme"

    private lateinit var binding: HomeFragmentFamilyContentBinding
    /**
     * Shared source for tab titles and pager pages, so tab index i and page index i name the same
     * tag, which onNavigatorItemSelected relies on.
     */
    private val dynamicTags: MutableList<FamilyDynamicTag> = mutableListOf()

    override fun findView() {

    }

    override fun getContentView(): View {
        binding = HomeFragmentFamilyContentBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.bannerList.observe(this, ::onBannersChanged)
        mViewModel.familyDynamicTags.observe(this, ::onDynamicTagsChanged)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The banner request is tagged with apiCode so that onEmpty can hide the banner for an
        // empty reply to this request only.
        mViewModel.queryFamilyBannerList(apiCode)
        mViewModel.queryFamilyDynamicTagList()

        SC.get(IChatModuleSvr::class.java).registerRecentContactChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        SC.get(IChatModuleSvr::class.java).unRegisterRecentContactChanged()
    }

    /**
     * Declared below its first use, but property initializers run at construction, so it already
     * holds 1 when onActivityCreated reads it.
     */
    private val apiCode = 1

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        if (apiCode == this.apiCode) {
            binding.banner.vg(false)
        }
    }

    /**
     * A null list clears dynamicTags, so both tabs and pages are rebuilt empty.
     */
    private fun onDynamicTagsChanged(x: List<FamilyDynamicTag>?) {
        dynamicTags.clear()
        if (x != null) dynamicTags.addAll(x)
        setupNavigator()
        setupPager()
    }

    private fun setupPager() {
        val list = mutableListOf<BaseFragmentPageAdapter.PagerContent>()
        for (tag in dynamicTags) {
            val tagId: Long = tag.id
            val args = Bundle()
            args.putLong("id", tagId)
            // The list is empty only before the first add, so with three tags the flags are true,
            // false, false.
            args.putBoolean("flag", list.isEmpty())
            // The third argument is suffixed with the page index, giving
            // FamilyDynamicListFragment0, FamilyDynamicListFragment1 and so on.
            list.add(
                BaseFragmentPageAdapter.PagerContent(
                    FamilyDynamicListFragment::class.java,
                    args,
                    "FamilyDynamicListFragment" + list.size
                )
            )
        }
        binding.viewPager.apply {
            adapter = BaseFragmentPageAdapter(childFragmentManager, list)
            // Matches the page count so every tag page is kept offscreen rather than destroyed.
            offscreenPageLimit = list.size
        }
    }

    private fun setupNavigator() {
        val commonNavigator = CommonNavigator(context)
        // The navigator is attached before the context check, so a detached fragment ends up with
        // a navigator that has no adapter.
        binding.magicIndicator.navigator  = commonNavigator
        val ctx = context ?: return
        // Tags with a null name get an empty tab title.
        val stringList = dynamicTags.map { it.name.orEmpty() }
        val adapter = SingleTextNavigatorAdapter(
            ctx, stringList,
            R.layout.home_family_tab_item,
            ResUtils.getDimen(R.dimen.home_family_tab_text_size)
        )
        commonNavigator.adapter  = adapter
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        adapter.setOnItemClickListener { index -> onNavigatorItemSelected(index) }
    }

    private fun onNavigatorItemSelected(index: Int) {
        binding.viewPager.currentItem = index
    }

    private fun onBannersChanged(x: List<BannerInfo>?) {
        val rollPagerView = binding.banner
        // The banner is hidden for null or empty data, and the early returns below keep whatever
        // adapter it already had.
        rollPagerView.vg(x.isNullOrEmpty().not())
        val data = x ?: return
        if (data.isEmpty()) return

        // Only id, picture as icon, and name carry over into the adapter's BannerConfigInfo.
        val bannerAdapter = HomeBannerAdapter(binding.banner, context, data.map { info ->
            BannerConfigInfo().also {
                it.id = info.id
                it.icon = info.picture
                it.name = info.name
            }
        }.toMutableList())
        rollPagerView.run {
            // The slide animation takes 700 ms and each slide stays 5000 ms.
            setAnimationDurtion(700)
            setPlayDelay(5000)
            setHintView(
                ColorPointHintView(
                    this@HomeFamilyContentFragment.context,
                    Color.parseColor("#ffffff"),
                    Color.parseColor("#88ffffff")
                )
            )
            setAdapter(bannerAdapter)
            // The original BannerInfo list is passed along because the scheme lives only there.
            bannerAdapter.setOnItemClickListener { info ->
                onBannerClicked(x, info)
            }
        }
    }

    // The last banner with a matching id decides the scheme
    private fun onBannerClicked(x: List<BannerInfo>, info: BannerConfigInfo?) {
        // A null item becomes id 0, which can only match a banner whose id is 0.
        val id = info?.id ?: 0
        val scheme = x.lastOrNull { it.id == id }?.scheme.orEmpty()
        // A missing or empty scheme makes the click do nothing.
        if (StrUtils.isEmpty(scheme).not()) {
            RouterManager.routeTo(scheme)
        }
    }

    override fun setListener() {
        binding.relativeLayout.onSingleClick { onChatEntryClicked(it) }
    }

    override fun setView() {
        // Fills the header and preview from the config that HomeFamilyMainFragment passes under
        // "obj", when present.
        arguments?.getParcelable<FamilyConfigInfo>("obj")?.let {
            showFamilyInfo(it)
            showRecentMsg(it.tid)
        }
        setupNavigator()
        setupPager()
    }

    private fun onChatEntryClicked(view: View) {
        // Reads the config cached in FamilySvrUtils, not the argument, and does nothing without
        // one or without a context.
        val info = FamilySvrUtils.getFamilyConfigInfo() ?: return
        SC.get(IChatModuleSvr::class.java)
            .startGroupSession(context ?: return, info.tid.toString())
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMLoginSuccess(event: ImEvent.OnImLoginSuccess?) {
        L.m(tag, "refresh data view after relogin im")
        refreshRecentMsg()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetFamilyConfigInfoSuc(event: OnGetFamilyConfigInfoSucceedEvent) {
        // A reply with a null rsp leaves the header unchanged.
        event.rsp?.let { showFamilyInfo(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRecentContactEvent(event: HomeEvent.FamilyChannelMsgRefreshEvent?) {
        refreshRecentMsg()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        refreshRecentMsg()
    }

    /**
     * Shared by visibility, relogin and refresh-event paths, and skipped when no family config is
     * cached.
     */
    private fun refreshRecentMsg() {
        val info = FamilySvrUtils.getFamilyConfigInfo() ?: return
        showRecentMsg(info.tid)
    }

    private fun showFamilyInfo(configInfo: FamilyConfigInfo) {
        // Events can arrive before getContentView has inflated the binding, and this guard skips
        // them.
        if (!::binding.isInitialized) return
        val name = configInfo.name
        ImageLoadUtils.loadImageAuto(
            context,
            configInfo.avatar,
            binding.avatarImage
        )
        binding.descText.text = name
        binding.medalView.bindMedal(name, configInfo.level)
        binding.levelText.text = "ID: ${configInfo.familyId}"
        binding.nameText.text = getString(R.string.home_family_declaration).plus("：%s")
            .format(Locale.ENGLISH, configInfo.declaration)
    }

    private fun showRecentMsg(_tid: Long) {
        if (!::binding.isInitialized) return
        val tid = _tid.toString()
        var name = ""
        var content = ""
        var unReadNum = 0
        val chatModuleSvr = SC.get(IChatModuleSvr::class.java)
        val latestMsg = chatModuleSvr.getLatestMsg(tid, 1)
        if (latestMsg != null) {
            name = latestMsg.nickName.orEmpty()
            content = latestMsg.recentContent.orEmpty()
            unReadNum = latestMsg.unReadMsgCount
        } else {
            // Without a message, name stays empty and the count stays 0, so only the placeholder
            // content is shown.
            content = getString(R.string.home_family_no_recent_msg)
        }
        binding.timeText.apply {
            // timeText shows the sender's nickname and is hidden when it is empty.
            vg(StrUtils.isEmpty(name).not())
            text = name
        }

        binding.countText.apply {
            vg(StrUtils.isEmpty(content).not())
            // countText's text is set by the chat service from content rather than directly.
            SC.get(IChatModuleSvr::class.java).setTvDisplayRecentMsgContent(context, this, content)
        }
        binding.statusText.apply {
            vg(unReadNum > 0)
            // For example 5 shows "5", 99 shows "99" and 150 shows "+99", and zero hides the
            // badge.
            text = if (unReadNum > 99) "+99" else unReadNum.toString()
        }
    }
}
