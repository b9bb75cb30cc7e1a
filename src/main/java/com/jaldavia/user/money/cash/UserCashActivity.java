/*
 * Withdrawal screen. It shows the diamond balance passed to launch, the bound bank account and a
 * list of withdrawal options, and it submits the chosen option. onCreate asks the presenter for
 * the bank info and the option list, and the answers come back through the ICashView methods.
 * Tapping a list item stores it in selectedCash and marks it selected in the data. The submit view
 * then sends that option's id and opens a progress dialog, which the success or error callback
 * closes. Bank views lead to bank screens, or to phone binding when the user has no mobile number.
 */
package com.jaldavia.user.money.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.core.WebUrl;
import com.base.core.utils.BellToast;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.service.api.user.bean.wallet.BankInfo;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityCashBinding;
import com.jaldavia.user.money.cash.bank.UserBankCardActivity;
import com.jaldavia.user.money.cash.list.UserBankListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.util.DensityUtil;

import java.util.List;

/**
 * 提现
 */
public class UserCashActivity extends MVPBaseActivity<ICashView, CashPresenter> implements ICashView, View.OnClickListener {

    private UserActivityCashBinding binding;
    private DialogManager dialogManager;
    private UserCashAdapter adapter;
    /**
     * Stays null until a list item is tapped; submitWithdrawal does nothing while it is null.
     */
    private CashInfo selectedCash;

    @Override
    public void setView() {

    }

    /**
     * Created once and reused, so dismissDialog works on the same manager that showed the progress
     * dialog.
     */
    private DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(this);
        }
        return dialogManager;
    }

    private void openWithdrawRules() {
        CommonWebViewActivity.start(this, WebUrl.WITHDRAW_RULES);
    }

    private void onCashItemClick(List<CashInfo> dataList, BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter hides the field, and this.adapter below refers to the field.
        // Tapping the option that is already selected returns early.
        CashInfo cashInfo = (CashInfo) adapter.getData().get(position);
        if (selectedCash != null && selectedCash.getCashProdId() == cashInfo.getCashProdId()) {
            return;
        }
        selectedCash = cashInfo;
        // Only the tapped row stays selected. For example, tapping position 2 of 4 clears items 0,
        // 1 and 3. Redrawing the whole list lets the adapter swap the icons.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelected(i == position);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The diamond balance is passed as a string extra, as the wallet shows it, and shown in onCreate.
     */
    public static void launch(Context context, String diamond) {
        Intent intent = new Intent(context, UserCashActivity.class);
        intent.putExtra("diamond", diamond);
        context.startActivity(intent);
    }

    @Override
    public View getContentView() {
        binding = UserActivityCashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {
        // The left toolbar button closes the screen and the right one opens the withdrawal rules
        // page.
        binding.toolBar.setOnLeftImgBtnClickListener(this::finish);
        binding.toolBar.setOnRightImgBtnClickListener(this::openWithdrawRules);
        binding.linearLayoutSecond.setOnClickListener(this);
        binding.textView3.setOnClickListener(this);
        binding.relativeLayout.setOnClickListener(this);
        binding.textView6.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, getStringExtra gives null and the balance text shows empty.
        if (getIntent() != null) {
            String diamond = getIntent().getStringExtra("diamond");
            // The wallet hands its diamond text already formatted (as the exchange screen shows it).
            binding.textView4.setText(diamond);
        }
        // Both requests go out before any result is shown; the views fill in through showBankInfo
        // and showCashList.
        mPresenter.queryBankCard();
        mPresenter.queryCashList();
    }

    @NonNull
    @Override
    protected CashPresenter createPresenter() {
        return new CashPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // linear_layout_second is the prompt shown when there is no bank, and relative_layout is
        // the bound bank card; both visibilities are set in showBankInfo.
        if (id == R.id.linear_layout_second) {
            openBankCardIfBound();
        } else if (id == R.id.relative_layout) {
            openBankList();
        } else if (id == R.id.text_view3) {
            openBankListIfBound();
        } else if (id == R.id.text_view6) {
            submitWithdrawal();
        }
    }

    @Override
    public void showWithdrawalSuccess(CashInfo cashInfo) {
        // The selection is kept and the list is not queried again after a successful withdrawal.
        BellToast.showToast(getResources().getString(R.string.user_withdrawal_success));
        getDialogManager().dismissDialog();
    }

    @Override
    public void showWithdrawalError(String errorMsg) {
        getDialogManager().dismissDialog();
        BellToast.showToast(errorMsg);
    }

    @Override
    public void showCashList(List<CashInfo> cashList) {
        // A null list leaves no adapter, so no item can be tapped.
        if (cashList == null) {
            return;
        }
        adapter = new UserCashAdapter(cashList);
        WrapContentLLManager layoutManager = new WrapContentLLManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Rows get a 10 dp gap, turned into pixels for this screen's density.
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dp2px(this, 10)));
        binding.recyclerView.setAdapter(adapter);
        // The listener passes cashList so the selected flags change on the list the adapter shows.
        adapter.setOnItemClickListener((adapter, view, position) -> onCashItemClick(cashList, adapter, view, position));
    }

    @Override
    public void showBankInfo(BankInfo action) {
        // A bank with an empty name counts as no bank, so the add-bank prompt shows instead of the
        // card.
        if (action == null || TextUtils.isEmpty(action.getBankName())) {
            binding.linearLayoutSecond.setVisibility(View.VISIBLE);
            binding.relativeLayout.setVisibility(View.GONE);
        } else {
            binding.linearLayoutSecond.setVisibility(View.GONE);
            binding.relativeLayout.setVisibility(View.VISIBLE);
            // The image is the current user's profile avatar, not a bank image.
            ImageLoadUtils.loadImage(this, SC.get(IUserService.class).getProfile().getUserInfo().getAvatar(), binding.avatarImage);
            binding.textView2.setText(action.getBankName());
            binding.textView8.setText(action.getBankAccountName());
            binding.textView1.setText(action.getBankAccountNumber());
        }
    }

    public void openBankList() {
        UserBankListActivity.start(this);
    }

    public void openBankListIfBound() {
        // Without a mobile number on the profile the user goes to phone binding first;
        // openBankList skips this check.
        if (TextUtils.isEmpty(SC.get(IUserService.class).getProfile().getUserInfo().getMobile())) {
            RouterManager.INSTANCE.openPage("/MGSet/BindPhone", null);
        } else {
            UserBankListActivity.start(this);
        }
    }

    public void openBankCardIfBound() {
        if (TextUtils.isEmpty(SC.get(IUserService.class).getProfile().getUserInfo().getMobile())) {
            RouterManager.INSTANCE.openPage("/MGSet/BindPhone", null);
        } else {
            UserBankCardActivity.start(this);
        }
    }

    public void submitWithdrawal() {
        // With no option chosen nothing happens, not even a toast.
        if (selectedCash != null) {
            getDialogManager().showProgressDialog(this);
            mPresenter.withdrawalCash(selectedCash.getCashProdId());
        }
    }
}
