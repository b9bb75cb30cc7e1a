/*
 * Screen for verifying the account's current mobile number with an SMS code; the last step depends
 * on the "type" argument. setView shows the masked number and selects delivery type 2. Tapping
 * textView1 asks the presenter for supported types, and the reply opens VerifyCodeTypeDialog,
 * whose selection sets smsType and whose auto-send opens the captcha. A captcha result triggers
 * the SMS request, and timer events drive the resend countdown on textView2. Next either checks
 * the code (type 0) or asks for confirmation and posts an unbind event.
 */
package com.jaldavia.user.setting.phone.config;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.base.core.listener.OnSingleClickListener;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.common.dialog.BaseCommonDialog;
import com.jaldavia.mobile.ui.web.WebCaptcha;
import com.jaldavia.mobile.utils.StringUtils;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.UserAction;
import com.jaldavia.user.databinding.UserFragmentPhoneConfigBinding;
import com.jaldavia.user.login.captcha.UserCaptchaDialog;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;

import java.util.List;

import kotlin.Unit;

public class PhoneConfigFragment extends MVPBaseFragment<IConfigView, PhoneConfigPresenter> implements IConfigView, VerifyCodeTypeDialog.OnTypeSelectListener {
    private UserFragmentPhoneConfigBinding binding;
    private UserCaptchaDialog captchaDialog;
    /**
     * Delivery type sent with the SMS request. setView calls onTypeSelected with 2, so the initial
     * 1 is replaced as soon as the view is set up.
     */
    private int smsType = 1;
    /**
     * Set when the resend view triggers the type query. It is passed to the type dialog along with
     * the reply and then cleared on every reply or by resetPendingTypeSwitch.
     */
    private boolean pendingTypeSwitch;
    /**
     * Read from the "type" argument in onCreate, default 0. With 0, Next checks the code; any
     * other value relabels textView4 and sends Next to the unbind confirmation.
     */
    private int type;

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    /**
     * Next is enabled while the code field holds any text, even spaces; requestSmsVerification
     * strips the spaces and checks again.
     */
    private void updateNextButton() {
        binding.textView4.setEnabled(!TextUtils.isEmpty(binding.codeEditText.getText()));
    }

    /**
     * Does not request an SMS directly; it marks the switch as pending and replays the type-query
     * click on textView1.
     */
    private void onSwitchTypeClicked(View v) {
        pendingTypeSwitch = true;
        binding.textView1.performClick();
    }

    private void onNextClicked(View view) {
        requestSmsVerification();
    }

    /**
     * Makes the confirmation dialog non-cancelable, sets its message and gives it a right button
     * that posts the unbind event. It does nothing for a null builder and returns null to meet the
     * Kotlin Unit return type.
     */
    private static Unit showUnbindDialog(String phone, String smsCode, BaseCommonDialog.Builder builder) {
        if (builder != null) {
            builder.setDialogCancelable(false);
            builder.setContent(ResUtils.getString(R.string.W));
            builder.setRightClickListener(v -> unbindAccount(phone, smsCode, v));
        }
        return null;
    }

    /**
     * The country code comes from the stored profile, not from the input; the event is posted for
     * other code to handle.
     */
    private static Unit unbindAccount(String phone, String smsCode, View v) {
        UserAction.UnBindAccountByPhoneEvent event = new UserAction.UnBindAccountByPhoneEvent();
        event.setPhone(phone);
        event.setCountryCode(SC.get(IUserService.class).getProfile().getUserInfo().getCountryCode());
        event.setSmsCode(smsCode);
        CoreUtils.send(event);
        return null;
    }

