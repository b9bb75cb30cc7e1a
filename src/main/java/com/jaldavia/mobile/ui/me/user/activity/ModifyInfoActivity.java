/*
 * Edits either the user's signature or nickname on one screen, chosen by the launch title, and
 * hands the result back to the caller. Saving a signature sends a profile update and waits for
 * success or failure events. Saving a changed nickname first queries the nick-card state; that
 * answer arrives as an event and opens either a modify dialog or a buy dialog, whose success leads
 * back to the modify dialog. A nickname confirmed there, or one equal to the current profile nick,
 * is returned through setResult without a profile update here.
 */
package com.jaldavia.mobile.ui.me.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.activity.BaseActivity;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.ui.me.user.modify.UserBuyNickDialog;
import com.jaldavia.mobile.ui.me.user.modify.UserModifyNickDialog;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.BaseToolBar;
import com.google.android.material.snackbar.Snackbar;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 修改信息
 */
@Route(path = "/MGMineCOMMON/ModifyInfo")
public class ModifyInfoActivity extends BaseActivity {

    private BaseToolBar toolBar;
    /* 签名 */
    private EditText editSignature;
    /* 昵称 */
    private EditText editNick;
    /* 间隔线 */
    private View dividerView;
    /* 根布局 */
    private CoordinatorLayout rootLayout;
    /* 昵称提示 */
    private TextView hintText;
    /* 数量 */
    private TextView countText;
    /* 最大昵称 */
    private final int maxNickLength = 15;
    /* 标题 */
    @Autowired String title;
    /* 签名时 */
    private boolean signatureLoaded;

    /**
     * Created on first use by showProgress and reused, so dismissProgress is a no-op before any
     * request.
     */
    private BaseProgressDialog progressDialog;

    /**
     * initViews must run first because the later steps use the view fields, and init must set
     * title before initData branches on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l);
        // Paired with the unregister in onDestroy so the event handlers below stop after the
        // screen is gone.
        CoreUtils.register(this);
        initViews();
        initToolBar();
        init();
        initData();
    }


    @Override
    protected void onDestroy() {
        CoreUtils.unregister(this);
        super.onDestroy();
    }


    /**
     * Opens the modify dialog when a free change or at least one card is left, otherwise the buy
     * dialog; e.g. 0 free times and 2 cards shows count 2 with isFree false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNickStateSuccess(UserEvent.OnGetNickStateSuccess success) {

        if (success.getNickCard().getIfFreeTimes() > 0 || success.getNickCard().getCardQuantity() > 0) {
            UserModifyNickDialog modifyNickDialog = newModifyNickDialog(getNickInput(), success.getNickCard().getCardQuantity(), success.getNickCard().getCardBuyCost(), success.getNickCard().getIfFreeTimes() > 0);
            modifyNickDialog.show(getSupportFragmentManager(), "UserModifyNickDialog");
        } else {
            showBuyNickDialog(success.getNickCard().getCardBuyCost());
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private String getNickInput() {
        return editNick.getText().toString();
    }

    /**
     * Confirm returns the raw input, which returnNick trims; cancel opens the buy dialog with the
     * given card cost.
     */
    @NonNull
    private UserModifyNickDialog newModifyNickDialog(String nick, int card, int buyCardForCarrot, boolean isFree) {

        UserModifyNickDialog modifyNickDialog = new UserModifyNickDialog();
        Bundle bundle = new Bundle();
        bundle.putString("nick", nick.trim());
        bundle.putInt("count", card);
        bundle.putBoolean("isFree", isFree);
        modifyNickDialog.setArguments(bundle);
        modifyNickDialog.setConfirmCallback(() -> confirmNick(nick));
        modifyNickDialog.setCancelCallback(() -> buyNick(buyCardForCarrot));
        return modifyNickDialog;
    }

    /**
     * Returns null as the Unit value so it fits the dialog's Kotlin-style callback.
     */
    private Unit confirmNick(String nick) {
        returnNick(nick);
        return null;
    }

    private Unit buyNick(int carrot) {
        showBuyNickDialog(carrot);
        return null;
    }

