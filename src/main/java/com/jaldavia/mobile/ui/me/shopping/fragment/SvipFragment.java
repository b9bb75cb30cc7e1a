/*
 * Lists SVIP gifts in a three-column grid, lets the user filter them by type and buy or give them,
 * and shows the user's SVIP name and points in a header. Data loads lazily. onLazyInitView calls
 * startInitialLoad once, which resets the filter to -1 and asks SvipPresenter for data. Presenter
 * callbacks fill the adapter, dismiss the shared progress dialog and open result dialogs. A
 * purchase goes from the gift dialog into selectedGift and then to buySVipGift. showSvipBuyResult
 * reads selectedGift to choose the follow-up dialog, then requests SVIP info and user info again
 * and reloads the list. The fragment registers with CoreUtils in onViewCreated and unregisters in
 * onDestroyView, so the event subscriber only runs while the view exists.
 */
package com.jaldavia.mobile.ui.me.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.base.core.WebUrl;
import com.base.core.pay.IPayCore;
import com.base.core.pay.PayEvent;
import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.user.IUserCore;
import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.DressUpFilterBean;
import com.base.core.user.bean.SvipBuyResponse;
import com.base.core.user.bean.SvipGiftBean;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentSvipBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.presenter.shopping.SvipPresenter;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.me.shopping.NickIdColorPreviewDialog;
import com.jaldavia.mobile.ui.me.shopping.ShopManage;
import com.jaldavia.mobile.ui.me.shopping.ShopSvipDialog;
import com.jaldavia.mobile.ui.me.shopping.SvipBackgroundUploadDialog;
import com.jaldavia.mobile.ui.me.shopping.SvipBuySuccessDialog;
import com.jaldavia.mobile.ui.me.shopping.activity.GiveGoodsActivity;
import com.jaldavia.mobile.ui.me.shopping.adapter.SvipAdapter;
import com.jaldavia.mobile.ui.me.shopping.view.ISvipView;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.TextViewUtils;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * svip购买
 */
public class SvipFragment extends MVPBaseFragment<ISvipView, SvipPresenter> implements ISvipView, View.OnClickListener {

    SvipAdapter svipAdapter;
    private BaseProgressDialog progressDialog;
    /**
     * Gift picked in the buy flow. showSvipBuyResult returns early while it is null.
     */
    private SvipGiftBean selectedGift;
    /**
     * Current filter type. -1 is the first filter entry and the value refreshSvipData resets to.
     * The adapter only receives this value at construction, so later filter changes reach the
     * presenter but not the adapter.
     */
    private int filterType = -1;
    /**
     * Guards startInitialLoad so the first load runs only once per fragment instance.
     */
    private boolean loaded = false;
    private FragmentSvipBinding binding;

