/*
 * A screen showing ranking lists as swipeable tabs under an indicator header. It builds its tabs
 * from the RanksConfig list the config controller holds. When that list is absent it asks the user
 * service for it and waits for OnRankEvent on the main thread, which then builds the tabs. The
 * "hasType" extra, or when that is empty the "fromType" extra, chooses which tab opens first. Tab
 * taps and pager swipes are kept in step, and each page change recolors the header to match the
 * tab's kind.
 */
package com.jaldavia.mobile.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.home.TabInfo;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ActivityUserRankBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.mobile.ui.rank.fragment.RankingCharmListFragment;
import com.jaldavia.mobile.ui.rank.fragment.RankingFamilyListFragment;
import com.jaldavia.mobile.ui.rank.fragment.RankingRechargeListFragment;
import com.jaldavia.mobile.ui.rank.fragment.RankingRichListFragment;
import com.jaldavia.mobile.ui.rank.gift.RankingGiftListFragment;
import com.jaldavia.mobile.ui.rank.room.RankingRoomListFragmentNew;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.RanksConfig;
import com.jaldavia.ui.baseview.BaseActivity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/MGHomeHOME/RankList")
public class RankingListActivity extends BaseActivity {
    /**
     * The TAB_ values are TabInfo ids. onPageSelected matches on them, not on the position, to
     * pick header drawables.
     */
    public static int TAB_RICH = 1;
    public static int TAB_CHARM = 2;
    public static int TAB_AUDIO_ROOM = 3;
    public static int TAB_VIDEO_ROOM = 4;
    public static int TAB_GIFT = 5;
    public static int TAB_FAMILY = 6;
    public static int TAB_RECHARGE = 7;//充值榜

    /**
     * The RANK_TYPE_ values are compared both with RanksConfig.getRankType() and with the
     * "hasType" extra.
     */
    public static String RANK_TYPE_SEND = "hasSend";
    public static String RANK_TYPE_RECEIVE = "hasReceive";
    public static String RANK_TYPE_GIFT = "hasGift";
    public static String RANK_TYPE_AUDIO = "hasAudio";
    public static String RANK_TYPE_VIDEO = "hasVideo";
    public static String RANK_TYPE_GUILD = "hasGuild";
    public static String RANK_TYPE_RECHARGE = "hasRecharge"; //配置文件中的充值榜 key

    private CommonNavigator commonNavigator;
    private List<RanksConfig> rankConfigs;

    private ActivityUserRankBinding binding;

    private List<Fragment> fragments = new ArrayList<>();
    private List<TabInfo> tabs = new ArrayList<>();

    /**
     * A position among the tabs actually created, not an index into rankConfigs. It defaults to 0,
     * and initView never resets it.
     */
    private int initialTabIndex; // 用于控制：第一次默认展示哪个tab

    @Autowired
    int injectedFromType;
    /**
     * Stays 0 unless no rankType was given. 0 opens the rich tab; 1 opens the charm or gift tab,
     * whichever comes later in config order.
     */
    private int fromType;

    /**
     * 来源类型
     */
    public static void start(Context context, int fromType) {
        // The context argument is not passed on; the page opens through the router path, with
        // fromType as the only parameter.
        RouterManager.INSTANCE.openPage("/MGHomeHOME/RankList", param -> {
            param.put("fromType", fromType);
            return null;
        });
    }

    public static void start(Context context) {
        start(context, 0);
    }

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        binding = ActivityUserRankBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 获取需要跳转的tab
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for events so onRankEvent can arrive. onDestroy undoes this.
        CoreUtils.register(this);