    /**
     * Logs an analytics event only when the code field gains focus, not when it loses focus.
     */
    private static void logFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("205")));
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        binding = UserFragmentPhoneConfigBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void setView() {
        // The number shown is the profile mobile passed through StringUtils.getEncryptPhone.
        String mobile = SC.get(IUserService.class).getProfile().getUserInfo().getMobile();
        binding.textView3.setText(StringUtils.getEncryptPhone(mobile));
        if (type != 0) {
            binding.textView4.setText(ResUtils.getString(R.string.u2));
        }
        SpannableString content = new SpannableString(getString(R.string.b3));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.textView2.setText(content);
        // textView1 disables itself on click, so a second query waits for updateSmsSupportTypes,
        // which re-enables it only when more than one type is supported.
        binding.textView1.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View v) {
                binding.textView1.setEnabled(false);
                presenter.checkSmsSupportTypes(9);
            }
        });
        // Selecting type 2 here keeps the hint text and image in line with the initial delivery
        // type.
        onTypeSelected(2);
    }

    @Override
    public void setListener() {
        binding.codeEditText.addTextChangedListener(phoneWatcher);
        binding.textView2.setOnClickListener(this::onSwitchTypeClicked);
        binding.textView4.setOnClickListener(this::onNextClicked);
        binding.codeEditText.setOnFocusChangeListener(PhoneConfigFragment::logFocusChange);
    }

    @Override
    public void findView() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * A remain of 0 restores an enabled, underlined resend label. Any other value shows, e.g.,
     * "42s", disabled and in a different colour.
     */
    @Override
    public void updateCountdown(int remain) {
        if (remain == 0) {
            binding.textView2.setEnabled(true);
            binding.textView2.setTextColor(getResources().getColor(R.color.o));
            SpannableString content = new SpannableString(getString(R.string.X1));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            binding.textView2.setText(content);
        } else {
            binding.textView2.setEnabled(false);
            binding.textView2.setText(remain + "s");
            binding.textView2.setTextColor(getResources().getColor(R.color.g));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected PhoneConfigPresenter createPresenter() {
        return new PhoneConfigPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared after the base teardown, so it is valid only between
        // getContentView and onDestroyView.
        binding = null;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    /**
     * A null list counts as size 0. For example, [1, 2] shows and enables textView1, while [1] or
     * null hides it but keeps its space. The dialog opens only when result is true and the
     * fragment is visible, but the pending flag is cleared in every case.
     */
    @Override
    public void updateSmsSupportTypes(boolean result, List<Integer> types) {
        int size = types != null ? types.size() : 0;
        boolean showAlterText = size > 1;
        binding.textView1.setVisibility(showAlterText ? View.VISIBLE : View.INVISIBLE);
        binding.textView1.setEnabled(showAlterText);

        if (result && isVisible()) {
            VerifyCodeTypeDialog.Companion.show(getChildFragmentManager(), types, this, pendingTypeSwitch);
        }
        pendingTypeSwitch = false;
    }

    /**
     * Stores the type for later SMS requests. Types 3 and 2 each put a formatted line before the
     * shared hint and pick their own image; any other value shows only the shared hint.
     */
    @Override
    public void onTypeSelected(int type) {
        smsType = type;
        switch (type) {
            case 3:
                binding.textView5.setText(getString(R.string.B2, getString(R.string.p3)) + "\n" + getString(R.string.U2));
                binding.imageView.setImageResource(R.drawable.t1);
                break;
            case 2:

                binding.textView5.setText(getString(R.string.B2, getString(R.string.o3)) + "\n" + getString(R.string.U2));
                binding.imageView.setImageResource(R.drawable.s1);
                break;
            default:
                binding.textView5.setText(getString(R.string.U2));
                binding.imageView.setImageResource(R.drawable.q1);
                break;
        }
    }

    /**
     * Opens the captcha only while the fragment is visible; the later SMS request uses smsType,
     * not this argument.
     */
    @Override
    public void onAutoSend(int type) {
        if (isVisible()) {
            showCaptchaDialog();
        }

    }

    /**
     * Reads type before calling super; without arguments it stays 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        if (arg != null) {
            type = arg.getInt("type", type);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the dialog lazily with 9 and keeps it until onCaptchaResult drops it; every call
     * logs an event before showing it.
     */
    public void showCaptchaDialog() {
        if (captchaDialog == null) {
            captchaDialog = new UserCaptchaDialog(getContext(), 9);
        }

        SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("204")));
        captchaDialog.show();
    }

    /**
     * A hidden fragment ignores the result and leaves its dialog in place. Otherwise the dialog is
     * discarded, and a closed web view or a missing attachment ends the handling. If neither
     * applies, the SMS is requested for the profile mobile and country code, with smsType and
     * scene 9.
     */
    @Override
    public void onCaptchaResult(WebCaptcha captcha) {
        if (isHidden()) {
            return;
        }

        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }

        if ("closeWebView".equals(captcha.getSkipUrl())) {
            return;
        }

        if (captcha.getAttachment() == null) {
            return;
        }

        CoreUtils.send(new UserAction.OnShowPhoneDialog());
        String phoneNo = SC.get(IUserService.class).getProfile().getUserInfo().getMobile();
        String countryCode = SC.get(IUserService.class).getProfile().getUserInfo().getCountryCode();
        presenter.requestSmsCode(phoneNo, countryCode, captcha.getAttachment().getRandstr(),
                captcha.getAttachment().getTicket(), smsType, 9);
    }

    /**
     * Removes spaces from the code before the empty check. A missing profile mobile is reported
     * and shown as a toast. With type 0 the presenter checks the code. Otherwise a confirmation
     * dialog is built, using getActivity when getContext is null and doing nothing if both are
     * null.
     */
    public void requestSmsVerification() {
        String smsCode = binding.codeEditText.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(smsCode)) {
            BellToast.showToast(ResUtils.getText(R.string.x));
            return;
        }

        String phone = SC.get(IUserService.class).getProfile().getUserInfo().getMobile();
        if (TextUtils.isEmpty(phone)) {
            SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:mobile is null", "class:PhoneConfigFragment,fun:onUserTvPhoneNextClicked num:231");
            BellToast.showToast(ResUtils.getText(R.string.m2));
        } else {
            if (type == 0) {
                CoreUtils.send(new UserAction.OnShowPhoneDialog());
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("206")));
                presenter.checkSmsCode(phone, SC.get(IUserService.class).getProfile().getUserInfo().getCountryCode(), smsCode);
            } else {
                Context context = getContext();
                if (context == null) {
                    context = getActivity();
                }
                if (context != null) {
                    BaseCommonDialog.Companion.show(context, builder -> showUnbindDialog(phone, smsCode, builder)).show();
                }
            }
        }
    }

    /**
     * Clears the flag without waiting for a type reply.
     */
    public void resetPendingTypeSwitch() {
        pendingTypeSwitch = false;
    }
}
