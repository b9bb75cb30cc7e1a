/*
 * Shop screen with a header and eight tabs. The header shows avatar, headwear, gold, noble points
 * and VIP level. The tabs come from an indicator bound to a ViewPager of ShopFragment pages, each
 * keyed by a type id. onViewCreated registers the fragment with CoreUtils and loads the header;
 * onDestroyView clears pending handler posts and unregisters. A shop-item event stores the item,
 * then after 100 ms opens the VIP or normal buy dialog by noble level. The dialog buttons lead to
 * the gift screen, a gold confirmation, or sending the item as OnShopDressUpBean.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.base.core.WebUrl;
import com.base.core.home.TabInfo;
import com.base.core.pay.IPayCore;
import com.base.core.pay.PayEvent;
import com.base.core.pay.bean.WalletInfo;
import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentMallBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.ui.me.shopping.ShopNormalBuyDialog;
import com.jaldavia.mobile.ui.me.shopping.ShopVipBuyDialog;
import com.jaldavia.mobile.ui.me.shopping.activity.GiveGoodsActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.baseview.BaseFragment;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MallFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Set in getContentView and used by every view update below.
     */
    private FragmentMallBinding binding;
    /**
     * Read once in loadUserInfo and not refreshed afterwards; it may be null.
     */
    private UserInfo userInfo;
    /**
     * Last item handed to handleShopItem; startGiveGoods puts this field into the intent rather
     * than the bean the dialog hands back.
     */
    private DressUpBean dressUpBean;
    /**
     * Main-looper handler used only for the delayed dialog posts; onDestroyView clears its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void findView() {
    }

    @Override
    public View getContentView() {
        binding = FragmentMallBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration here is paired with CoreUtils.unregister in onDestroyView.
        CoreUtils.register(this);
        loadUserInfo();
        initTabs();
        refreshWallet();
    }

    @Override
    public void setListener() {
        // textView2 and textView3 also hold the gold and noble-points values written by
        // refreshWallet; onClick dispatches on the view id.
        binding.textView2.setOnClickListener(this);
        binding.imageView3.setOnClickListener(this);
        binding.imageView2.setOnClickListener(this);
        binding.textView3.setOnClickListener(this);
    }

    @Override
    public void setView() {
    }

    private void loadUserInfo() {
        userInfo = SC.get(IUserService.class).getProfile().getUserInfo();
        refreshAvatar();
    }

    private void selectTab(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    private WalletInfo getWalletInfo() {
        return CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each pair of ids opens one page, the money page or the noble center; any other id does
        // nothing.
        if (id == R.id.A2 || id == R.id.n2) {
            openMoneyPage();
        } else if (id == R.id.B2 || id == R.id.o2) {
            openNobleCenter();
        }
    }

    private void initTabs() {
        // Tab ids are not contiguous (0 to 4, then 20, 31, 37), and initPager passes the id rather
        // than the position as "type". For example, the tab at position 5 gets type 20.
        List<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(0, ResUtils.getText(R.string.B0)));
        tabInfos.add(new TabInfo(1, ResUtils.getText(R.string.y)));
        tabInfos.add(new TabInfo(2, ResUtils.getText(R.string.r)));
        tabInfos.add(new TabInfo(3, ResUtils.getText(R.string.A3)));
        tabInfos.add(new TabInfo(4, ResUtils.getText(R.string.X)));
        tabInfos.add(new TabInfo(20, ResUtils.getText(R.string.a4)));
        tabInfos.add(new TabInfo(31, ResUtils.getText(R.string.i0)));
        tabInfos.add(new TabInfo(37, ResUtils.getText(R.string.i1)));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        ImageIndicatorAdapter adapter = new ImageIndicatorAdapter(getActivity(), tabInfos);
        adapter.setNormalColor(R.color.n);
        adapter.setSelectedColor(R.color.f);
        adapter.setHorizontalPadding(12);
        adapter.setTextSize(14);
        adapter.setIndicatorVisibility(View.GONE);
        adapter.setSelectedBackgroundRes(R.drawable.b2);
        // The indicator index is used directly as the pager position, so the two must keep the
        // same order.
        adapter.setOnItemSelectListener(index -> selectTab(index));
        commonNavigator.setAdapter(adapter);
        binding.indicator.setNavigator(commonNavigator);

        initPager(tabInfos);
    }

    private void initPager(List<TabInfo> tabInfos) {
        List<BaseFragmentPageAdapter.PagerContent> contentList = new ArrayList<>();
        for (int i = 0; i < tabInfos.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", tabInfos.get(i).getId());
            // The tag uses the position i, not the tab id.
            contentList.add(new BaseFragmentPageAdapter.PagerContent(ShopFragment.class, bundle, "ShopFragment" + i));
        }

        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getChildFragmentManager(), contentList);
        binding.viewPager.setAdapter(adapter);
        // The limit equals the page count, eight, so once created every ShopFragment page stays
        // alive and switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(contentList.size());
        // This fragment is the listener and relays each scroll callback to the indicator so the
        // two stay in step.
        binding.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        binding.indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageSelected(int position) {
        binding.indicator.onPageSelected(position);
        // Only positions 0 to 4 log event 100005, each with its own action code; the last three
        // tabs log nothing.
        if (position == 0) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("74")));
        } else if (position == 1) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("73")));
        } else if (position == 2) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("75")));
        } else if (position == 3) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("76")));
        } else if (position == 4) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("77")));
        }
    }

    /***************************************************NOBLE UNOBLE******************************************************/

    /**
     * 购买非贵族商品
     *
     */
    private void showNormalBuyDialog(DressUpBean item) {
        // The dialog runs 100 ms after the click, by which time the activity may be gone or
        // finishing; in that case nothing is shown.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (item == null) {
            return;
        }

        ShopNormalBuyDialog dialog = new ShopNormalBuyDialog(item, true);
        dialog.setClickListener(new ShopNormalBuyDialog.OnClickListener() {
            @Override
            public void onCancel2(@NotNull DressUpBean bean) {
                // Opens the give-goods screen for the item stored in dressUpBean and logs it.
                startGiveGoods(bean.getNobleLevel() > 0);
            }

            @Override
            public void onPurchase(@NotNull DressUpBean bean, boolean isOpenMoney) {
                // isOpenMoney true marks the bean as gold and asks for confirmation before
                // sending. false marks it non-gold and sends at once.
                if (isOpenMoney) {
                    bean.setGold(true);
                    confirmGoldPurchase(bean);
                } else {
                    bean.setGold(false);
                    sendDressUpBean(bean);
                }
            }
        });
        dialog.setArguments(new Bundle());
        dialog.show(getChildFragmentManager(), "ShopNormalBuyDialog");
    }

    /**
     * 购买贵族商品
     */
    private void showVipBuyDialog(DressUpBean item) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (item == null) {
            return;
        }

        ShopVipBuyDialog dialog = new ShopVipBuyDialog(item, true);
        dialog.setClickListener(new ShopVipBuyDialog.OnClickListener() {
            @Override
            public void onCancel(@NotNull DressUpBean bean) {
                // Same flow as the normal dialog: cancel opens the give-goods screen.
                startGiveGoods(bean.getNobleLevel() > 0);
            }

            @Override
            public void onConfirm(@NotNull DressUpBean bean, boolean isOpenMoney) {
                // Same split as the normal dialog: the gold path goes through confirmGoldPurchase,
                // the other sends immediately.
                if (isOpenMoney) {
                    bean.setGold(true);
                    confirmGoldPurchase(bean);
                } else {
                    bean.setGold(false);
                    sendDressUpBean(bean);
                }
            }
        });
        dialog.setArguments(new Bundle());
        dialog.show(getChildFragmentManager(), "ShopVipBuyDialog");
    }

    /**
     * 金币购买确认
     */
    final void confirmGoldPurchase(DressUpBean bean) {
        // Only onOk sends the item; onCancel does nothing here.
        new BaseDialog(getContext(), getResources().getString(R.string.s),
                new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onOk() {
                        sendDressUpBean(bean);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    final void sendDressUpBean(DressUpBean dressUpBean) {
        // Sends the purchase as an action through CoreUtils and logs action code 81.
        CoreUtils.send(new CommonAction.OnShopDressUpBean(dressUpBean));
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("81")));
    }

    final void startGiveGoods(boolean isNoble) {
        Intent intent = new Intent(getActivity(), GiveGoodsActivity.class);
        // putExtra with an object only compiles when DressUpBean is Serializable or Parcelable.
        intent.putExtra("dressUpBean", dressUpBean);
        startActivity(intent);
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("80")));
    }

    /***************************************************Other事件******************************************************/

    private void showNormalDialogDelayed(DressUpBean item) {
        // The 100 ms post is removed in onDestroyView if it has not run yet.
        handler.postDelayed(() -> showNormalBuyDialog(item), 100L);
    }

    private void showVipDialogDelayed(DressUpBean item) {
        handler.postDelayed(() -> showVipBuyDialog(item), 100L);
    }

    private void refreshAvatar() {
        // With no profile, the avatar and headwear are left untouched.
        if (userInfo == null) return;

        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoadUtils.loadAvatarSmall(getContext(), userInfo.getAvatar(), binding.imageView1);
        }

        // An empty headwear url hides the headwear image instead of keeping an old one.
        if (!TextUtils.isEmpty(userInfo.getHeadwearUrl())) {
            binding.imageView4.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageAuto(getContext(), userInfo.getHeadwearUrl(), binding.imageView4);
        } else {
            binding.imageView4.setVisibility(View.GONE);
        }
    }

    private void refreshWallet() {
        // With no wallet the labels keep their previous text. getWalletInfo queries the pay core
        // on each call.
        if (getWalletInfo() == null) return;

        binding.textView2.setText(String.valueOf(getWalletInfo().getGoldNum()));
        binding.textView3.setText(String.valueOf(getWalletInfo().getNoblePoints()));
        // For example, noble level 3 is shown as "VIP 3".
        binding.textView1.setText("VIP " + getWalletInfo().getNobleLevel());
    }

    public void openMoneyPage() {
        SC.get(IUserModuleSvr.class).startMoney(getActivity());
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("82")));
    }

    public void openNobleCenter() {
        CommonWebViewActivity.start(getActivity(), WebUrl.getNobleCenterUrl());
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("83")));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopItemClicked(CommonAction.OnShopItemClicked event) {
        handleShopItem(event.getItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHeadWear(CommonAction.OnShopHeadClicked headClicked) {
        // Temporarily previews the tapped headwear in the header; an empty url hides the headwear
        // image.
        if (!TextUtils.isEmpty(headClicked.getHeadUrl())) {
            binding.imageView4.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageAuto(getActivity(), headClicked.getHeadUrl(), binding.imageView4);
        } else {
            binding.imageView4.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletSuccess(PayEvent.OnGetWalletSuccess event) {
        // Re-reads the wallet from the pay core rather than from the event.
        refreshWallet();
    }

    private void handleShopItem(DressUpBean item) {
        if (item == null) return;

        // Stored before the delayed post so that startGiveGoods later sends this same item.
        dressUpBean = item;
        // A noble level above 0 opens the VIP dialog; 0 or below opens the normal one.
        if (item.getNobleLevel() > 0) {
            showVipDialogDelayed(item);
        } else {
            showNormalDialogDelayed(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pending dialog posts are removed first, so no dialog opens after the view is gone.
        // Unregistering stops later events from reaching the released binding.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        CoreUtils.unregister(this);
    }
}