    /**
     * Catches exceptions from dismiss so callers still go on to update the list or show the error.
     */
    private void dismissProgressDialog() {
        try {
            getProgressDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the filter label and type first. getData() is then called without a filter, unlike
     * onFilterItemClicked, which passes filterType.
     */
    private void refreshSvipData() {
        setFilterTitle(ResUtils.getText(R.string.h), -1);
        presenter.getData();
    }

    private UserSvipInfo getCurrentSvipInfo() {
        return CoreManager.getCore(IPayCore.class).getCurrentUserSvipInfo();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new GridWrapContentLLManager(getContext(), 3));
        svipAdapter = new SvipAdapter(filterType);
        svipAdapter.setVggListener((typeDes, dressupId) -> sendSvipPreview(typeDes, dressupId));
        svipAdapter.setOnItemSelectedListener(svipGiftBean -> onSvipGiftClicked(svipGiftBean));
        svipAdapter.setSpecialListener(type -> onGiftDetailClicked(type));
        binding.recyclerView.setAdapter(svipAdapter);
    }

    @Override
    public void findView() {
    }

    @Override
    public View getContentView() {
        return (binding = FragmentSvipBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void setView() {
    }

    /**
     * Only firstLinearLayout is toggled. showSvipGiftList shows it for empty results and hides it
     * otherwise.
     */
    public void setEmptyViewVisible(boolean visible) {
        View emptyView = binding.firstLinearLayout;
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void startInitialLoad() {
        if (!loaded) {
            loaded = true;
            refreshSvipData();
            // The progress dialog opens after the request is made. Responses close it through
            // dismissProgressDialog or getProgressDialog().dismiss().
            getProgressDialog().showWithMessage(ResUtils.getText(R.string.Q0));
        }
    }

    @Override
    protected SvipPresenter createPresenter() {
        return new SvipPresenter();
    }

    private static void sendSvipPreview(String title, int specialEffects) {
        CoreUtils.send(new CommonAction.OnShopCarPreviewAction(specialEffects, title));
    }

    private void onSvipGiftClicked(SvipGiftBean bean) {
        if (bean == null) {
            return;
        }
        showSvipGiftDialog(bean);
    }

    private void onGiftDetailClicked(SvipGiftBean bean) {
        if (bean == null) {
            return;
        }
        presenter.getDressDetail(bean.giftId);
    }

    /**
     * position indexes the list built in showFilterDialog. For example, position 1 sets type 7 and
     * calls getData(7). A null entry keeps the old filter, but the data is still reloaded with it.
     */
    private void onFilterItemClicked(List filterList, BaseQuickAdapter adapter, View view, int position) {
        DressUpFilterBean dressUpFilterBean = (DressUpFilterBean) filterList.get(position);
        if (dressUpFilterBean != null) {
            setFilterTitle(dressUpFilterBean.getName(), dressUpFilterBean.getType());
        }
        presenter.getData(filterType);
    }


    private void showSvipGiftDialog(SvipGiftBean gift) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // A buy tap first stores the gift in selectedGift. payType 0 buys at once, and any other
        // payType asks for confirmation through confirmBuyGift. A give tap opens GiveGoodsActivity
        // with the gift and type 1.
        ShopSvipDialog shopSvipDialog = new ShopSvipDialog();
        shopSvipDialog.setClickListener(new ShopSvipDialog.OnClickListener() {
            @Override
            public void onDressUpBuy(@Nullable DressUpBean dressUpBean) {

            }

            @Override
            public void onGiftGive(@NotNull SvipGiftBean gift) {
                Intent intent = new Intent(getActivity(), GiveGoodsActivity.class);
                intent.putExtra("sVipGiftBean", gift);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void onGiftBuy(@NotNull SvipGiftBean gift) {
                selectedGift = gift;
                if (gift.payType == 0) {
                    presenter.buySVipGift(gift);
                } else {
                    confirmBuyGift(gift);
                }
            }
        });
        shopSvipDialog.setGift(gift);
        Bundle args = new Bundle();
        shopSvipDialog.setArguments(args);
        shopSvipDialog.show(getChildFragmentManager(), "ShopSvipDialog");
    }

    private void showNickIdColorPreview(SvipGiftBean svipGiftBean) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        NickIdColorPreviewDialog nickIdColorPreviewDialog = new NickIdColorPreviewDialog();
        nickIdColorPreviewDialog.setGiftBean(svipGiftBean);
        UserInfo userInfo = presenter.getUserInfo();
        nickIdColorPreviewDialog.setNickName(userInfo.getNick());
        nickIdColorPreviewDialog.setUserNo(userInfo.getUserNo());
        nickIdColorPreviewDialog.setAvatar(userInfo.getAvatar());
        nickIdColorPreviewDialog.show(getChildFragmentManager(), "NickIdColorPreviewDialog");
    }

    private void setFilterTitle(String text, int type) {
        binding.firstTextView.setText(text);
        filterType = type;
    }

    /**
     * Only OK starts the purchase. Cancel only dismisses the progress dialog.
     */
    private void confirmBuyGift(SvipGiftBean svipGiftBean) {
        BaseDialog dialog = new BaseDialog(getContext(), getResources().getString(R.string.s), new BaseDialog.OnDialogClickListener() {
            @Override
            public void onOk() {
                presenter.buySVipGift(svipGiftBean);
            }

            @Override
            public void onCancel() {
                if (getProgressDialog() != null) {
                    getProgressDialog().dismiss();
                }
            }
        });
        dialog.show();
    }

    private void showFilterDialog() {
        // Entries appear in this order. -1 comes first and matches the value refreshSvipData
        // resets to. The number of the entry picked becomes filterType and is sent to the
        // presenter.
        List<DressUpFilterBean> filterList = new ArrayList<>();
        filterList.add(new DressUpFilterBean(-1, ResUtils.getText(R.string.h)));
        filterList.add(new DressUpFilterBean(7, ResUtils.getText(R.string.t0)));
        filterList.add(new DressUpFilterBean(5, ResUtils.getText(R.string.L1)));
        filterList.add(new DressUpFilterBean(6, ResUtils.getText(R.string.O1)));
        filterList.add(new DressUpFilterBean(0, ResUtils.getText(R.string.C1)));
        filterList.add(new DressUpFilterBean(1, ResUtils.getText(R.string.y)));
        filterList.add(new DressUpFilterBean(2, ResUtils.getText(R.string.r)));
        filterList.add(new DressUpFilterBean(3, ResUtils.getText(R.string.A3)));
        filterList.add(new DressUpFilterBean(4, ResUtils.getText(R.string.X)));
        filterList.add(new DressUpFilterBean(20, ResUtils.getText(R.string.a4)));
        filterList.add(new DressUpFilterBean(31, ResUtils.getText(R.string.i0)));
        filterList.add(new DressUpFilterBean(9, ResUtils.getText(R.string.U2)));
        filterList.add(new DressUpFilterBean(123, ResUtils.getText(R.string.r0)));
        filterList.add(new DressUpFilterBean(11, ResUtils.getText(R.string.h3)));
        filterList.add(new DressUpFilterBean(37, ResUtils.getText(R.string.i1)));
        ShopManage.showDressUpFilter(getActivity(), binding.roundLinearLayout, filterList, (adapter, view, position) -> onFilterItemClicked(filterList, adapter, view, position));

    }


    /**
     * Creates the progress dialog on first use, so all callbacks share and dismiss the same
     * instance.
     */
    public BaseProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(getContext());
        }

        return progressDialog;
    }

    /**
     * OK opens the charge flow from IUserModuleSvr. The dialog can also be cancelled.
     */
    private void showChargeDialog(String msg) {
        BaseDialog dialog = new BaseDialog(getContext(), msg);

        dialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onOk() {
                SC.get(IUserModuleSvr.class).startCharge(getContext());
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setOkText(ResUtils.getText(R.string.K1));
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void showSvipError(String error) {
        // Closes the progress dialog and shows the error message.
        dismissProgressDialog();
        BellToast.showToast(error);
    }


    @Override
    public void showSvipGiftDetail(SvipGiftBean gift) {
        showNickIdColorPreview(gift);
    }

    @Override
    public void showSvipGiftList(List<SvipGiftBean> list, String characterOrder) {
        dismissProgressDialog();
        // Returns early if the adapter has not been set up yet.
        if (binding.recyclerView == null || svipAdapter == null) {
            return;
        }
        // An empty result clears the adapter and shows the empty view. A non-empty one replaces
        // the data and hides the empty view.
        if (!ListUtils.isEmpty(list)) {
            svipAdapter.setNewData(list);
            setEmptyViewVisible(false);
        } else {
            svipAdapter.setNewData(null);
            setEmptyViewVisible(true);
        }
    }

    @Override
    public void showSvipBuyResult(SvipBuyResponse result) {
        // Returns before dismissing the progress dialog when the activity is closing, the result
        // is null or no gift was selected.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || result == null || selectedGift == null) {
            return;
        }
        getProgressDialog().dismiss();
        // Gift types 10 and 42 with a returned item open the upload dialog, with selectedGift's
        // url copied into the item first. All other cases show the success dialog. For example,
        // type 42 with a null item gets the success dialog.
        if ((selectedGift.type == 10 || selectedGift.type == 42) && result.getItem() != null) {
            result.getItem().setPicUrl(selectedGift.url);
            SvipBackgroundUploadDialog.Companion.newInstance(result.getItem(), selectedGift.type)
                    .show(getChildFragmentManager(), SvipBackgroundUploadDialog.class.getSimpleName());
        } else {
            SvipBuySuccessDialog successDialog = new SvipBuySuccessDialog();
            successDialog.setGift(selectedGift);
            Bundle args = new Bundle();
            successDialog.setArguments(args);
            successDialog.show(getChildFragmentManager(), "SvipBuySuccessDialog");
        }
        if (selectedGift.type == 32 || selectedGift.type == 33 || selectedGift.type == 34) {//需要去判断是否开放有权限
            presenter.queryUserDynamicPermission();
        }
        // Only payType 0 asks for SVIP info again. The header then refreshes when an
        // OnGetUserSVipSuccess event arrives.
        if (selectedGift.payType == 0) {
            CoreManager.getCore(IPayCore.class).getUserSVipInfo();
        }

        CoreManager.getCore(IUserCore.class)
                .requestUserInfo(SC.get(IUserService.class).getProfile().getUserInfo().getUid());
        //刷新当前列表数据
        refreshSvipData();
    }

    @Override
    public void onSvipFailure(int code, String msg) {
        getProgressDialog().dismiss();
        // 提示充值
        if (code == 400016 || code == 400017 || code == 400022 || code == 200007) {
            // The four codes above open the charge dialog. Every other code only shows a toast.
            showChargeDialog(msg);
        } else {
            BellToast.showToast(msg);
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.R7) {
            showFilterDialog();
        } else if (i == R.id.N5) {
            RouterManager.INSTANCE.openPage("/MGMineCOMMON/MallExchangeRecord", null);
        } else if (i == R.id.U5) {
            CommonWebViewActivity.start(getActivity(), WebUrl.getSvipUrl());
        }
    }

    /**
     * Hides the header block unless SVIP info exists and isSVip is true. The name is only set when
     * it is non-empty, so older text stays otherwise. Points are turned into text by string
     * concatenation. Each getCurrentSvipInfo call asks IPayCore again.
     */
    private void updateSvipView() {
        if (getCurrentSvipInfo() == null || !getCurrentSvipInfo().isSVip()) {
            binding.thirdLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.thirdLinearLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(getCurrentSvipInfo().name)) {
            binding.secondTextView.setText(getCurrentSvipInfo().name);
            TextViewUtils.setDinTypeface(binding.secondTextView);
        }
        binding.thirdTextView.setText("" + getCurrentSvipInfo().points);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CoreUtils.unregister(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.roundLinearLayout.setOnClickListener(this);
        binding.secondLinearLayout.setOnClickListener(this);
        binding.fourthLinearLayout.setOnClickListener(this);
        // Paired with unregister in onDestroyView, because the MAIN-thread subscriber below
        // touches binding.
        CoreUtils.register(this);
        setupRecyclerView();
        // The header shows the SVIP info that is already cached. Later changes come through
        // onGetWalletSuccess.
        updateSvipView();
        setEmptyViewVisible(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletSuccess(PayEvent.OnGetUserSVipSuccess onGetUserSVipSuccess) {
        updateSvipView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only the first lazy init loads data, because startInitialLoad checks loaded.
        startInitialLoad();
    }
}
