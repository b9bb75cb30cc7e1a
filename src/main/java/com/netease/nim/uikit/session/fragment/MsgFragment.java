/*
 * Hosts the messages tab as a two-page ViewPager, with recent conversations first and the friend
 * list second. A MagicIndicator moves the pager when a tab is clicked, and ViewPagerHelper keeps
 * the indicator in step with swipes. Views are found in onFindViews, while the indicator and pages
 * are built in onLazyLoadData, and onDestroyView empties the shared mFragments list that the inner
 * adapter reads. A notice view is shown when notifications are off and the user has not dismissed
 * it; it is hidden after the user returns from system settings or on a notification-change event.
 * The fragment also serves as the recent-contacts callback, opening sessions and supplying digest
 * text for custom and audio attachments, and it logs page views and actions through the app log
 * service.
 */
package com.netease.nim.uikit.session.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.core.BaseApp;
import com.base.core.home.TabInfo;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.NoticeAttachment;
import com.base.core.im.custom.bean.RedPacketAttachment;
import com.base.core.im.message.IIMMessageCore;
import com.base.core.redpacket.bean.RedPacketInfoV2;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.base.fragment.BaseLazyFragment;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.mobile.ui.search.SearchActivity;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.app.AppConstant;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.log.LogNoticeAction;
import com.jaldavia.service.api.chat.IChatSvr;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.friend.FriendListFragment;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends BaseLazyFragment implements RecentContactsCallback {

    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    public static final String TAG = "MsgFragment";
    /**
     * Page fragments in pager order, read directly by PagerAdater; filled by onLazyLoadData and
     * cleared in onDestroyView.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private RecentContactsFragment recentContactsFragment;

    private ImageView mImMsgClean;
    private View mNoticeRoot;
    private TextView mNoticeSet;
    /**
     * Set when the user leaves for system settings from the notice view, so the next onResume
     * rechecks notification state once and then resets it.
     */
    private boolean mIsMsgChange = false;
    private View viewStateBar;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_msg_new;
    }

    /**
     * Tab order must match mFragments: index 0 is the message list and index 1 the friend list.
     * Selecting a tab jumps the pager without animation, and ViewPagerHelper.bind feeds pager
     * scrolls and selections back to the indicator so both stay in step. Colors are passed as
     * resource ids.
     */
    private void initMagicIndicator() {

        List<TabInfo> tabList = new ArrayList<>();
        tabList.add(new TabInfo(0, ResUtils.getString(R.string.common_msg_text)));
        tabList.add(new TabInfo(1, ResUtils.getString(R.string.common_friend_text)));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        ImageIndicatorAdapter commonNavigatorAdapter = new ImageIndicatorAdapter(getContext(), tabList);
        commonNavigatorAdapter.setIconRes(R.drawable.home_shape_main_tab_indicator);
        commonNavigatorAdapter.setSelectedTextSize(20.0F);
        commonNavigatorAdapter.setNormalTextSize(15.0F);
        commonNavigatorAdapter.setSelectedColor(R.color.color_05132F);
        commonNavigatorAdapter.setNormalColor(R.color.color_666666);
        commonNavigatorAdapter.setIndicatorWidth(13.0F);
        commonNavigatorAdapter.setIndicatorHeight(3.0F);
        commonNavigatorAdapter.setIndicatorTopMargin(3.0F);
        commonNavigatorAdapter.setOnItemSelectListener((position) -> {
            L.info(TAG, "onItemSelect: position = " + position);
            mViewPager.setCurrentItem(position, false);
        });
        commonNavigator.setAdapter(commonNavigatorAdapter);

        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The clear button marks all IM messages and all moment messages read (no callback is
        // passed), then shows a toast and logs event 100004 with action 4.
        if (viewId == R.id.im_iv_msg_clean) {
            CoreManager.getCore(IIMMessageCore.class).clearAllUnreadMsg();
            SC.get(IHomeService.class).getMomentMgr().readAllMomentMessage(null);
            BellToast.showToast(ResUtils.getText(R.string.common_unread_msg_is_clean));
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100004", JsonParserUtil.toJson(new BaseLogAction("4")));
        } else if (viewId == R.id.im_iv_msg_search) {
            SearchActivity.start(requireContext());
        }
    }

    private void queryTalkHisData() {
        SC.get(IHomeService.class).getHomeMgr().queryLobbyChatInfo();
        SC.get(IHomeService.class).getHomeMgr().queryBroadcastHistory();
    }

    @Override
    public void onDestroyView() {
        // Emptying the list here means a later onLazyLoadData call starts from an empty list
        // rather than appending a second set of pages.
        mFragments.clear();
        super.onDestroyView();
        // Balances the register in onViewCreated, so no bus events reach this fragment after its
        // views are gone.
        CoreUtils.unregister(this);
        SC.get(IChatSvr.class).unregisterEvent();
    }

    @Override
    public void onFindViews() {
        // Only finds views and wires listeners; the pager content is built later, in
        // onLazyLoadData.
        viewStateBar = mView.findViewById(R.id.viewStateBar);
        mIndicator = mView.findViewById(R.id.home_mi_msg_indicator);
        mViewPager = mView.findViewById(R.id.vp_container);
        mImMsgClean = mView.findViewById(R.id.im_iv_msg_clean);
        mNoticeRoot = mView.findViewById(R.id.chatRlNotice);
        mNoticeSet = (TextView) mView.findViewById(R.id.chatTvNoticeSet);

        StatusBarCompat.setHeightToStatusBar(getContext(), viewStateBar);
        mImMsgClean.setOnClickListener(this);
        mView.findViewById(R.id.im_iv_msg_search).setOnClickListener(this);
        // Setting the MsgNotice user flag makes the dismissal permanent, because onViewCreated
        // checks that flag before showing the notice. mIsMsgChange is set so onResume rechecks,
        // since the user may change the permission on the settings screen.
        mNoticeSet.setOnClickListener(v -> {
            mNoticeRoot.setVisibility(View.GONE);
            CommonConstant.setUserFlag("MsgNotice");
            toSetting();
            mIsMsgChange = true;
        });
    }

    /**
     * Opens the platform's application details settings screen for this app's own package.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(268435456);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
        this.startActivity(localIntent);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    protected void onLazyLoadData() {

        // The indicator is built before the pages, and the adapter is attached only after
        // mFragments is filled, so getCount sees every page from the start.
        initMagicIndicator();

        Fragment mContacts = new FriendListFragment();
        // The recent list is resolved through the router with its page argument set to TAG; if
        // resolution throws, a plain RecentContactsFragment is used instead.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("page", TAG);
            recentContactsFragment = (RecentContactsFragment) RouterManager.INSTANCE.resolveFragment("/MGIM/MessageRecentList", map);
        } catch (Exception e) {
            if (recentContactsFragment == null) {
                recentContactsFragment = new RecentContactsFragment();
            }
        }
        if (recentContactsFragment != null) {
            // setSource tags the list with this fragment's TAG, matching the page argument passed
            // to the router.
            recentContactsFragment.setSource(TAG);
            mFragments.add(recentContactsFragment);
        }
        mFragments.add(mContacts);

        PagerAdater pagerAdater = new PagerAdater(getChildFragmentManager());
        // A limit equal to the page count keeps every page alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(pagerAdater);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Logs event 100004 with action 2 for the message page and action 3 for any other
                // page.
                if (position == 0) {
                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100004", JsonParserUtil.toJson(new BaseLogAction("2")));
                } else {
                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100004", JsonParserUtil.toJson(new BaseLogAction("3")));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CoreUtils.register(this);
        // Expects mNoticeRoot to have been set by onFindViews by this point. The notice appears
        // only when it was never dismissed and notifications are currently off; the register call
        // pairs with the unregister in onDestroyView.
        if (!CommonConstant.hasUserFlag("MsgNotice") && !AppConstant.isNotificationEnabled()) {
            mNoticeRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads pages straight from the outer mFragments list, so its count and items follow whatever
     * that list holds when the pager asks.
     */
    public class PagerAdater extends FragmentPagerAdapter {

        public PagerAdater(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Runs on the main thread because it touches views. Through updateNotificationView it can only
     * hide the notice, never show it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationChange(CommonAction.OnNotificationChange change) {
        updateNotificationView();
    }

    private void updateNotificationView() {
        // Hides the notice and logs event 200000 only once notifications are enabled; while they
        // are still disabled, the notice keeps its current visibility.
        if (AppConstant.isNotificationEnabled()) {
            mNoticeRoot.setVisibility(View.GONE);
            SC.get(IAppSvr.class).getLogCtrl().logEvents("200000", JsonParserUtil.toJson(new LogNoticeAction("3", 1)));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs event 100004 with action 1 on every resume.
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100004", JsonParserUtil.toJson(new BaseLogAction("1")));
        // Consumes the flag set by the notice button, so the state is rechecked only on the first
        // resume after the settings screen.
        if (mIsMsgChange) {
            mIsMsgChange = false;
            updateNotificationView();
        }
    }

    @Override
    public void onRecentContactsLoaded() {

    }

    @Override
    public void onUnreadCountChange(int unreadCount) {

    }

    @Override
    public void onItemClick(RecentContact recent) {
        // Team sessions open through NimUIKit and P2P sessions through the chat module service;
        // any other session type is ignored.
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(getActivity(), recent.getContactId(), 0);
        } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
            SC.get(IChatModuleSvr.class).startP2PSession(getActivity(), recent.getContactId());
        }
    }

    /**
     * 可以重写自定义样式
     */
    @Override
    public String getDigestOfTipMsg(RecentContact recent) {
        return null;
    }

    @Override
    public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
        // Maps custom attachment type codes from getFirst to digest text: 6, 3 and 20 give fixed
        // strings, 10 uses the notice title, and 11 describes a red packet. Codes 10 and 11 are
        // cast to NoticeAttachment and RedPacketAttachment without checks, so those types must
        // back those codes. Any other code or attachment type returns null.
        if (attachment instanceof IMCustomAttachment) {
            IMCustomAttachment customAttachment = (IMCustomAttachment) attachment;
            if (customAttachment.getFirst() == 6) {
                return ResUtils.getText(R.string.common_attention_online);
            } else if (customAttachment.getFirst() == 3) {
                return ResUtils.getText(R.string.common_msg_gift);
            } else if (customAttachment.getFirst() == 10) {
                return ((NoticeAttachment) attachment).getTitle();
            } else if (customAttachment.getFirst() == 11) {
                RedPacketInfoV2 redPacketInfo = ((RedPacketAttachment) attachment).getRedPacketInfo();
                // Without packet info the generic receive text is used; otherwise the packet name
                // fills the placeholder in the formatted string.
                if (redPacketInfo == null) {
                    return ResUtils.getText(R.string.common_receive_red);
                }
                return BaseApp.getContext().getResources().getString(R.string.common_receive_he_red, redPacketInfo.getPacketName());
            } else if (customAttachment.getFirst() == 20) {
                return ResUtils.getText(R.string.common_room_invite);
            }
        } else if (attachment instanceof AudioAttachment) {
            return ResUtils.getText(R.string.common_msg_audio);
        }
        return null;
    }

}