        //接收外部跳转，获取参数
        Intent intent = getIntent();
        // This overwrites whatever the injector set for rankType, reading the same "hasType"
        // extra.
        rankType = intent.getStringExtra("hasType");
        L.info("RankingListActivity", "-hasType:" + rankType);
        // A given rankType takes priority, so fromType is read only when no type is named.
        if (TextUtils.isEmpty(rankType)) {
            //没有给定具体的排行内容，那就根据fromType来定义
            fromType = intent.getIntExtra("fromType", 0);
        }
        // bindClickListeners and initView use binding, which is only assigned in getContentView,
        // so that method must have run before this point.
        bindClickListeners();
        rankConfigs = SC.get(IAppSvr.class).getConfigCtrl().getRanksConfig();
        // With no cached config the screen stays without tabs until onRankEvent delivers the list
        // from this query.
        if (rankConfigs == null) {
            SC.get(IUserService.class).getMgr().queryRanksConfig();
        } else {
            initView();
        }

    }

    /**
     * Set by the injector, then overwritten in onCreate.
     */
    @Autowired
    String rankType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoreUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankEvent(UserEvent.OnRankEvent event) {
        // Events with null configs are ignored. Each non-null event rebuilds every tab from
        // scratch.
        if (event.getRanksConfigs() != null) {
            rankConfigs = event.getRanksConfigs();
            initView();
        }
    }

    private void initView() {
        // Clearing both lists keeps a rebuild from adding the same tabs twice.
        fragments.clear();
        tabs.clear();
        if (rankConfigs != null && !rankConfigs.isEmpty()) {
            // 只对生成了tab的配置计数
            int tabIndex = 0;
            for (int i = 0; i < rankConfigs.size(); i++) {
                RanksConfig config = rankConfigs.get(i);
                if (RANK_TYPE_SEND.equals(config.getRankType())) {

                    RankingRichListFragment f1 = (RankingRichListFragment) RankingRichListFragment.newInstance(TAB_RICH, config.getHasDay(), config.getHasWeek(), config.getHasMonth());
                    fragments.add(f1);
                    tabs.add(new TabInfo(TAB_RICH, getString(R.string.d2)));
                    if (RANK_TYPE_SEND.equals(rankType)) {
                        initialTabIndex = tabIndex;
                    } else if (TextUtils.isEmpty(rankType) && fromType == 0) {
                        initialTabIndex = tabIndex;
                    }
                } else if (RANK_TYPE_RECEIVE.equals(config.getRankType())) {//主播榜
                    RankingCharmListFragment f5 = (RankingCharmListFragment) RankingCharmListFragment.newInstance(TAB_CHARM, config.getHasDay(), config.getHasWeek(), config.getHasMonth());
                    fragments.add(f5);
                    tabs.add(new TabInfo(TAB_CHARM, getString(R.string.c2)));
                    if (RANK_TYPE_RECEIVE.equals(rankType)) {
                        initialTabIndex = tabIndex;
                    } else if (fromType == 1) {
                        initialTabIndex = tabIndex;
                    }
                } else if (RANK_TYPE_GIFT.equals(config.getRankType())) {//礼物榜
                    RankingGiftListFragment f6 = (RankingGiftListFragment) RankingGiftListFragment.newInstance(TAB_GIFT);
                    fragments.add(f6);
                    tabs.add(new TabInfo(TAB_GIFT, getString(R.string.e2)));
                    if (RANK_TYPE_GIFT.equals(rankType)) {
                        initialTabIndex = tabIndex;
                    } else if (fromType == 1) {
                        initialTabIndex = tabIndex;
                    }
                } else if (RANK_TYPE_AUDIO.equals(config.getRankType())) {
                    RankingRoomListFragmentNew f2 = (RankingRoomListFragmentNew) RankingRoomListFragmentNew.newInstance(TAB_AUDIO_ROOM);
                    fragments.add(f2);
                    tabs.add(new TabInfo(TAB_AUDIO_ROOM, getString(R.string.Q1)));
                    if (RANK_TYPE_AUDIO.equals(rankType)) {
                        initialTabIndex = tabIndex;
                    }
                } else if (RANK_TYPE_VIDEO.equals(config.getRankType())) {
                    RankingRoomListFragmentNew f3 = (RankingRoomListFragmentNew) RankingRoomListFragmentNew.newInstance(TAB_VIDEO_ROOM);
                    fragments.add(f3);
                    tabs.add(new TabInfo(TAB_VIDEO_ROOM, getString(R.string.u2)));
                    if (RANK_TYPE_VIDEO.equals(rankType)) {
                        initialTabIndex = tabIndex;
                    }
                } else if (RANK_TYPE_GUILD.equals(config.getRankType())) {
                    // Family and recharge tabs also get the ten-day flag, which the rich and charm
                    // tabs do not.
                    RankingFamilyListFragment f4 = RankingFamilyListFragment.Companion.newInstance(TAB_FAMILY,
                            config.getHasDay(), config.getHasWeek(), config.getHasTen(), config.getHasMonth());
                    fragments.add(f4);
                    tabs.add(new TabInfo(TAB_FAMILY, getString(R.string.P1)));
                    if (RANK_TYPE_GUILD.equals(rankType)) {
                        initialTabIndex = tabIndex;
                    }
                } else if (RANK_TYPE_RECHARGE.equals(config.getRankType())) {
                    RankingRechargeListFragment f5 = RankingRechargeListFragment.Companion.newInstance(TAB_RECHARGE,
                            config.getHasDay(), config.getHasWeek(), config.getHasTen(), config.getHasMonth());
                    fragments.add(f5);
                    tabs.add(new TabInfo(TAB_RECHARGE, getString(R.string.p2)));
                    if (RANK_TYPE_RECHARGE.equals(rankType)) {
                        initialTabIndex = tabIndex;
                    }
                } else {
                    continue;
                }
                tabIndex++;
            }
        }

        ImageIndicatorAdapter adapter = new ImageIndicatorAdapter(this, tabs);
        adapter.setTextSize(16);
        adapter.setIconRes(R.drawable.t0);
        adapter.setIndicatorHeight(4f);
        adapter.setIndicatorWidth(16.f);
        adapter.setIndicatorTopMargin(2f);
        adapter.setIndicatorBottomMargin(3f);
        adapter.setNormalColor(R.color.z);
        adapter.setSelectedColor(R.color.T);

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(adapter);
        binding.tabIndicator.setNavigator(commonNavigator);
        // Tapping a tab calls selectTab to move the pager. The page listener below moves the
        // indicator, so the two stay in step.
        adapter.setOnItemSelectListener(this::selectTab);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // fragments and tabs are filled in the same order, so position n in the pager matches tab
        // n in the indicator.
        BaseIndicatorAdapter mAdapter = new BaseIndicatorAdapter(getSupportFragmentManager(), fragments);
        binding.rankPager.setAdapter(mAdapter);
        // Keeps every ranking page alive rather than only its neighbours. ViewPager raises values
        // below 1 to 1, so zero tabs still gives a limit of 1.
        binding.rankPager.setOffscreenPageLimit(fragments.size()); // set pager size = fragment list size
        // 可滑动
        binding.rankPager.clearOnPageChangeListeners();
        binding.rankPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
                binding.tabIndicator.onPageScrollStateChanged(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.tabIndicator.onPageSelected(position);
                // The header look follows the tab's id, so config order does not matter. Audio and
                // video share header drawable I0 but use different dividers.
                int tabId = tabs.get(position).getId();
                if (tabId == TAB_RICH) {
                    binding.headerDivider.setBackgroundResource(R.drawable.l);
                    binding.headerLayout.setBackgroundResource(R.drawable.J0);
                } else if (tabId == TAB_CHARM) {
                    binding.headerDivider.setBackgroundResource(R.drawable.h);
                    binding.headerLayout.setBackgroundResource(R.drawable.G0);
                } else if (tabId == TAB_GIFT) {
                    binding.headerDivider.setBackgroundResource(R.drawable.g);
                    binding.headerLayout.setBackgroundResource(R.drawable.F0);
                } else if (tabId == TAB_AUDIO_ROOM) {
                    binding.headerDivider.setBackgroundResource(R.drawable.j);
                    binding.headerLayout.setBackgroundResource(R.drawable.I0);
                } else if (tabId == TAB_VIDEO_ROOM) {
                    binding.headerDivider.setBackgroundResource(R.drawable.k);
                    binding.headerLayout.setBackgroundResource(R.drawable.I0);
                } else if (tabId == TAB_FAMILY) {
                    binding.headerDivider.setBackgroundResource(R.drawable.f);
                    binding.headerLayout.setBackgroundResource(R.drawable.B0);
                } else if (tabId == TAB_RECHARGE) {
                    binding.headerDivider.setBackgroundResource(R.drawable.i);
                    binding.headerLayout.setBackgroundResource(R.drawable.H0);
                }
            }
        });
        // A rebuild with fewer tabs can leave the old index out of range. For example, index 2
        // with two tabs becomes 1, and with no tabs it becomes -1.
        if (initialTabIndex >= fragments.size()) {
            initialTabIndex = fragments.size() - 1;
        }
        // Passing false jumps to the first tab without a scroll animation.
        binding.rankPager.setCurrentItem(initialTabIndex, false);
    }

    private void selectTab(int position) {
        // Uses setCurrentItem's default smooth scroll, unlike the first jump in initView.
        binding.rankPager.setCurrentItem(position);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void setView() {
        StatusBarCompat.setHeightToStatusBar(this, findViewById(R.id.N8));
    }

    @Override
    public void setListener() {

    }

    private void bindClickListeners() {
        // A tap on backgroundImage closes the screen through onBackClicked.
        binding.backgroundImage.setOnClickListener(this::onBackClicked);
    }
}