    /**
     * A non-blank signature takes priority over the nickname; when both are blank only a Snackbar
     * is shown.
     */
    private void onSaveClicked(View view) {
        String signature = editSignature.getText().toString();
        String nickInput = getNickInput();
        if (!signature.trim().isEmpty()) {
            updateSignature(signature.trim());
        } else if (!nickInput.trim().isEmpty()) {
            UserInfo userInfo = SC.get(IUserService.class).getProfile().getUserInfo();
            // A nickname equal to the current profile nick skips the nick-state query and is
            // returned at once.
            if (userInfo != null && nickInput.trim().equals(userInfo.getNick())) {
                returnNick(nickInput);
            } else {
                /*1.判断是否可以换昵称, 2.弹出去更改昵称的dialog/显示去购买*/
                SC.get(IUserService.class).getMgr().queryNickState();
            }
        } else {
            Snackbar.make(rootLayout, ResUtils.getText(R.string.H0), Snackbar.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Called after a purchase succeeds, so it shows the modify dialog with a count of 1, a cost of
     * 0 and no free change.
     */
    private Unit showModifyNickDialog() {

        String nickInput = getNickInput();

        UserModifyNickDialog modifyNickDialog = newModifyNickDialog(nickInput, 1, 0, false);
        modifyNickDialog.show(getSupportFragmentManager(), "UserModifyNickDialog");
        return null;
    }

    /**
     * Hands the trimmed nickname back under "contentNick" and closes the screen.
     */
    private void returnNick(String nickInput) {
        Intent data = new Intent();
        data.putExtra("contentNick", nickInput.trim());
        setResult(RESULT_OK, data);
        finish();
    }

    private void initViews() {
        toolBar = findViewById(R.id.Q8);
        editSignature = findViewById(R.id.k3);
        editNick = findViewById(R.id.l3);
        dividerView = findViewById(R.id.y3);
        rootLayout = findViewById(R.id.v5);
        hintText = findViewById(R.id.bb);
        countText = findViewById(R.id.n9);

        editNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows characters left out of maxNickLength, clamped at 0; typing "abc" shows 12.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int length = maxNickLength - s.length();
                    if (length < 0) {
                        length = 0;
                    }
                    countText.setText(length + "");
                } catch (Exception e) {
                    L.error("ModifyInfoActivity", e.getMessage());
                }
            }
        });
    }

    private void initToolBar() {
        bindToolBarBack(toolBar);
        toolBar.setOnRightBtnClickListener(this::onSaveClicked);
    }

    /**
     * The cost goes to the dialog as "gold"; a successful purchase reopens the modify dialog.
     */
    private void showBuyNickDialog(int gold) {
        UserBuyNickDialog buyNickDialog = new UserBuyNickDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("gold", gold);
        buyNickDialog.setArguments(bundle);
        buyNickDialog.setSuccessCallback(() -> showModifyNickDialog());
        buyNickDialog.show(getSupportFragmentManager(), "UserBuyNickDialog");
    }

    /**
     * Reuses a single dialog so repeated saves do not stack progress windows.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
        }

        progressDialog.show();
    }

    /**
     * Only uid and signature are set on a fresh UserInfo before submitting.
     */
    private void updateSignature(String signature) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(SC.get(IUserService.class).getProfile().getAccount().getUid());
        userInfo.setSignature(signature);
        submitUserInfo(userInfo);
    }

    /**
     * The progress stays up until one of the update events below dismisses it.
     */
    private void submitUserInfo(UserInfo userInfo) {
        showProgress();
        SC.get(IUserService.class).getMgr().updateUserInfo(userInfo);
    }

    /**
     * Reads "title" from the extras again, replacing the injected value whenever extras exist.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
        }

        if (!TextUtils.isEmpty(title)) {
            // Signature mode: input capped at 60 characters and the nickname hint and divider
            // hidden.
            if (title.equals(ResUtils.getText(R.string.v3))) {
                editSignature.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
                hintText.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            } else if (title.equals(ResUtils.getText(R.string.m))) {
                dividerView.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                editSignature.setVisibility(View.GONE);
                editNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNickLength)});
            }
        }
        setToolBarTitle(title);
    }

    /**
     * Does nothing without a title or a loaded profile; otherwise the v3 title fills the signature
     * and any other title fills the nickname.
     */
    private void initData() {

        UserInfo userInfo = SC.get(IUserService.class).getProfile().getUserInfo();

        if (TextUtils.isEmpty(title) || userInfo == null) {
            return;
        }

        if (title.equals(ResUtils.getText(R.string.v3))) {
            editSignature.setText(userInfo.getSignature());
            signatureLoaded = true;
        } else {
            String nick = userInfo.getNick();
            if (nick == null) {
                editNick.setText("");
                countText.setText(maxNickLength + "");
            } else {
                editNick.setText(nick);
                // Same remaining-count rule as the text watcher; a 4-character nick shows 11.
                int length = maxNickLength - nick.length();
                if (length < 0) {
                    length = 0;
                }
                countText.setText(length + "");
            }
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setToolBarTitle(String title) {
        toolBar.setTitle(title);
    }

    /**
     * Closes the progress and shows the server message, leaving the screen open for another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoFailed(UserEvent.OnUpdateUserInfoFailed event) {
        dismissProgress();
        BellToast.showToast(event.getErrorMsg());
    }

    /**
     * Returns the signature from the event's UserInfo under "content" and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoSuccess(UserEvent.OnGetUserInfoSuccess event) {
        dismissProgress();
        UserInfo userInfo = event.getUserInfo();
        String signature = userInfo.getSignature();
        Intent data = new Intent();
        data.putExtra("content", signature);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Handles the profile-fetch failure event the same way as the update failure above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoFailed(UserEvent.OnGetUserInfoFail event) {
        dismissProgress();
        BellToast.showToast(event.getErrorMsg());
    }
}
