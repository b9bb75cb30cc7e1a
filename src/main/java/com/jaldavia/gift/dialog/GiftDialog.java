/*
 * Bottom-sheet gift panel for a room, with a row of gift tabs, a four-column gift grid, a row of
 * mic members who can receive, and a send button; GiftDialogPresenter holds the cached data and
 * runs the requests. setView reads GiftOptions and the room state to choose the receiver UI.
 * onViewCreated builds the tabs and the grid and sends the first queries, and presenter results
 * come back through the IGiftDialogView callbacks. Many methods share defaultTab, selectedGift and
 * selectedGiftPos: switching tab replaces the grid through setGiftList, which picks a preselected
 * gift and refreshes the description, number input, upgrade progress and balance icon.
 * onSendClicked reads the selection, giftNum, the selected mic members and wholeWheat to choose
 * which presenter call or event sends the gift.
 */
package com.jaldavia.gift.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.ParamUtil;
import com.base.core.WebUrl;
import com.base.core.gift.GiftInfo;
import com.base.core.home.TabInfo;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.CorWrapUtils;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StrUtils;
import com.base.core.utils.StringUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.GiftConstants;
import com.jaldavia.gift.R;
import com.jaldavia.gift.databinding.GiftDialogViewBinding;
import com.jaldavia.gift.dialog.description.GiftCpDescriptionView;
import com.jaldavia.gift.dialog.description.GiftDefaultDescriptionView;
import com.jaldavia.gift.dialog.description.GiftUpgradeDescriptionView;
import com.jaldavia.gift.dialog.number.GiftCustomDialog;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.BaseCommonDialog;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.mobile.ui.home.adpater.CommonIndicatorAdapter;
import com.jaldavia.mobile.ui.web.BaseWebViewDialogFragment;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.dialog.ShowMoreHintDialog;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.SpanUtils;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.log.LogGiftActiveAction;
import com.jaldavia.service.api.app.log.LogGiftActiveBannerAction;
import com.jaldavia.service.api.app.log.LogRoomGiftAction;
import com.jaldavia.service.api.app.metrics.EventHelper;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.couple.CoupleGiftBoardBannerInfo;
import com.jaldavia.service.api.gift.bean.GiftActiveTab;
import com.jaldavia.service.api.gift.bean.GiftInfoData;
import com.jaldavia.service.api.gift.bean.GiftTabData;
import com.jaldavia.service.api.gift.bean.GiftUpgradeInfo;
import com.jaldavia.service.api.gift.bean.MicMember;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.GuideUserInfo;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.ScreenUtil;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class GiftDialog extends MVPBaseDialogFragment<IGiftDialogView, GiftDialogPresenter> implements IGiftDialogView,
        View.OnClickListener {
    /**
     * Gift id to preselect, from GiftOptions; while it is above zero, findGiftPosition looks for
     * it in every list it is given.
     */
    private int defaultGiftId;
    /**
     * Balance shown with the jade icon while a type 4 gift is selected; set by showBalance, while
     * goldNum holds the balance shown for every other type.
     */
    private long specialGold;
    private GiftTabAdapter tabAdapter;
    private GiftCpDescriptionView cpDescriptionView;
    private CoupleGiftBoardBannerInfo coupleBannerInfo;
    private GiftDefaultDescriptionView defaultDescriptionView;
    private GiftUpgradeDescriptionView upgradeDescriptionView;
    /**
     * Per active sub-tab id, whether the picture item has already been put in front of that
     * sub-tab's gifts; created lazily in showSelectedItem.
     */
    private SparseArray<Boolean> activeTabLoaded;
    /**
     * Local copy of the gift tab's (9998) list, kept so repeated taps on that tab can re-sort it
     * in place and later restore the presenter's order.
     */
    private List<GiftInfo> giftList;
    private String gameId;
    private String userIdText;
    /**
     * Tab to open once the presenter's tab data arrives: above zero clicks that tab id, -1 opens
     * the rlBox (backpack) view, and other values do nothing.
     */
    private long selectInitTabId;
    private UserInfo userInfo;
    /**
     * Gift id last selected while defaultTab is 9996, used by findGiftPosition to keep that gift
     * selected after the list is refreshed; zero means none.
     */
    private int backpackGiftId;
    private CommonIndicatorAdapter indicatorAdapter;
    private CommonNavigator navigator;
    private EasyPopup popup;
    private GiftCountdownAdapter giftAdapter;
    private GiftMicAdapter micAdapter;
    /**
     * Uid of the single receiver passed in through GiftOptions; zero or below means there is no
     * fixed receiver, and setMicList may then fill it in from the CP.
     */
    private long playerId;
    /**
     * Id of the current top-level tab: 9996 is set by onBackpackClicked, 9997, 9998 and 9999 are
     * the tabs built in buildTabs, and other ids come from tabs the presenter appends.
     */
    private int defaultTab;
    private long goldNum;
    private GiftDialogViewBinding binding;
    private GiftInfo selectedGift;
    private boolean needNotify;
    /**
     * Mic members currently shown; a non-empty list here tells setMicList that its next call is a
     * refresh.
     */
    private final List<MicMember> micMembers = new ArrayList<>();
    /**
     * Number of copies to send; forced back to 1 whenever the selected gift type is 6 or 10.
     */
    private int giftNum = 1;
    /**
     * Index of the selected gift in the grid adapter's data; deselectCurrentGift uses it to clear
     * the old item's flag before a new one is chosen.
     */
    private int selectedGiftPos = 0;
    /**
     * True when every mic member is selected; passed along with group sends and drawn as the
     * background of wholeWheatCb.
     */
    private boolean wholeWheat = false;
    private final int tabTypeOne = 1;
    private final int tabTypeTwo = 2;
    private final int tabTypeThree = 3;
    private final int tabTypeFour = 4;
    private final int tabTypeFive = 5;
    private final int tabTypeSix = 6;
    private boolean notCpMode = true;
    /**
     * Uid of the current CP from showCoupleBanner; stays -1 until that callback arrives and is 0
     * when there is none.
     */
    private long cpUid = -1L;
    private String avatarUrl = "";
    private String nickname = "";
    /**
     * Receiver chosen for a type 7 gift in onSendClicked and compared there with cpUid.
     */
    private long receiverUid = 0L;
    /**
     * These query flags keep each first-time request in onViewCreated to one call per dialog
     * instance, even when its view is built again.
     */
    private boolean giftListQueried = false;
    private boolean bossGiftQueried = false;
    private boolean cpBannerQueried = false;
    private boolean navigatorAdded = false;
    /**
     * Id of the selected sub-tab inside the active indicator; -1 until one is chosen.
     */
    private int selectedTabId = -1;
    /**
     * Absolute adapter position of the room's game tab, meaningful only while hasGameTab is true.
     */
    private int gameTabPos = 0;
    /**
     * Guards repeated upgrade-info queries per gift id in updateUpgradeInfo.
     */
    private LimitClickUtils mClick = new LimitClickUtils();
    private boolean hasGameTab = false;
    /**
     * Saved custom send count, loaded from Config key gift_custom_num in setView; zero means none
     * has been saved.
     */
    private int customNum = 0;
    /**
     * Keeps requestGiftBack to one call per dialog instance.
     */
    private boolean backpackRequested = false;
    /**
     * True while the selected tab is a game tab; onSendClicked then sends through sendGameGift
     * instead of the presenter.
     */
    private boolean gameTabSelected = false;

    /**
     * Fragments are created through a public no-argument constructor; the options arrive as
     * arguments and are read in setView.
     */
    public GiftDialog() {
    }

    /**
     * Runs on the main thread with the map built by buildBannerMap. A missing or non-Integer
     * visForBannerPos falls back to 8 (View.GONE), so an empty map hides the banner. The image and
     * click handler are set only when the value is 0 (View.VISIBLE) and a BannerConfigInfo is
     * present. Returns null because the callback is typed to Kotlin Unit.
     */
    private Unit showBanner(Map map) {
        if (map != null) {
            Object visibility = map.get("visForBannerPos");
            int intValue;
            if (visibility instanceof Integer) {
                intValue = (Integer) visibility;
            } else {
                intValue = 8;
            }
            Object bannerObj = map.get("bannerInfo");
            final BannerConfigInfo bannerConfigInfo;
            if (bannerObj instanceof BannerConfigInfo) {
                bannerConfigInfo = (BannerConfigInfo) bannerObj;
            } else {
                bannerConfigInfo = null;
            }
            binding.ivBannerPos.setVisibility(intValue);
            if (intValue == 0 && bannerConfigInfo != null) {
                ImageLoadUtils.loadImage(getContext(), bannerConfigInfo.getIcon(), binding.ivBannerPos);
                final String jumpUrl = bannerConfigInfo.getJumpUrl();
                // A tap routes to the banner's jump URL and reports an ad-space stat with the
                // banner's id, name, jump data and weight.
                binding.ivBannerPos.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(@Nullable View view) {
                        RouterManager.INSTANCE.routeTo(jumpUrl);
                        StatHelper.INSTANCE.reportAdSpaceMgt(bannerConfigInfo.getId(), bannerConfigInfo.getName(), 9,
                                bannerConfigInfo.getJumpType(), bannerConfigInfo.getJumpUrl(), bannerConfigInfo.getWeight());
                    }
                });
            }
        }
        return null;
    }

    private void refreshViews() {
    }

    /**
     * Tapping the custom row applies the saved count directly when one exists (customNum above
     * zero); otherwise it opens the input dialog to choose one.
     */
    private void onCustomNumClicked(View view) {
        int num = customNum;
        if (num > 0) {
            setGiftNum(num);
        } else {
            showCustomDialog();
        }
    }

    /**
     * Shows the description panel for selectedGift. Intro text and URL from getGiftIntroduceTxt
     * and getGiftIntroduceUrl win over the plain desc and descUrl fields when they are non-empty.
     * Type 9 uses the upgrade description view and every other type the default one; each view is
     * created and added to flDescription the first time it is needed and afterwards only shown or
     * hidden, so at most one of them is visible. With no text both are hidden, and the CP view is
     * hidden in every case.
     */
    private void refreshGiftDesc() {
        if (selectedGift == null) {
            return;
        }
        View cpView = cpDescriptionView;
        if (cpView != null) {
            cpView.setVisibility(8);
        }
        String desc;
        if (TextUtils.isEmpty(selectedGift.getGiftIntroduceTxt())) {
            desc = selectedGift.desc;
        } else {
            desc = selectedGift.getGiftIntroduceTxt();
        }
        String descUrl;
        if (TextUtils.isEmpty(selectedGift.getGiftIntroduceUrl())) {
            descUrl = selectedGift.descUrl;
        } else {
            descUrl = selectedGift.getGiftIntroduceUrl();
        }
        int giftType = selectedGift.giftType;
        if (!TextUtils.isEmpty(desc)) {
            if (giftType == 9) {
                View defaultView = defaultDescriptionView;
                if (defaultView != null) {
                    defaultView.setVisibility(8);
                }
                if (upgradeDescriptionView == null) {
                    addDescriptionView(upgradeDescriptionView = new GiftUpgradeDescriptionView(requireContext()));
                }
                upgradeDescriptionView.setVisibility(0);
                // The details link appears only when there is a URL; tapping it opens that URL in
                // a web dialog and closes this panel.
                upgradeDescriptionView.setOnDetailsClick(() -> openUpgradeDetails(descUrl));
                upgradeDescriptionView.setDescriptionText("" + desc);
                if (!TextUtils.isEmpty(descUrl)) {
                    upgradeDescriptionView.showDetails();
                } else {
                    upgradeDescriptionView.hideDetails();
                }
            } else {
                View upgradeView = upgradeDescriptionView;
                if (upgradeView != null) {
                    upgradeView.setVisibility(8);
                }
                if (defaultDescriptionView == null) {
                    addDescriptionView(defaultDescriptionView = new GiftDefaultDescriptionView(requireContext()));
                }
                defaultDescriptionView.setVisibility(0);
                // Type 6 gifts get the special background, all other types the default one.
                if (giftType == 6) {
                    defaultDescriptionView.setBackgroundRes(R.drawable.bg_gift_desc_special);
                } else {
                    defaultDescriptionView.setBackgroundRes(R.drawable.bg_gift_desc_default);
                }
                defaultDescriptionView.setOnDetailsClick(() -> openDefaultDetails(descUrl));
                defaultDescriptionView.setDescriptionText("" + desc);
                if (!TextUtils.isEmpty(descUrl)) {
                    defaultDescriptionView.showDetails();
                } else {
                    defaultDescriptionView.hideDetails();
                }
            }
        } else {
            View upgradeView = upgradeDescriptionView;
            if (upgradeView != null) {
                upgradeView.setVisibility(8);
            }
            View defaultView = defaultDescriptionView;
            if (defaultView != null) {
                defaultView.setVisibility(8);
            }
        }
    }

    private void onNum1Clicked(View view) {
        setGiftNum(1);
    }

    /**
     * Redraws one grid cell as a partial rebind carrying the GIFT_ITEM_UPDATE payload instead of a
     * full rebind; a position outside the adapter's data is ignored.
     */
    private void refreshGiftItem(int pos) {
        GiftCountdownAdapter adapter = giftAdapter;
        if (adapter != null && adapter.getData().size() > pos) {
            giftAdapter.notifyItemChanged(pos, "GIFT_ITEM_UPDATE");
        }
    }

    private void onNum7Clicked(View view) {
        setGiftNum(7);
    }

    /**
     * Fits the count field to the selected gift: most types get an enabled field with the picker
     * arrow and gift_number_width, while types 6 and 10 lock the count to 1, hide the arrow and
     * use gift_number_width_fixed. It ends by refreshing the upgrade row, so it has to run after
     * selectedGift is set; with no selection it does nothing.
     */
    private void updateNumberInput() {
        if (selectedGift == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvGiftNumber.getLayoutParams();
        int giftType = selectedGift.giftType;
        if (giftType != 6 && giftType != 10) {
            binding.tvGiftNumber.setEnabled(true);
            binding.ivNumberArrow.setVisibility(0);
            layoutParams.width = (int) BaseApp.gContext.getResources().getDimension(R.dimen.gift_number_width);
        } else {
            // these gift types can only be sent one at a time
            binding.tvGiftNumber.setText("1");
            binding.tvGiftNumber.setEnabled(false);
            binding.ivNumberArrow.setVisibility(8);
            giftNum = 1;
            layoutParams.width = (int) BaseApp.gContext.getResources().getDimension(R.dimen.gift_number_width_fixed);
        }
        binding.tvGiftNumber.setLayoutParams(layoutParams);
        updateUpgradeInfo();
    }

    private void onNum17Clicked(View view) {
        setGiftNum(17);
    }

    /**
     * Type 4 shows the jade icon with specialGold, every other type the gold icon with goldNum;
     * called whenever a gift is selected so the icon and amount follow it.
     */
    private void updateGoldIcon(int giftType) {
        if (giftType == 4) {
            binding.ivGoldIcon.setImageResource(R.drawable.jade);
            binding.tvGoldNum.setText(StringUtils.getGoldText(Long.valueOf(specialGold)));
        } else {
            binding.ivGoldIcon.setImageResource(R.drawable.gold);
            binding.tvGoldNum.setText(StringUtils.getGoldText(Long.valueOf(goldNum)));
        }
    }

    private void onNum77Clicked(View view) {
        setGiftNum(77);
    }

    /**
     * Every preset button, the custom dialog and showToast go through here. It logs the chosen
     * count under the event set of the current mode, stores it in giftNum, shows it, and closes
     * the number popup if one was opened.
     */
    private void setGiftNum(int num) {
        if (isNewMode()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("action", "35");
            map.put("gift_num", num);
            SC.get(IAppSvr.class).getLogCtrl().logEventMap("100004", map);
        } else {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("34")));
        }
        this.giftNum = num;
        binding.tvGiftNumber.setText(String.valueOf(num));
        EasyPopup easyPopup = this.popup;
        if (easyPopup != null) {
            easyPopup.dismiss();
        }
    }

    private void onNum555Clicked(View view) {
        setGiftNum(555);
    }

    private void onNum777Clicked(View view) {
        setGiftNum(777);
    }

    private void onCustomClicked(View view) {
        showCustomDialog();
    }

    /**
     * Indicator callback for the active tab's sub-tabs: moves the indicator, records the sub-tab
     * id, and loads its gifts from cache or with a query.
     */
    private void onActiveTabSelected(List<TabInfo> list, int position) {
        L.info("GiftDialog", "onActiveClicked setOnItemSelectListener position: " + position);
        navigator.onPageSelected(position);
        selectedTabId = list.get(position).getId();
        refreshTabGifts();
    }

    private Unit onCpConfirmClicked(View view) {
        sendSelectedGift();
        return null;
    }

    /**
     * Fills the one-time confirmation shown before the first CP gift: the hint, a small gold icon,
     * then the price text formatted with the selected gift's goldPrice and nickname, which stays
     * empty until showUserInfo2 sets it. The dialog cannot be cancelled, and only its right button
     * goes on to sendSelectedGift.
     */
    private Unit buildCpConfirmDialog(BaseCommonDialog.Builder builder) {
        builder.setDialogCancelable(false);
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(ResUtils.getString(R.string.gift_cp_send_hint));
        SpanUtils.INSTANCE.setInfoImg(content, R.drawable.ic_gold_small, null);
        content.append(StrUtils.INSTANCE.formatStr(ResUtils.getString(R.string.gift_cp_send_price),
                Long.valueOf(selectedGift.goldPrice), nickname));
        builder.setSpContent(content);
        builder.setRightClickListener(view -> onCpConfirmClicked(view));
        return null;
    }

    /**
     * Marks a tab as the room's game tab when it is flagged as one and its game id equals the
     * room's gameId; gameTabPos gets its index within the newly appended list, and the caller
     * makes it absolute.
     */
    private void checkGameTab(List<GiftTabData> list, GiftTabData data) {
        if (data.isGameTab() && data.getGameId() != null && data.getGameId().equals(gameId)) {
            gameTabPos = list.indexOf(data);
            hasGameTab = true;
        }
    }

    /**
     * Triggers the tab adapter's own click listener for the game tab, so the same onTabItemClick
     * path runs as for a user tap; the null view is never read there.
     */
    private void clickGameTab() {
        tabAdapter.getOnItemClickListener().onItemClick(tabAdapter, null, gameTabPos);
    }

    /**
     * Observer for the presenter's extra tabs, which are appended after the built-in ones. offset
     * is the tab count before appending and turns the game tab's index in the new list into an
     * adapter position: with three built-in tabs and the game tab second in the new list,
     * gameTabPos becomes 1 + 3 = 4. The click is posted to rvTab so it runs after this observer
     * has returned.
     */
    private void onTabDataChanged(List<GiftTabData> list) {
        if (!ListUtils.isEmpty(list)) {
            GiftTabAdapter adapter = tabAdapter;
            if (adapter != null) {
                int offset = !adapter.getData().isEmpty() ? tabAdapter.getData().size() : 0;
                tabAdapter.addData(list);
                if (!TextUtils.isEmpty(gameId)) {
                    list.forEach(data -> checkGameTab(list, data));
                    if (hasGameTab) {
                        gameTabPos += offset;
                        binding.rvTab.post(() -> clickGameTab());
                    }
                }
                // After the tabs are in place, a positive selectInitTabId opens that tab through
                // the adapter, and -1 opens the rlBox view through its click handler.
                long initTabId = selectInitTabId;
                if (initTabId > 0L) {
                    tabAdapter.performTabClick(initTabId);
                } else if (initTabId == -1L) {
                    binding.rlBox.performClick();
                }
            }
        }
    }

    /**
     * A gift with an SVIP level name warns users without SVIP on every tab except 9996, but is
     * still selected; refusing the send is left to onSendClicked. Tapping the gift that is already
     * selected does nothing.
     */
    private void onGiftItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (giftAdapter.getData().size() > position) {
            GiftInfo info = (GiftInfo) giftAdapter.getData().get(position);
            if (defaultTab != 9996 && !TextUtils.isEmpty(info.getSvipLevelName())) {
                UserInfo user = userInfo;
                if (user != null && !user.isSVip()) {
                    BellToast.showToast(binding.getRoot().getContext(), R.string.gift_svip_only);
                }
            }
            if (info.isSelected) {
                return;
            }
            selectGift(position, info);
        }
    }

    /**
     * Toggles the tapped member. For a type 12 gift every other member is cleared, so the whole
     * list is redrawn; otherwise only the tapped cell is redrawn with payload "1". wholeWheat is
     * then recomputed from the new selection.
     */
    private void onMicItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (micAdapter.getData().size() > position) {
            MicMember member = (MicMember) micAdapter.getData().get(position);
            member.setSelected(!member.isSelected());
            GiftInfo gift = this.selectedGift;
            if (gift != null && gift.giftType == 12) {
                // this gift type allows only one receiver
                List<MicMember> data = micAdapter.getData();
                if (data != null) {
                    for (MicMember other : data) {
                        if (other != member) {
                            other.setSelected(false);
                        }
                    }
                }
                micAdapter.notifyDataSetChanged();
            } else {
                micAdapter.notifyItemChanged(position, "1");
            }
            updateWholeWheat();
        }
    }

    private void selectIfPlayer(MicMember member) {
        member.setSelected(member.getUid() == playerId);
    }

    /**
     * Handles a tap on a top-level tab, whether from the user, clickGameTab or performTabClick. A
     * tap on the current tab matters only for the gift tab (9998), where it steps the sort; any
     * other repeat tap returns unchanged. A new tab resets its sort state to 3, clears the rlBox
     * highlight and the active indicator, marks only that tab selected, and loads its gifts from
     * the presenter cache or starts a query.
     */
    private void onTabItemClick(List<GiftTabData> list, BaseQuickAdapter adapter, View view, int position) {
        GiftTabData data = list.get(position);
        gameTabSelected = data.isGameTab();
        if (this.defaultTab == data.getId()) {
            L.info("GiftTab", "setTabAdapter mDefaultTab: " + this.defaultTab + ", mGiftList: " + giftList);
            // Sort steps on repeat taps, starting from state 3 which any tap that opens the tab
            // sets: 3 goes to 1 and sorts with false, 1 goes to 2 and sorts with true, and 2 goes
            // back to 3 by reloading the presenter's order into giftList. The old selection is
            // cleared first and the first gift is selected after each step.
            if (this.defaultTab == 9998 && !ListUtils.isEmpty(giftList)) {
                int size = giftList.size();
                int pos = this.selectedGiftPos;
                if (size > pos) {
                    giftList.get(pos).isSelected = false;
                    refreshGiftItem(this.selectedGiftPos);
                }
                if (data.getSortState() == 1) {
                    mPresenter.sortListDefault(giftList, true);
                    data.setSortState(2);
                } else if (data.getSortState() == 2) {
                    giftList.clear();
                    List<GiftInfo> gifts = mPresenter.getGiftList(this.defaultTab, isNewMode());
                    if (!ListUtils.isEmpty(gifts)) {
                        giftList.addAll(gifts);
                    }
                    data.setSortState(3);
                } else {
                    data.setSortState(1);
                    mPresenter.sortListDefault(giftList, false);
                }
                if (!giftList.isEmpty()) {
                    selectGift(0, giftList.get(0));
                }
                GiftCountdownAdapter countdownAdapter = this.giftAdapter;
                if (countdownAdapter != null) {
                    countdownAdapter.setNewData(giftList);
                }
                adapter.notifyDataSetChanged();
            }
            return;
        }
        deselectCurrentGift();
        data.setSortState(3);
        binding.activeIndicator.setVisibility(8);
        this.defaultTab = data.getId();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == position);
        }
        binding.rlBox.setSelected(false);
        binding.vBoxSelected.setVisibility(4);
        int tab = this.defaultTab;
        // The active tab loads through showActiveGifts; every other tab tries the presenter's
        // cached data first.
        if (tab == 9997) {
            showActiveGifts(9997);
        } else {
            GiftInfoData giftData = mPresenter.getGiftData(tab, isNewMode());
            if (giftData != null) {
                setGiftList(giftData.getGiftInfoList());
                int currentTab = this.defaultTab;
                // Even with cached data, the frequent tab (9999) sends a refresh query, but only
                // while bossGiftQueried is still false.
                if (currentTab == 9999 && !bossGiftQueried) {
                    bossGiftQueried = true;
                    mPresenter.queryGiftList(currentTab, isNewMode(), this.playerId, true, 1);
                }
            } else {
                // No cached data: the empty state shows and a fetch starts. A tab with secondTag 1
                // has sub-tabs and goes through requestSecondTab; other tabs query their list with
                // a last argument of 3 for a game tab and 2 otherwise.
                showEmptyGifts();
                int currentTab = this.defaultTab;
                if (currentTab == 9999) {
                    mPresenter.queryGiftList(currentTab, isNewMode(), this.playerId, true, 1);
                } else {
                    showEmptyGifts();
                    int tabId = this.defaultTab;
                    if (tabId == 9999) {
                        mPresenter.queryGiftList(tabId, isNewMode(), this.playerId, true, 1);
                    } else if (data.getSecondTag() == 1) {
                        requestSecondTab(this.defaultTab);
                    } else {
                        mPresenter.queryGiftList(this.defaultTab, isNewMode(), this.playerId, true, gameTabSelected ? 3 : 2);
                    }
                }
            }
        }
        // Redraws every tab for the new selection and keeps the tapped one in view.
        adapter.notifyDataSetChanged();
        binding.rvTab.scrollToPosition(position);
    }

    /**
     * Result from GiftCustomDialog: applies the count and stores it under gift_custom_num, which
     * setView reads for the next panel.
     */
    private Unit onCustomNumSelected(Integer num) {
        customNum = num;
        setGiftNum(num);
        Config.getInstance(BaseApp.gContext).putInt("gift_custom_num", num);
        return null;
    }

    /**
     * Dismiss condition for the more-hint dialog: posts an event to show the relation rule page,
     * with windowHeight=560 in the URL and relation_rule_height as its size, and returns true.
     */
    private static Boolean showRelationRule() {
        CoreUtils.send(new CommonAction.OnShowGameGlobalView(WebUrl.getRelationRule() + "?windowHeight=560",
                ResUtils.getDimen(R.dimen.relation_rule_height)));
        return Boolean.TRUE;
    }

    /**
     * Posts an event to open the URL in a web dialog with type 1, then closes this panel through
     * dismissAllowingStateLoss.
     */
    private Unit openUpgradeDetails(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type", 1);
        CoreUtils.send(new HomeEvent.OnShowBaseWebViewDialogFragment(bundle));
        dismissSafely();
        return null;
    }

    /**
     * Same steps as openUpgradeDetails, used by the default description view.
     */
    private Unit openDefaultDetails(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type", 1);
        CoreUtils.send(new HomeEvent.OnShowBaseWebViewDialogFragment(bundle));
        dismissSafely();
        return null;
    }

    /**
     * Logs which pop type the panel switched to, with the event set and action code of the current
     * mode; callers here pass 6 for the active tab and 5 for the rlBox view.
     */
    private void logGiftPopType(int popType) {
        HashMap<String, Object> map = new HashMap<>();
        if (isNewMode()) {
            map.put("action", "37");
            map.put("gift_pop_type", popType);
            SC.get(IAppSvr.class).getLogCtrl().logEventMap("100004", map);
        } else {
            map.put("action", "63");
            map.put("gift_pop_type", popType);
            SC.get(IAppSvr.class).getLogCtrl().logEventMap("100006", map);
        }
    }

    /**
     * Loads the gifts for defaultTab and selectedTabId. Cached gifts show at once; otherwise the
     * grid is cleared, the default description hidden, and queryActiveTabGiftList is sent. On the
     * active tab (9997) each call also logs the sub-tab id.
     */
    private void refreshTabGifts() {
        if (defaultTab == 9997) {
            logGiftActive(selectedTabId);
        }
        List<GiftInfo> tabGiftData = mPresenter.getTabGiftData(defaultTab, selectedTabId);
        if (ListUtils.isEmpty(tabGiftData)) {
            setGiftList(null);
            View view = defaultDescriptionView;
            if (view != null) {
                view.setVisibility(8);
            }
            mPresenter.queryActiveTabGiftList(defaultTab, selectedTabId);
        } else {
            setGiftList(tabGiftData);
        }
    }

    /**
     * Selection step used by grid taps, sort steps and tab loads; null clears selectedGift. An
     * item with itemType 1, such as the picture item added in showSelectedItem, is not selectable:
     * it logs, routes to its jumpUrl and reports a stat, leaving the current selection alone. Any
     * other item replaces the selection: the old cell is cleared, the new one flagged and redrawn,
     * the pick logged, and the description and number input follow it. In both cases the balance
     * icon first switches to the item's type.
     */
    private void selectGift(int position, GiftInfo giftInfo) {
        L.infoFormat("GiftDialog", "onGiftItemClicked position: %d, mDefaultGiftSelectedPos: %d", position, this.selectedGiftPos);
        if (giftInfo == null) {
            this.selectedGift = null;
            return;
        }
        updateGoldIcon(giftInfo.giftType);
        L.infoFormat("GiftDialog", "onGiftItemClicked position: %d, name: %s, id: %d", position, giftInfo.getGiftName(), giftInfo.giftId);
        if (giftInfo.getItemType() == 1) {
            // banner item inside the active tab: open its link instead of selecting it
            if (GiftConstants.isMode()) {
                SC.get(IAppSvr.class).getLogCtrl()
                        .logEvents("100004", JsonParserUtil.toJson(new LogGiftActiveBannerAction("39", giftInfo.jumpUrl, selectedTabId)));
            } else {
                SC.get(IAppSvr.class).getLogCtrl()
                        .logEvents("100006", JsonParserUtil.toJson(new LogGiftActiveBannerAction("87", giftInfo.jumpUrl, selectedTabId)));
            }
            RouterManager.INSTANCE.routeTo(giftInfo.jumpUrl);
            StatHelper.INSTANCE.reportAdSpaceMgt(giftInfo.giftId, giftInfo.getGiftName(), -1, giftInfo.jumpType, giftInfo.jumpUrl,
                    giftInfo.giftType);
        } else {
            deselectCurrentGift();
            this.selectedGift = giftInfo;
            if (this.defaultTab == 9996) {
                // Remembered so the 9996 list keeps this gift selected across refreshes.
                backpackGiftId = giftInfo.giftId;
            }
            giftInfo.isSelected = true;
            refreshGiftItem(position);
            if (isNewMode()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("action", "28");
                GiftInfo gift = this.selectedGift;
                if (gift != null) {
                    map.put("gift_id", gift.giftId);
                }
                SC.get(IAppSvr.class).getLogCtrl().logEventMap("100004", map);
            } else {
                SC.get(IAppSvr.class).getLogCtrl()
                        .logEvents("100006", JsonParserUtil.toJson(new LogRoomGiftAction("39", this.selectedGift.giftId)));
            }
            this.selectedGiftPos = position;
            refreshGiftDesc();
            updateNumberInput();
        }
        // The countdown record button shows only while defaultTab is 9996 and only for a gift
        // whose ifCoundownGift is 1.
        if (this.defaultTab == 9996) {
            binding.ivCountdownRecord.setVisibility(giftInfo.ifCoundownGift == 1 ? 0 : 8);
        } else {
            binding.ivCountdownRecord.setVisibility(8);
        }
    }

    /**
     * Removes both description views from their frame; called when the view is destroyed.
     */
    private void clearDescriptionViews() {
        binding.flDescription.removeAllViews();
    }

    /**
     * Clears the selected flag of the item at selectedGiftPos in the adapter's current data and
     * redraws it; does nothing before the adapter exists or when the position is outside that
     * data.
     */
    private void deselectCurrentGift() {
        GiftCountdownAdapter adapter = this.giftAdapter;
        if (adapter != null && selectedGiftPos > -1 && adapter.getData().size() > selectedGiftPos) {
            ((GiftInfo) this.giftAdapter.getData().get(selectedGiftPos)).isSelected = false;
            refreshGiftItem(selectedGiftPos);
        }
    }

    /**
     * Adds a description view with MATCH_PARENT width and WRAP_CONTENT height, pinned with
     * Gravity.BOTTOM to the bottom of flDescription.
     */
    private void addDescriptionView(View view) {
        if (view != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.gravity = 80;
            binding.flDescription.addView(view, params);
        }
    }

    /**
     * Pulses the send button: both axes scale through 0.9, 1.3 and 1.1 back to 1.0 together over
     * 300 ms.
     */
    private void playSendAnimation() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.btnSend, "scaleX", new float[]{0.9F, 1.3F, 1.1F, 1.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.btnSend, "scaleY", new float[]{0.9F, 1.3F, 1.1F, 1.0F});
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setDuration(300L);
        set.start();
    }

    /**
     * Logs a view of an active sub-tab under the event set and action code of the current mode.
     */
    private void logGiftActive(int tabId) {
        if (GiftConstants.isMode()) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100004", JsonParserUtil.toJson(new LogGiftActiveAction("40", tabId)));
        } else {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogGiftActiveAction("88", tabId)));
        }
    }

    /**
     * Sends the selected gift to cpUid with the current count, choosing the presenter call by
     * mode; used after the CP confirmation or once the confirmation has already been shown.
     */
    private void sendSelectedGift() {
        if (isNewMode()) {
            mPresenter.sendPersonalGiftToNIM(selectedGift, cpUid, giftNum, defaultTab);
        } else {
            mPresenter.sendGift(giftNum, selectedGift, cpUid, defaultTab, needNotify);
        }
    }

    /**
     * wholeWheat becomes true only when the selected count equals the member count; with an empty
     * list 0 equals 0, so it is true then as well.
     */
    private void updateWholeWheat() {
        if (countSelectedMicAdapter() == micAdapter.getData().size()) {
            wholeWheat = true;
        } else {
            wholeWheat = false;
        }
        updateWholeWheatBg();
    }

    /**
     * Game tabs skip the presenter: the room id, gift, count, selected mic members and wholeWheat
     * go into the default request params, which are serialised to JSON and posted in a
     * SendGameGiftEvent together with the receivers as strings.
     */
    private void sendGameGift(GiftInfo giftInfo) {
        Map defaultParam = ParamUtil.getDefaultParam();
        String giftId = String.valueOf(giftInfo.giftId);
        List<String> receiverTexts = new ArrayList<>();
        List<Long> receiverUids = new ArrayList<>();
        GiftMicAdapter adapter = this.micAdapter;
        if (adapter != null) {
            for (MicMember member : adapter.getData()) {
                if (member != null && member.isSelected()) {
                    receiverTexts.add("" + member.getUid());
                    receiverUids.add(Long.valueOf(member.getUid()));
                }
            }
        }
        int num = this.giftNum;
        defaultParam.put("roomId", "" + SC.get(IRoomService.class).getRoomSession().getRoomTicket().getRoomId());
        defaultParam.put("giftId", String.valueOf(giftInfo.giftId));
        defaultParam.put("giftNum", "" + num);
        // Joins the receiver uids with commas and drops the trailing one: uids 101 and 205 give
        // "101,205"; with no selection the field is empty.
        StringBuilder builder = new StringBuilder();
        for (Long uid : receiverUids) {
            builder.append(uid);
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        defaultParam.put("receiveUidList", builder.toString());
        defaultParam.put("wholeWheat", String.valueOf(wholeWheat));
        defaultParam.put("hasBackpack", "false");
        String params = JsonParserUtil.toJson(defaultParam);
        CoreUtils.send(new RoomEvent.SendGameGiftEvent(giftId, receiverTexts, num, params));
    }

    /**
     * Replaces the grid contents for the current tab. Clearing selectedGift first lets
     * findGiftPosition choose a fresh preselection, and deselectCurrentGift runs before the data
     * swap so the flag is cleared on the old list's item. A non-empty list shows the grid, flags
     * and describes the chosen gift, and fills the adapter; null or empty shows the empty state
     * without replacing the adapter's data. For the gift tab the list is copied into giftList only
     * while giftList is still null.
     */
    private void setGiftList(List<GiftInfo> list) {
        this.selectedGift = null;
        deselectCurrentGift();
        GiftAdapter adapter = this.giftAdapter;
        boolean showCountdownRecord = true;
        // The adapter shows purse counts only while defaultTab is 9996.
        adapter.setShowPurseNum(this.defaultTab == 9996);
        if (list != null && !list.isEmpty()) {
            int position = findGiftPosition(list);
            // findGiftPosition has already set selectedGift, so the number input and the flags
            // below follow the new choice; if it left nothing selected, updateNumberInput does
            // nothing.
            updateNumberInput();
            showGifts();
            GiftInfo gift = this.selectedGift;
            if (gift != null) {
                gift.isSelected = true;
                selectedGiftPos = position;
                L.info("GiftDialog", "mDefaultGiftSelectedPos " + selectedGiftPos);
                refreshGiftDesc();
                updateGoldIcon(this.selectedGift.giftType);
                if (this.selectedGift.ifCoundownGift != 1) {
                    showCountdownRecord = false;
                }
            } else {
                showCountdownRecord = false;
            }
            this.giftAdapter.setNewData(list);
        } else {
            showEmptyGifts();
            showCountdownRecord = false;
        }
        if (this.defaultTab == 9998 && giftList == null) {
            giftList = new ArrayList<>();
            if (!ListUtils.isEmpty(list)) {
                giftList.addAll(list);
            }
        }
        if (this.defaultTab == 9996) {
            binding.ivCountdownRecord.setVisibility(showCountdownRecord ? 0 : 8);
        } else {
            binding.ivCountdownRecord.setVisibility(8);
        }
    }

    /**
     * INVISIBLE keeps the grid's space in the layout while the empty view is shown over it.
     */
    private void showEmptyGifts() {
        binding.rvGift.setVisibility(4);
        binding.llEmpty.setVisibility(0);
    }

    /**
     * Selects or clears every mic member, sets wholeWheat to match, and redraws the whole list.
     */
    private void setAllMicSelected(boolean selected) {
        this.wholeWheat = selected;
        GiftMicAdapter adapter = this.micAdapter;
        if (adapter != null) {
            int size = adapter.getData().size();
            for (int i = 0; i < size; i++) {
                ((MicMember) this.micAdapter.getData().get(i)).setSelected(selected);
            }
            this.micAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the gift to preselect and returns its position in the list.
     */
    private int findGiftPosition(List<GiftInfo> list) {
        // A requested gift id wins and its index is returned: ids [5, 8, 11] with defaultGiftId 8
        // give position 1. setGiftList clears selectedGift before calling, so a non-null value
        // after the loop means a match.
        if (defaultGiftId > 0) {
            int position = 0;
            for (GiftInfo info : list) {
                if (info != null && info.giftId == defaultGiftId) {
                    selectedGift = info;
                    break;
                }
                position++;
            }
            if (selectedGift != null) {
                return position;
            }
            // No match: fall back to the first item, except that on the active tab a leading item
            // with itemType 1 is skipped for the second; a list holding only that item leaves
            // nothing selected and returns 0.
            selectedGift = list.get(0);
            if (defaultTab == 9997 && selectedGift.getItemType() == 1) {
                if (list.size() > 1) {
                    selectedGift = list.get(1);
                    return 1;
                }
                selectedGift = null;
            }
            return 0;
        }
        int position = 0;
        boolean found = false;
        // Without a requested id, the 9996 list keeps the gift remembered in backpackGiftId if it
        // is still present.
        if (defaultTab == 9996 && backpackGiftId > 0) {
            for (GiftInfo info : list) {
                if (info != null && info.giftId == backpackGiftId) {
                    selectedGift = info;
                    found = true;
                    break;
                }
                position++;
            }
        }
        int result;
        // When that gift is gone, or on any other tab, the remembered id is cleared and the first
        // item is chosen.
        if (!found) {
            backpackGiftId = 0;
            selectedGift = list.get(0);
            result = 0;
        } else {
            result = position;
        }
        if (defaultTab == 9997 && selectedGift.getItemType() == 1) {
            if (list.size() > 1) {
                selectedGift = list.get(1);
                return 1;
            }
            selectedGift = null;
        }
        return result;
    }

    private void updateWholeWheatBg() {
        if (wholeWheat) {
            binding.wholeWheatCb.setBackgroundResource(R.drawable.dialog_btn_bg_yellow_corner_14);
        } else {
            binding.wholeWheatCb.setBackgroundResource(R.drawable.dialog_btn_bg_grey_corner_14);
        }
    }

    /**
     * Built-in tabs: the frequent tab (9999) only when the presenter reports isFrequent, the gift
     * tab (9998) always, and the active tab (9997) unless in audit mode. The active tab carries
     * ic_gift_tab_new while Config flag gift_active is true, its default until showActiveGifts
     * clears it. More tabs are appended by onTabDataChanged, and showRetry can add a frequent tab
     * at index 0.
     */
    private List<GiftTabData> buildTabs() {
        List<GiftTabData> list = new ArrayList<>();
        if (mPresenter.isFrequent()) {
            list.add(new GiftTabData(ResUtils.getString(R.string.gift_tab_frequent), 9999, false, 0, false, 0, null, 0));
        }
        list.add(new GiftTabData(ResUtils.getString(R.string.gift_tab_gift), 9998, true, 0, true, 0, null, 0));
        if (!isAuditMode()) {
            if (Config.getInstance(BaseApp.gContext).getBoolean("gift_active", true)) {
                list.add(new GiftTabData(ResUtils.getString(R.string.gift_tab_active), 9997, false, R.drawable.ic_gift_tab_new, false, 0,
                        null, 0));
            } else {
                list.add(new GiftTabData(ResUtils.getString(R.string.gift_tab_active), 9997, false, 0, false, 0, null, 0));
            }
        }
        return list;
    }

    /**
     * Makes the dialog window a bottom sheet: Gravity.BOTTOM, MATCH_PARENT width, WRAP_CONTENT
     * height, no dimming and a transparent background. Any exception is caught and ignored,
     * keeping whatever was applied before it.
     */
    private void setupWindow() {
        try {
            if (getDialog() != null) {
                Window window = getDialog().getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = 80;
                    attributes.width = -1;
                    attributes.height = -2;
                    window.setAttributes(attributes);
                    window.setDimAmount(0.0F);
                    int transparent = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent);
                    window.setBackgroundDrawable(new ColorDrawable(transparent));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Counts selected members in a given list; showNetworkError uses it on the new list before
     * that list reaches the adapter.
     */
    private int countSelectedMic(List<MicMember> micMemList) {
        int count = 0;
        for (MicMember member : micMemList) {
            if (member.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Creates the grid once per dialog. The first list comes from the presenter's stored list on
     * tab 9996, otherwise from the presenter for the current tab, where the gift tab also seeds
     * giftList; an empty result falls back to the presenter's default list. When there are gifts,
     * one is preselected and the description, number input and balance icon follow it. The adapter
     * is then bound to a four-column grid with a footer view.
     */
    private void initGiftAdapter() {
        if (giftAdapter == null) {
            int tab = this.defaultTab;
            List<GiftInfo> backGiftList;
            if (tab == 9996) {
                backGiftList = mPresenter.getBackGiftList();
            } else {
                backGiftList = mPresenter.getGiftList(tab, isNewMode());
                if (!ListUtils.isEmpty(backGiftList) && this.defaultTab == 9998) {
                    List<GiftInfo> list = giftList;
                    if (list == null) {
                        giftList = new ArrayList<>();
                    } else {
                        list.clear();
                    }
                    giftList.addAll(backGiftList);
                }
            }
            if (backGiftList == null || backGiftList.size() == 0) {
                backGiftList = mPresenter.getDefaultGiftList();
            }
            if (!ListUtils.isEmpty(backGiftList)) {
                int position = findGiftPosition(backGiftList);
                // The returned index is checked against the list before use, and anything out of
                // range falls back to 0; the gift at the chosen index then replaces whatever
                // findGiftPosition left in selectedGift.
                if (position < backGiftList.size()) {
                    selectedGiftPos = position;
                    selectedGift = backGiftList.get(position);
                } else {
                    selectedGiftPos = 0;
                    selectedGift = backGiftList.get(0);
                }
                selectedGift.isSelected = true;
                refreshGiftDesc();
                updateNumberInput();
                updateGoldIcon(selectedGift.giftType);
            }
            giftAdapter = new GiftCountdownAdapter(backGiftList);
            binding.rvGift.setLayoutManager(new GridWrapContentLLManager(requireContext(), 4));
            GiftFootView footView = new GiftFootView(requireContext());
            giftAdapter.addFooterView(footView);
            giftAdapter.bindToRecyclerView(binding.rvGift);
            giftAdapter.setOnItemClickListener((adapter, view, position1) -> onGiftItemClick(adapter, view, position1));
        }
    }

    /**
     * Sets up a tab that has sub-tabs. Null presenter data means it has not loaded yet, so
     * requestActiveTab is sent for the current tab; an empty list shows the empty state; otherwise
     * the indicator is filled and the first sub-tab selected and loaded.
     */
    private void requestSecondTab(int tabId) {
        List<GiftActiveTab> secondTabData = mPresenter.getSecondTabData(tabId);
        if (secondTabData == null) {
            mPresenter.requestActiveTab(true, this.playerId, defaultTab);
        } else if (secondTabData.isEmpty()) {
            showEmptyGifts();
            binding.activeIndicator.setVisibility(8);
            View view = defaultDescriptionView;
            if (view != null) {
                view.setVisibility(8);
            }
        } else {
            binding.activeIndicator.setVisibility(0);
            List<TabInfo> list = new ArrayList<>();
            for (GiftActiveTab tab : secondTabData) {
                list.add(new TabInfo(tab.getId(), tab.getName()));
            }
            selectedTabId = secondTabData.get(0).getId();
            // The first time, gifts load before the navigator is built; later calls reuse the
            // navigator, replace its tabs and reset it to position 0 before loading.
            if (!navigatorAdded) {
                refreshTabGifts();
                setupNavigator(list);
            } else {
                indicatorAdapter.setTabs(list);
                indicatorAdapter.notifyDataSetChanged();
                navigator.onPageSelected(0);
                refreshTabGifts();
            }
        }
    }

    private void setMicList(List<MicMember> micMemList) {
        // A list already shown means this is a refresh whose selections were carried over.
        boolean refresh = !micMembers.isEmpty();
        micMembers.clear();
        if (!ListUtils.isEmpty(micMemList)) {
            micMembers.addAll(micMemList);
        }
        // The adapter, a horizontal layout (orientation 0) and the item spacing are set up only on
        // the first call; later calls only swap the data.
        if (micAdapter == null) {
            micAdapter = new GiftMicAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(0);
            binding.rvMic.setLayoutManager(manager);
            binding.rvMic.addItemDecoration(new SpacesItemDecoration(12, 0));
            binding.rvMic.setAdapter(micAdapter);
            micAdapter.setOnItemClickListener((adapter, view, position) -> onMicItemClick(adapter, view, position));
        }
        // On the first list only the member whose uid equals playerId starts selected. All others
        // are deselected. A refresh keeps the carried-over selections.
        if (!ListUtils.isEmpty(micMemList) && !refresh) {
            micMemList.forEach(member -> selectIfPlayer(member));
        }
        micAdapter.setNewData(micMemList);
        // While there is no fixed receiver, the first selected member whose uid equals cpUid
        // becomes playerId, which ends the method.
        if (!ListUtils.isEmpty(micMemList) && playerId <= 0L) {
            for (MicMember member : micMemList) {
                if (member.isSelected() && member.getUid() == cpUid) {
                    playerId = member.getUid();
                    return;
                }
            }
        }
    }

    /**
     * Counts selected members in the adapter's data; zero when the adapter does not exist yet.
     */
    private int countSelectedMicAdapter() {
        GiftMicAdapter adapter = this.micAdapter;
        int count = 0;
        if (adapter != null) {
            for (MicMember member : adapter.getData()) {
                if (member.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Creates the horizontal tab list on first use, with a click listener that hands
     * onTabItemClick the list given at creation; later calls only replace the adapter's data.
     */
    private void setTabList(List<GiftTabData> tabData) {
        GiftTabAdapter adapter = tabAdapter;
        if (adapter == null) {
            tabAdapter = new GiftTabAdapter(tabData);
            binding.rvTab.setLayoutManager(new WrapContentLLManager(getContext(), 0));
            binding.rvTab.setAdapter(tabAdapter);
            tabAdapter.setOnItemClickListener((adapter1, view, position) -> onTabItemClick(tabData, adapter1, view, position));
        } else {
            adapter.setNewData(tabData);
        }
    }

    /**
     * The banner config is parsed on a worker thread and shown on the main thread; nothing happens
     * in audit mode.
     */
    private void loadBannerAsync() {
        if (isAuditMode()) {
            return;
        }
        CorWrapUtils.INSTANCE.workerBackMain(() -> buildBannerMap(), map -> showBanner(map), 0L, 0L);
    }

    /**
     * Only type 9 gifts show upgrade progress. Cached presenter info shows at once; otherwise the
     * row stays hidden and queryUpgradeInfo is sent unless mClick.isFastClick reports a fast
     * repeat for that gift id. selectedGift has to be non-null here.
     */
    private void updateUpgradeInfo() {
        GiftInfo gift = this.selectedGift;
        if (gift.giftType != 9) {
            binding.llUpgrade.setVisibility(4);
        } else {
            GiftUpgradeInfo upgradeInfo = mPresenter.getUpgradeInfo(gift.giftId);
            if (upgradeInfo != null) {
                binding.llUpgrade.setVisibility(0);
                showUpgradeInfo(upgradeInfo);
            } else {
                binding.llUpgrade.setVisibility(4);
                if (!mClick.isFastClick(this.selectedGift.giftId, 500)) {
                    mPresenter.queryUpgradeInfo(this.selectedGift.giftId);
                }
            }
        }
    }

    /**
     * A new popup is built each time and anchored to llNumberPicker. The six preset rows call
     * setGiftNum, and the custom row shows the saved count with an edit icon, or placeholder text
     * and no icon when none is saved.
     */
    private void showNumberPopup() {
        (popup = new EasyPopup(getContext()).setContentView(R.layout.layout_gift_number).setFocusAndOutsideEnable(true).createPopup()).getView(R.id.ll_custom_number)
                .setOnClickListener(view -> onCustomNumClicked(view));
        popup.getView(R.id.tv_number_1).setOnClickListener(view -> onNum1Clicked(view));
        popup.getView(R.id.tv_number_7).setOnClickListener(view -> onNum7Clicked(view));
        popup.getView(R.id.tv_number_17).setOnClickListener(view -> onNum17Clicked(view));
        popup.getView(R.id.tv_number_77).setOnClickListener(view -> onNum77Clicked(view));
        popup.getView(R.id.tv_number_555).setOnClickListener(view -> onNum555Clicked(view));
        popup.getView(R.id.tv_number_777).setOnClickListener(view -> onNum777Clicked(view));
        popup.showAtAnchorView(binding.llNumberPicker, 1, 0, 0, -10);
        TextView customText = (TextView) popup.getView(R.id.tv_custom_number);
        ImageView customEdit = (ImageView) popup.getView(R.id.iv_custom_edit);
        customEdit.setOnClickListener(view -> onCustomClicked(view));
        if (customNum > 0) {
            customText.setText("" + customNum);
            customEdit.setVisibility(0);
        } else {
            customText.setText(ResUtils.getText(R.string.gift_custom_number));
            customEdit.setVisibility(8);
        }
    }

    /**
     * Opens the number input dialog as a child fragment seeded with customNum, and closes the
     * number popup behind it.
     */
    private void showCustomDialog() {
        GiftCustomDialog giftCustomDialog = new GiftCustomDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("gift_custom_num", customNum);
        giftCustomDialog.setArguments(bundle);
        giftCustomDialog.setOnNumberSelected(num -> onCustomNumSelected(num));
        giftCustomDialog.show(getChildFragmentManager(), "GiftCustomDialog");
        EasyPopup easyPopup = this.popup;
        if (easyPopup != null) {
            easyPopup.dismiss();
        }
    }

    /**
     * Builds the sub-tab indicator with grey and yellow backgrounds and 10 padding on each side;
     * navigatorAdded then tells later callers to reuse it through setTabs.
     */
    private void setupNavigator(List<TabInfo> list) {
        navigator = new CommonNavigator(requireContext());
        (indicatorAdapter = new CommonIndicatorAdapter(requireContext(), list)).setNormalBgRes(R.drawable.dialog_btn_bg_grey_corner_8);
        indicatorAdapter.setSelectedBgRes(R.drawable.dialog_btn_bg_yellow_corner_8);
        indicatorAdapter.setPaddingLeft(10.0F);
        indicatorAdapter.setPaddingRight(10.0F);
        indicatorAdapter.setSelectedColorRes(R.color.yellow);
        indicatorAdapter.setNormalColorRes(R.color.color_white_alpha50);
        indicatorAdapter.setOnItemSelectListener(position -> onActiveTabSelected(list, position));
        navigator.setAdapter(indicatorAdapter);
        binding.activeIndicator.setNavigator(navigator);
        navigatorAdded = true;
    }

    private void showGifts() {
        binding.rvGift.setVisibility(0);
        binding.llEmpty.setVisibility(8);
    }

    private void requestUserInfo(long uid) {
        mPresenter.requestUserInfo(uid);
    }

    /**
     * Shows the more-hint dialog, with the CP text when isCp is true; its dismiss condition asks
     * for the relation rule page through showRelationRule.
     */
    private void showMoreHint(boolean isCp) {
        String hint = isCp ? ResUtils.getString(R.string.gift_cp_more_hint) : ResUtils.getString(R.string.gift_more_hint);
        ShowMoreHintDialog showMoreHintDialog = new ShowMoreHintDialog(requireContext(), hint);
        showMoreHintDialog.setDismissCondition(() -> showRelationRule());
        showMoreHintDialog.show();
    }

    private boolean isAuditMode() {
        return Constants.isAuditMode();
    }

    /**
     * Fills the indicator from tabList and selects its first sub-tab, then shows that sub-tab's
     * gifts from cache or queries them. tabList has to be non-empty, which showActiveTabs checks
     * before calling.
     */
    private void showActiveTabs2(int tabType, List<GiftActiveTab> tabList) {
        binding.activeIndicator.setVisibility(0);
        selectedTabId = tabList.get(0).getId();
        List<TabInfo> list = new ArrayList<>();
        for (GiftActiveTab tab : tabList) {
            list.add(new TabInfo(tab.getId(), tab.getName()));
        }
        // The first time only the navigator is built; later calls also reset it to position 0 and
        // refresh, and the lookup below then runs once more.
        if (!navigatorAdded) {
            setupNavigator(list);
        } else {
            indicatorAdapter.setTabs(list);
            indicatorAdapter.notifyDataSetChanged();
            navigator.onPageSelected(0);
            refreshTabGifts();
        }
        List<GiftInfo> tabGiftData = mPresenter.getTabGiftData(tabType, selectedTabId);
        if (ListUtils.isEmpty(tabGiftData)) {
            setGiftList(null);
            View view = defaultDescriptionView;
            if (view != null) {
                view.setVisibility(8);
            }
            mPresenter.queryActiveTabGiftList(tabType, selectedTabId);
        } else {
            setGiftList(tabGiftData);
        }
    }

    private boolean isNewMode() {
        return GiftConstants.isMode();
    }

    /**
     * Shown when a type 12 gift would go to more than one member.
     */
    private static void showMicLimitToast() {
        BellToast.showToast(ResUtils.getString(R.string.gift_single_receiver_only));
    }

    /**
     * Reads the cached banner JSON under key_gift_board_pos_banner. The banner gets 0
     * (View.VISIBLE) only when both jump URL and icon are non-empty, otherwise 8 (View.GONE). With
     * no cached JSON the map stays empty.
     */
    private Map buildBannerMap() {
        Map map = new HashMap<>();
        String json = Config.getInstance(getContext()).getString("key_gift_board_pos_banner", "");
        if (!StrUtils.isEmpty(json)) {
            BannerConfigInfo bannerConfigInfo = JsonParserUtil.fromJson(json, BannerConfigInfo.class);
            map.put("visForBannerPos",
                    !StrUtils.isEmpty(bannerConfigInfo.getJumpUrl()) && !TextUtils.isEmpty(bannerConfigInfo.getIcon()) ? 0 : 8);
            map.put("bannerInfo", bannerConfigInfo);
        }
        return map;
    }

    /**
     * Clears every tab's selected flag and redraws the row, used when the rlBox view takes over
     * the selection.
     */
    private void notifyTabAdapter() {
        GiftTabAdapter adapter = tabAdapter;
        if (adapter != null) {
            for (GiftTabData data : (List<GiftTabData>) adapter.getData()) {
                data.setSelected(false);
            }
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Presenter callback that shows the more-hint dialog, with the CP text when isCp is true.
     */
    @Override
    public void setLoading(boolean isCp) {
        showMoreHint(isCp);
    }

    /**
     * Presenter callback that only acts while defaultTab is 9996 and after the grid exists. With
     * isRefresh it selects the first stored gift at position 0 and refits the number input; the
     * grid then shows the stored list or the empty state.
     */
    @Override
    public void setRefreshing(boolean isRefresh) {
        if (giftAdapter == null) {
            return;
        }
        L.info("GiftDialog", "refreshGift: " + isRefresh);
        if (defaultTab == 9996) {
            if (isRefresh) {
                selectedGiftPos = 0;
                if (mPresenter.getBackGiftList().size() > 0) {
                    selectedGift = (GiftInfo) mPresenter.getBackGiftList().get(0);
                    updateNumberInput();
                }
            }
            if (mPresenter.getBackGiftList() != null && mPresenter.getBackGiftList().size() != 0) {
                showGifts();
            } else {
                showEmptyGifts();
            }
            giftAdapter.setNewData(mPresenter.getBackGiftList());
        }
    }

    /**
     * At max level the bar is drawn full (1 of 1) and only the max label shows; otherwise progress
     * is currentNum out of upgradeNum, e.g. 3 of 10 shown as "3/10", together with the next gift's
     * image.
     */
    @Override
    public void showUpgradeInfo(GiftUpgradeInfo upgradeInfo) {
        binding.llUpgrade.setVisibility(0);
        ImageLoadUtils.loadImage(requireContext(), upgradeInfo.getGiftUrl(), binding.ivUpgradeGift);
        binding.tvUpgradeLevel.setText("Lv" + upgradeInfo.getLevel());
        if (upgradeInfo.isMaxLevel()) {
            binding.pbUpgrade.setMax(1);
            binding.pbUpgrade.setProgress(1);
            binding.tvUpgradeProgress.setVisibility(8);
            binding.ivUpgradeArrow.setVisibility(8);
            binding.tvUpgradeMax.setVisibility(0);
        } else {
            binding.pbUpgrade.setMax(upgradeInfo.getUpgradeNum());
            binding.pbUpgrade.setProgress(upgradeInfo.getCurrentNum());
            binding.tvUpgradeProgress.setVisibility(0);
            binding.ivUpgradeArrow.setVisibility(0);
            binding.tvUpgradeMax.setVisibility(8);
            ImageLoadUtils.loadImage(requireContext(), upgradeInfo.getNextGiftUrl(), binding.ivNextGift);
            binding.tvUpgradeProgress.setText(upgradeInfo.getCurrentNum() + "/" + upgradeInfo.getUpgradeNum());
        }
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Applies gifts that arrive for an active sub-tab; results for a tab or sub-tab that is no
     * longer selected are dropped. On the active tab (9997) the sub-tab's picture, if any, is
     * inserted at index 0 as an itemType 1 entry carrying its link in the GiftInfo fields.
     * activeTabLoaded keeps this to one insertion per sub-tab id.
     */
    @Override
    public void showSelectedItem(int tabId, int subTabId) {
        if (defaultTab == tabId && selectedTabId == subTabId) {
            if (activeTabLoaded == null) {
                activeTabLoaded = new SparseArray<>();
            }
            List<GiftInfo> tabGiftData = mPresenter.getTabGiftData(tabId, subTabId);
            if (defaultTab == 9997 && (activeTabLoaded.get(subTabId) == null || !activeTabLoaded.get(subTabId).booleanValue())) {
                List<GiftActiveTab> secondTabData = mPresenter.getSecondTabData(tabId);
                if (!ListUtils.isEmpty(secondTabData)) {
                    for (GiftActiveTab tab : secondTabData) {
                        if (tab.getId() != subTabId) {
                            continue;
                        }
                        // the active tab's picture is shown as a banner item in front of its gifts
                        if (!TextUtils.isEmpty(tab.getPicture())) {
                            GiftInfo info = new GiftInfo();
                            info.giftId = tab.getId();
                            info.setGiftName(tab.getName());
                            info.giftUrl = tab.getPicture();
                            info.jumpUrl = tab.getJumpUrl();
                            info.region = tab.getRegion();
                            info.jumpType = tab.getJumpType();
                            // The tab's weight travels in giftType; selectGift passes it to
                            // reportAdSpaceMgt when this item is tapped.
                            info.giftType = tab.getWeight();
                            info.setItemType(1);
                            tabGiftData.add(0, info);
                            activeTabLoaded.put(subTabId, Boolean.TRUE);
                        }
                        break;
                    }
                }
            }
            setGiftList(tabGiftData);
        }
    }

    /**
     * Presenter callback that only redraws the whole grid.
     */
    @Override
    public void hideDialog() {
        GiftCountdownAdapter adapter = this.giftAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Presenter callback that applies a count given as text; empty text is ignored.
     */
    @Override
    public void showToast(String num) {
        if (!TextUtils.isEmpty(num)) {
            setGiftNum(JavaUtil.toInt(num));
        }
    }

    /**
     * Marks the guide as seen for this uid in Config, which setView checks before requesting it
     * again; the gold label shows only for a positive amount.
     */
    @Override
    public void showGuide(GuideUserInfo info) {
        Config.getInstance(BaseApp.gContext).putBoolean("GuideUserInfo" + info.uid, true);
        if (info.getGold() > 0) {
            binding.tvGuideGold.setVisibility(0);
            binding.tvGuideGold.setText(String.valueOf(info.getGold()));
        } else {
            binding.tvGuideGold.setVisibility(8);
        }
    }

    /**
     * Opens the active tab: clears the gift_active flag and, through showActiveTabs(9997, null),
     * drops the new icon from the tab, then logs pop type 6. Without sub-tab data the empty state
     * shows; otherwise the indicator is filled and the first sub-tab loaded, building the
     * navigator on first use.
     */
    public void showActiveGifts(int tabId) {
        L.info("GiftDialog", "onActiveClicked");
        Config.getInstance(BaseApp.gContext).putBoolean("gift_active", false);
        showActiveTabs(9997, null);
        logGiftPopType(6);
        List<GiftActiveTab> secondTabData = mPresenter.getSecondTabData(tabId);
        if (ListUtils.isEmpty(secondTabData)) {
            showEmptyGifts();
            binding.activeIndicator.setVisibility(8);
            View view = defaultDescriptionView;
            if (view != null) {
                view.setVisibility(8);
            }
        } else {
            binding.activeIndicator.setVisibility(0);
            L.info("GiftDialog", "onActiveClicked mIsAddListener: " + navigatorAdded);
            List<TabInfo> list = new ArrayList<>();
            for (GiftActiveTab tab : secondTabData) {
                list.add(new TabInfo(tab.getId(), tab.getName()));
            }
            selectedTabId = secondTabData.get(0).getId();
            if (!navigatorAdded) {
                refreshTabGifts();
                setupNavigator(list);
            } else {
                indicatorAdapter.setTabs(list);
                indicatorAdapter.notifyDataSetChanged();
                navigator.onPageSelected(0);
                refreshTabGifts();
            }
        }
    }

    /**
     * Presenter callback that reloads the current tab's grid from presenter data; the gift tab
     * first refreshes its giftList copy so later sort steps work on the new data.
     */
    @Override
    public void showProgress() {
        int tab = this.defaultTab;
        if (tab == 9997) {
            showActiveGifts(9997);
        } else if (tab == 9996) {
            setGiftList(mPresenter.getBackGiftList());
        } else if (tab == 9998) {
            List<GiftInfo> list = giftList;
            if (list == null) {
                giftList = new ArrayList<>();
            } else {
                list.clear();
            }
            List<GiftInfo> gifts = mPresenter.getGiftList(this.defaultTab, isNewMode());
            if (!ListUtils.isEmpty(gifts)) {
                giftList.addAll(gifts);
            }
            setGiftList(giftList);
        } else {
            setGiftList(mPresenter.getGiftList(tab, isNewMode()));
        }
    }

    /**
     * Flips the selection of every mic member at once. With a type 12 gift and more than one
     * member listed it shows a toast and changes nothing.
     */
    public void toggleWholeWheat() {
        GiftInfo gift = this.selectedGift;
        if (gift != null && gift.giftType == 12) {
            GiftMicAdapter adapter = this.micAdapter;
            if (adapter != null && adapter.getData().size() > 1) {
                showMicLimitToast();
                return;
            }
        }
        // XOR with true flips the flag; setAllMicSelected then applies the same value to every
        // member.
        wholeWheat ^= true;
        updateWholeWheatBg();
        setAllMicSelected(wholeWheat);
    }

    /**
     * Presenter callback that closes the panel.
     */
    @Override
    public void hideProgress() {
        dismiss();
    }

    /**
     * Presenter callback that inserts the frequent tab (9999) in front of the others and scrolls
     * to it.
     */
    @Override
    public void showRetry() {
        GiftTabAdapter adapter = tabAdapter;
        if (adapter != null) {
            adapter.addData(0, new GiftTabData(ResUtils.getString(R.string.gift_tab_frequent), 9999, false, 0, false, 0, null, 0));
            binding.rvTab.scrollToPosition(0);
        }
    }

    /**
     * Presenter callback that reloads the video members. Each new member copies the selected state
     * of the shown member with the same uid; setMicList keeps those because a list is already
     * shown, and wholeWheat is recomputed.
     */
    @Override
    public void showContent() {
        List<MicMember> videoPlayer = mPresenter.getVideoPlayer(0L);
        GiftMicAdapter adapter = this.micAdapter;
        if (adapter != null && !ListUtils.isEmpty(adapter.getData())) {
            for (MicMember member : videoPlayer) {
                for (MicMember oldMember : this.micAdapter.getData()) {
                    if (member.getUid() == oldMember.getUid()) {
                        member.setSelected(oldMember.isSelected());
                        break;
                    }
                }
            }
        }
        setMicList(videoPlayer);
        updateWholeWheat();
    }

    /**
     * Switches to tab 9996: highlights rlBox, clears the tab row and the indicator, and resets
     * backpackGiftId so the first stored gift is preselected. Stored gifts show at once, and
     * requestGiftBack is sent once per dialog, with 2 in new mode and 1 otherwise.
     */
    public void onBackpackClicked() {
        L.info("GiftDialog", "onBackpackerClicked");
        gameTabSelected = false;
        binding.rlBox.setSelected(true);
        binding.vBoxSelected.setVisibility(0);
        binding.activeIndicator.setVisibility(8);
        notifyTabAdapter();
        defaultTab = 9996;
        backpackGiftId = 0;
        if (ListUtils.isEmpty(mPresenter.getBackGiftList())) {
            setGiftList(null);
        } else {
            setGiftList(mPresenter.getBackGiftList());
        }
        if (!backpackRequested) {
            backpackRequested = true;
            mPresenter.requestGiftBack(isNewMode() ? 2 : 1, true);
        }
        logGiftPopType(5);
    }

    /**
     * Checks run in order: a selection is required, SVIP-only gifts are refused for users without
     * SVIP on every tab but 9996, and a game tab sends through sendGameGift without the button
     * animation. Type 7 gifts take the CP path below. Other gifts in new mode go to playerId
     * through sendPersonalGiftToNIM; in the other mode the number of selected mic members chooses
     * the call.
     */
    public void onSendClicked() {
        SC.get(IAppSvr.class).getFirebaseCollector().logEvent("migo_send_gift_click");
        GiftInfo gift = this.selectedGift;
        if (gift == null) {
            BellToast.showToast(ResUtils.getText(R.string.gift_select_tip));
            return;
        }
        if (this.defaultTab != 9996 && !TextUtils.isEmpty(gift.getSvipLevelName())) {
            UserInfo user = userInfo;
            if (user != null && !user.isSVip()) {
                BellToast.showToast(binding.getRoot().getContext(), R.string.gift_svip_only);
                return;
            }
        }
        if (gameTabSelected) {
            sendGameGift(this.selectedGift);
            return;
        }
        playSendAnimation();
        int giftType = this.selectedGift.giftType;
        int selectedCount = 0;
        if (giftType == 7) {
            // a CP gift needs exactly one receiver, who has to be the current CP
            boolean singleReceiver;
            // In the other mode, with mic type 2 or above, the boss switch on, or no fixed
            // receiver, the receiver comes from the mic list and exactly one member must be
            // selected; in every other case playerId is the receiver.
            if (!isNewMode() && (SC.get(IRoomService.class).getRoomSession().getRoomVideoInfo().getMicType() >= 2
                    || SC.get(IRoomService.class).getRoomSession().getRoomInfo().getBossSwitch() == 1 || this.playerId <= 0L)) {
                if (countSelectedMicAdapter() != 1) {
                    singleReceiver = false;
                } else {
                    GiftMicAdapter adapter = this.micAdapter;
                    if (adapter != null) {
                        for (MicMember member : adapter.getData()) {
                            if (member.isSelected()) {
                                receiverUid = member.getUid();
                                break;
                            }
                        }
                    }
                    singleReceiver = true;
                }
            } else {
                receiverUid = this.playerId;
                singleReceiver = true;
            }
            long currentCpUid = this.cpUid;
            // Sending goes ahead only when a CP exists, is that receiver, and there is a single
            // receiver. The first CP send ever shows the confirmation and stores
            // showFirstSendCPGiftHint, and later sends go straight to cpUid. A cpUid of -1, before
            // showCoupleBanner arrives, falls to the last branch.
            if (currentCpUid != 0L && currentCpUid == receiverUid && singleReceiver) {
                if (!Config.getInstance(getContext()).getBoolean("showFirstSendCPGiftHint", false)) {
                    Config.getInstance(getContext()).putBoolean("showFirstSendCPGiftHint", true);
                    BaseCommonDialog.Companion.show(requireContext(), builder -> buildCpConfirmDialog(builder)).show();
                } else {
                    sendSelectedGift();
                }
            } else if (currentCpUid == 0L) {
                if (SC.get(IRoomService.class).getRoomSession().getRoomInfo().isAudioRoom()
                        && ListUtils.isEmpty(mPresenter.getChairPlayers())) {
                    BellToast.showToast(ResUtils.getText(R.string.gift_no_mic_user));
                } else {
                    showMoreHint(true);
                }
            } else {
                showMoreHint(true);
            }
            return;
        }
        if (isNewMode()) {
            mPresenter.sendPersonalGiftToNIM(this.selectedGift, this.playerId, giftNum, this.defaultTab);
        } else {
            // In the other mode an empty stored list refuses a send from tab 9996.
            if (this.defaultTab == 9996 && (mPresenter.getBackGiftList() == null
                    || mPresenter.getBackGiftList().size() == 0)) {
                BellToast.showToast(ResUtils.getText(R.string.gift_select_tip));
                return;
            }
            GiftMicAdapter adapter = this.micAdapter;
            if (adapter != null) {
                List<MicMember> data = adapter.getData();
                if (data != null) {
                    for (MicMember member : data) {
                        if (member != null && member.isSelected()) {
                            selectedCount++;
                        }
                    }
                }
            }
            // Several receivers: refused for a type 12 gift and on tab id 6; otherwise sent with
            // the wholeWheat flag.
            if (selectedCount > 1) {
                GiftInfo selected = this.selectedGift;
                if (selected.giftType == 12) {
                    showMicLimitToast();
                    return;
                }
                int tab = this.defaultTab;
                if (tab == 6) {
                    BellToast.showToast(ResUtils.getText(R.string.gift_multi_send_unsupported));
                } else {
                    mPresenter.sendGift(giftNum, selected, wholeWheat, tab, isNewMode(), needNotify);
                }
            } else {
                // One or no member selected: uid is playerId only when nobody is selected and
                // playerId is positive, so with playerId 42 and no selection the gift goes
                // straight to 42. Otherwise uid is 0 and the call with the wholeWheat flag is
                // used.
                long uid;
                if (selectedCount != 0 || (uid = this.playerId) <= 0L) {
                    uid = 0L;
                }
                if (uid > 0L) {
                    mPresenter.sendGift(giftNum, this.selectedGift, uid, this.defaultTab, needNotify);
                } else {
                    mPresenter.sendGift(giftNum, this.selectedGift, wholeWheat, this.defaultTab, isNewMode(), needNotify);
                }
            }
        }
    }

    /**
     * Opens the receiver's profile: in new mode with a log and without closing, otherwise through
     * the room module and then the panel closes. Nothing happens without a positive playerId.
     */
    public void onPlayerInfoClicked() {
        if (playerId > 0L) {
            if (isNewMode()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("action", "29");
                SC.get(IAppSvr.class).getLogCtrl().logEventMap("100004", map);
                SC.get(IUserModuleSvr.class).showUserInfo(getContext(), playerId);
            } else {
                SC.get(IRoomModulesSvr.class).showPlayerInfo(playerId);
                dismiss();
            }
        }
    }

    public void onNobleCenterClicked() {
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("38")));
        CommonWebViewActivity.start(getContext(), WebUrl.getNobleCenterUrl());
    }

    @Override
    public void findView() {
    }

    public void onChargeClicked() {
        SC.get(IUserModuleSvr.class).startCharge(getContext());
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new BaseLogAction("37")));
    }

    /**
     * Inflates the view binding; binding stays null until this runs, so every method that touches
     * views depends on it having run.
     */
    @Override
    public View getContentView() {
        return (binding = GiftDialogViewBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void showUserInfo2(UserInfo info) {
        if (info != null && info.getUid() == playerId) {
            ImageLoadUtils.loadAvatar(getContext(), info.getAvatar(), binding.ivAvatar, R.drawable.story_cover);
            binding.tvNick.setText(info.getNick());
            avatarUrl = info.getAvatar();
            if (info.getNick() != null) {
                nickname = info.getNick();
            }
            refreshViews();
        }
    }

    /**
     * Stores the special balance; the label changes here only while a type 4 gift is selected, and
     * updateGoldIcon shows the stored value on later selections.
     */
    @Override
    public void showBalance(long gold) {
        specialGold = gold;
        GiftInfo gift = this.selectedGift;
        if (gift != null && gift.giftType == 4) {
            binding.tvGoldNum.setText(StringUtils.getGoldText(Long.valueOf(gold)));
        }
    }

    @Override
    protected GiftDialogPresenter createPresenter() {
        return new GiftDialogPresenter();
    }

    /**
     * For tabType 9997 this only refreshes the active tab's new icon from the gift_active flag,
     * and only when APP_VERSION_STATE is not 2 and the tab adapter exists. Other tab types either
     * show the empty state when there are no sub-tabs or hand the list to showActiveTabs2.
     */
    @Override
    public void showActiveTabs(int tabType, List<GiftActiveTab> activeTab) {
        if (tabType == 9997) {
            if (Constants.APP_VERSION_STATE != 2) {
                GiftTabAdapter adapter = tabAdapter;
                if (adapter != null) {
                    List data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (((GiftTabData) data.get(i)).getId() == 9997) {
                            if (Config.getInstance(BaseApp.gContext).getBoolean("gift_active", true)) {
                                ((GiftTabData) data.get(i)).setResId(R.drawable.ic_gift_tab_new);
                            } else {
                                ((GiftTabData) data.get(i)).setResId(0);
                            }
                            tabAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    return;
                }
            }
        } else if (ListUtils.isEmpty(activeTab)) {
            showEmptyGifts();
            binding.activeIndicator.setVisibility(8);
            View view = defaultDescriptionView;
            if (view != null) {
                view.setVisibility(8);
            }
        } else {
            showActiveTabs2(tabType, activeTab);
        }
    }

    /**
     * dismissAllowingStateLoss closes the dialog even after the host's state has been saved, where
     * dismiss would throw.
     */
    public void dismissSafely() {
        dismissAllowingStateLoss();
    }

    /**
     * rl_box is ignored while already on tab 9996, so a repeat tap does not reset backpackGiftId
     * or log again.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.whole_wheat_cb) {
            toggleWholeWheat();
        } else if (id == R.id.btn_userinfo) {
            onPlayerInfoClicked();
        } else if (id == R.id.rl_box) {
            if (defaultTab == 9996) {
                return;
            }
            onBackpackClicked();
        } else if (id == R.id.rl_gold) {
            onChargeClicked();
        } else if (id == R.id.rl_number_picker) {
            showNumberPopup();
        } else if (id == R.id.btn_send) {
            onSendClicked();
        } else if (id == R.id.include_noble_view) {
            onNobleCenterClicked();
        }
    }

    /**
     * Sets the bottom-dialog window animation when the dialog window already exists, and makes the
     * dialog cancelable.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.style_bottom_dialog);
        }
        setCancelable(true);
    }

    /**
     * Description views are removed before the base class tears the view down; afterwards the old
     * selection flag is cleared, the close is logged per mode, resetOtherGiftData is called on the
     * presenter, and the grid adapter's countdown is stopped.
     */
    @Override
    public void onDestroyView() {
        clearDescriptionViews();
        super.onDestroyView();
        deselectCurrentGift();
        if (isNewMode()) {
            SC.get(IAppSvr.class).getLogCtrl().logAction("100004", 27);
        } else {
            SC.get(IAppSvr.class).getLogCtrl().logAction("100006", 65);
        }
        mPresenter.resetOtherGiftData();
        giftAdapter.stopCountdown();
    }

    /**
     * The window is set up first, then the tabs and grid are built, the wallet is requested and
     * any cached gold shown, and then the first queries go out behind their flags. The active-tab
     * and tag-list requests pass playerId only in new mode and 0 otherwise, and the frequent tab
     * (9999) list is fetched once. Observing mTabData appends presenter tabs as they arrive.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();
        EventHelper.INSTANCE.logGiftPanelOpen();
        if (isNewMode()) {
            SC.get(IAppSvr.class).getLogCtrl().logAction("100004", 26);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "62");
            map.put("gift_pop_type", 1);
            SC.get(IAppSvr.class).getLogCtrl().logEventMap("100006", map);
        }
        setTabList(buildTabs());
        initGiftAdapter();
        mPresenter.requestWalletInfo();
        if (mPresenter.getWalletInfo() != null) {
            showTimestamp(mPresenter.getWalletInfo().getGoldNum());
        }
        updateWholeWheatBg();
        if (!giftListQueried) {
            giftListQueried = true;
            // The first load passes 1 as the last argument, while tab taps pass 2 or 3.
            mPresenter.queryGiftList(defaultTab, isNewMode(), playerId, true, 1);
        }
        if (isNewMode()) {
            mPresenter.requestActiveTab(true, playerId, 9997);
            mPresenter.queryGiftTagList(playerId, 2);
        } else {
            mPresenter.requestActiveTab(true, 0L, 9997);
            mPresenter.queryGiftTagList(0L, 1);
        }
        if (!bossGiftQueried) {
            bossGiftQueried = true;
            mPresenter.queryGiftList(9999, isNewMode(), playerId, false, 1);
        }
        if (!cpBannerQueried) {
            cpBannerQueried = true;
            mPresenter.queryCpGiftBannerInfo();
        }
        mPresenter.mTabData.observe(this, list -> onTabDataChanged(list));
    }

    @Override
    public void showCountdown(int countDown, long mLong) {
    }

    /**
     * Tapping the description frame closes the panel. The countdown record button opens the record
     * page for the current user's id at half the screen height, then closes the panel.
     */
    @Override
    public void setListener() {
        binding.flDescription.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                GiftDialog.this.dismissSafely();
            }
        });
        binding.wholeWheatCb.setOnClickListener(this);
        binding.btnUserinfo.setOnClickListener(this);
        binding.rlBox.setOnClickListener(this);
        binding.rlGold.setOnClickListener(this);
        binding.tvGiftNumber.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.includeNobleView.setOnClickListener(this);
        binding.ivCountdownRecord.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                FragmentActivity activity = GiftDialog.this.getActivity();
                if (activity != null) {
                    BaseWebViewDialogFragment.Companion.show(activity.getSupportFragmentManager(),
                            WebUrl.getCounddownGiftRecordUrl(GiftDialog.this.userIdText), ScreenUtil.getScreenHeight() / 2, false);
                    GiftDialog.this.dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Reads GiftOptions from the arguments, then normalises the tab: anything other than 9996,
     * 9997 or 9999 becomes the gift tab 9998, e.g. a passed 5 ends up as 9998. The receiver area
     * is chosen next: a named receiver shows avatar and nick and requests user info, while group
     * cases show the mic list and the whole-selection button.
     */
    @Override
    public void setView() {
        if (getArguments() != null) {
            GiftOptions giftOptions = (GiftOptions) getArguments().getSerializable("options");
            if (giftOptions != null) {
                playerId = giftOptions.getPlayerId();
                this.defaultTab = giftOptions.getDefaultTab();
                // GiftConstants.mode is written from the options type here, before the mode checks
                // below.
                GiftConstants.mode = giftOptions.getType();
                needNotify = giftOptions.isNeedNotify();
                defaultGiftId = giftOptions.getDefaultGiftId();
                selectInitTabId = giftOptions.getSelectInitTabId();
            }
        }
        int tab = this.defaultTab;
        if (tab != 9996 && tab != 9997 && tab != 9999) {
            this.defaultTab = 9998;
        }
        userInfo = SC.get(IUserService.class).getProfile().getUserInfo();
        userIdText = "" + userInfo.getUid();
        customNum = Config.getInstance(BaseApp.gContext).getInt("gift_custom_num", 0);
        IRoomSession roomSession = SC.get(IRoomService.class).getRoomSession();
        if (roomSession.getRoomStateInfo() != null && roomSession.getRoomStateInfo().getRoomGameInfo() != null) {
            gameId = roomSession.getRoomStateInfo().getRoomGameInfo().getGameId();
        }
        // Video room: a fixed receiver in new mode gets the single-receiver header. Otherwise the
        // mic list is hidden only when there is no joint mic, mic type is below 2, the boss switch
        // is off and playerId is not the boss; in any other case the video members are listed.
        if (roomSession.getRoomInfo().isVideoRoom()) {
            if (playerId > 0L & isNewMode()) {
                binding.tvNick.setVisibility(0);
                binding.ivAvatar.setVisibility(0);
                binding.rvMic.setVisibility(8);
                binding.wholeWheatCb.setVisibility(8);
                requestUserInfo(playerId);
            } else {
                binding.tvNick.setVisibility(8);
                binding.ivAvatar.setVisibility(8);
                if (!roomSession.getRoomVideoInfo().isLianMic() && roomSession.getRoomVideoInfo().getMicType() < 2
                        && roomSession.getRoomInfo().getBossSwitch() != 1 && playerId != mPresenter.getBossUid()) {
                    binding.rvMic.setVisibility(8);
                    binding.wholeWheatCb.setVisibility(8);
                } else {
                    binding.rvMic.setVisibility(0);
                    binding.wholeWheatCb.setVisibility(0);
                    setMicList(mPresenter.getVideoPlayer(playerId));
                }
            }
        } else if (playerId > 0L) {
            if (isNewMode()) {
                binding.tvNick.setVisibility(0);
                binding.ivAvatar.setVisibility(0);
                binding.rvMic.setVisibility(8);
                binding.wholeWheatCb.setVisibility(8);
                requestUserInfo(playerId);
            } else if (!roomSession.getChairsInfo().isOnChair(playerId) && mPresenter.getBossUid() != playerId) {
                binding.tvNick.setVisibility(0);
                binding.ivAvatar.setVisibility(0);
                binding.rvMic.setVisibility(8);
                binding.wholeWheatCb.setVisibility(8);
                requestUserInfo(playerId);
            } else {
                binding.tvNick.setVisibility(8);
                binding.ivAvatar.setVisibility(8);
                binding.rvMic.setVisibility(0);
                binding.wholeWheatCb.setVisibility(0);
                setMicList(mPresenter.getChairPlayers(playerId));
            }
        } else {
            binding.tvNick.setVisibility(8);
            binding.ivAvatar.setVisibility(8);
            binding.rvMic.setVisibility(0);
            binding.wholeWheatCb.setVisibility(0);
            setMicList(mPresenter.getChairPlayers());
        }
        loadBannerAsync();
        // The guide info is requested only until showGuide has marked it seen for this user.
        if (!Config.getInstance(BaseApp.gContext).getBoolean("GuideUserInfo" + mPresenter.getUserInfo().getUid(), false)) {
            mPresenter.requestGetGuideUserInfo();
        }
    }

    /**
     * Stores the gold balance; the label changes here only while a selected gift is not type 4.
     */
    @Override
    public void showTimestamp(long goldNum) {
        this.goldNum = goldNum;
        GiftInfo gift = this.selectedGift;
        if (gift != null && gift.giftType != 4) {
            binding.tvGoldNum.setText(StringUtils.getGoldText(Long.valueOf(goldNum)));
        }
    }

    /**
     * Stores the CP uid and banner info; notCpMode is false only when a CP exists and is the fixed
     * receiver. The binding check covers this callback arriving before the view is inflated.
     */
    @Override
    public void showCoupleBanner(CoupleGiftBoardBannerInfo info) {
        long uid = info.getCpUid();
        cpUid = uid;
        coupleBannerInfo = info;
        if (binding != null) {
            notCpMode = uid == 0L || uid != playerId;
            refreshViews();
        }
    }

    /**
     * Presenter callback that reloads the chair list while keeping selections: each shown member
     * passes its selected state to the new member with the same uid. For the shown room owner,
     * ownerIndex follows the scan and ends on the owner's index in the new list, or on the last
     * index if the owner is not there. If nothing ends up selected, that entry is selected, or the
     * first entry when no shown member was the owner.
     */
    @Override
    public void showNetworkError() {
        List<MicMember> list = mPresenter.againGetChairPlayers();
        if (list != null) {
            int ownerIndex = 0;
            for (int i = 0; i < micMembers.size(); i++) {
                MicMember member = micMembers.get(i);
                for (int j = 0; j < list.size(); j++) {
                    if (member.getUid() == SC.get(IRoomService.class).getRoomSession().getRoomInfo().getUid()) {
                        ownerIndex = j;
                    }
                    if (member.getUid() == list.get(j).getUid()) {
                        list.get(j).setSelected(member.isSelected());
                        break;
                    }
                }
            }
            if (countSelectedMic(list) == 0 && ownerIndex < list.size()) {
                list.get(ownerIndex).setSelected(true);
            }
        }
        // setMicList treats this as a refresh when a list was already shown, so the selections
        // copied above are kept.
        setMicList(list);
        updateWholeWheat();
    }
}
