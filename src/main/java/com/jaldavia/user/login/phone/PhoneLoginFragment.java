/*
 * Drives a phone-number screen with two modes: login (phone, SMS code and password twice) and
 * password reset (the extra layout shown). Text watchers keep the submit button's enabled state
 * and the error display in step with the inputs. Sending a code is a chain: a click fetches the
 * supported SMS types, the result event opens a type dialog, the selection or auto-send opens a
 * captcha dialog, and the verified captcha finally asks the presenter for the code. Results come
 * back through the presenter as view callbacks, and the fragment posts and receives bus events
 * through CoreUtils between createPresenter and onDestroyView.
 */
package com.jaldavia.user.login.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.base.core.BaseApp;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.web.WebCaptcha;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserFragmentLoginPhoneBinding;
import com.jaldavia.user.login.LoginAction;
import com.jaldavia.user.login.captcha.UserCaptchaDialog;
import com.jaldavia.user.login.country.UserCountryCodeActivity;
import com.jaldavia.user.setting.phone.config.VerifyCodeTypeDialog;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.util.ImeUtil;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneLoginFragment extends MVPBaseFragment<IPhoneLoginView, PhoneLoginPresenter>
        implements IPhoneLoginView, View.OnClickListener, VerifyCodeTypeDialog.OnTypeSelectListener {

    public static final String TAG = "PhoneLoginFragment";
    View errorTipView;
    /**
     * Both visibility flags start false, and each toggle flips its flag after applying it, so the
     * icon's selected state always holds the flag's new value.
     */
    private boolean newPasswordVisible;
    private boolean confirmPasswordVisible;
    private UserFragmentLoginPhoneBinding binding;
    /**
     * True for login, false for password reset; it decides which fields are required, which log
     * ids are sent and the type passed to the login controller.
     */
    private boolean loginMode = true;
    private UserCaptchaDialog captchaDialog;
    /**
     * Selected SMS type from the type dialog; setView sets it to 2 before any user choice.
     */
    private int pageType = 1;
    /**
     * Set only by triggerSendCode and cleared after the next support-types result, so that result
     * alone is told the user asked to send a code.
     */
    private boolean sendCodeRequested;
    private boolean isUsCode = false;
    private final TextWatcher fieldWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitEnabled();
            clearErrorIfVisible();
        }
    };
    private final TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSubmitEnabled();
            validatePhoneInput();
            clearErrorIfVisible();
        }
    };
    /**
     * Set when the fragment is hidden, so the form is reset only on a reshow that follows a hide.
     */
    private boolean pausedByHide = false;

    /**
     * In login mode only the two password fields must be non-empty; in reset mode the phone and
     * code fields are also required. For example, reset mode with passwords filled but an empty
     * code leaves submit disabled.
     */
    private void updateSubmitEnabled() {
        boolean clearAllFields = !loginMode &&
                (TextUtils.isEmpty(binding.editTextThird.getText()) || TextUtils.isEmpty(binding.editTextFourth.getText()));
        boolean enable = !clearAllFields &&
                !TextUtils.isEmpty(binding.editTextSecond.getText())
                && !TextUtils.isEmpty(binding.editText.getText());
        binding.textViewFourth.setEnabled(enable);
    }

    /**
     * Warns when the typed number is just the country code's digits, such as "86" under "+86"; the
     * "+" is stripped before comparing.
     */
    private void validatePhoneInput() {
        String input = binding.editTextThird.getText().toString();
        String countryCode = binding.textViewFifth.getText().toString().replace("+", "");
        if (!TextUtils.isEmpty(input) && input.equals(countryCode)) BellToast.showToast(ResUtils.getText(R.string.O));
    }

    /**
     * Any edit clears a shown error, restoring the normal backgrounds and text colours.
     */
    private void clearErrorIfVisible() {
        if (binding.textViewSecond.getVisibility() == View.VISIBLE) setErrorState(true, "");
    }

    private void clearFocusAndHideKeyboard() {
        binding.textViewSixth.clearFocus();
        binding.editTextFourth.clearFocus();
        binding.editTextSecond.clearFocus();
        binding.editText.clearFocus();
        ImeUtil.hideKeyboard(mActivity);
    }

    private void sendDismissDialogEvent() {
        CoreUtils.send(new LoginAction.OnDismissDialog());
    }

    /**
     * Strips only leading zeros: "00123" becomes "123" and "000" becomes empty. The cursor is then
     * moved to the end, because setText would otherwise leave it at the start.
     */
    private void trimLeadingZeros() {
        String phone = binding.editTextThird.getText().toString();
        if (TextUtils.isEmpty(phone)) return;
        binding.editTextThird.setText(phone.replaceAll("^0+", ""));
        binding.editTextThird.setSelection(binding.editTextThird.getText().toString().length());
    }

    /**
     * The toggles call this with the flag's value from before it is flipped. The cursor is moved
     * to the end, because changing the transformation resets it.
     */
    private void setPasswordVisible(EditText editText, boolean visible) {
        if (visible) editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        else editText.setTransformationMethod(null);
        editText.setSelection(editText.getText().length());
    }

    private void logNewPasswordFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            if (loginMode) mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("30")));
            else mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("37")));
        }
    }

    private void logConfirmPasswordFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            if (loginMode) mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("31")));
            else mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("38")));
        }
    }

    private void logPhoneFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            if (loginMode) mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("27")));
            else mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("34")));
        }
    }

    private void logCodeFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            if (loginMode) mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("29")));
            else mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("36")));
        }
    }

    public static PhoneLoginFragment newInstance() {
        PhoneLoginFragment fragment = new PhoneLoginFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Reuses the click handler of binding.textView, so the support-types fetch runs with the flag
     * set and the result event knows to open the type dialog in send mode.
     */
    private void triggerSendCode() {
        sendCodeRequested = true;
        binding.textView.performClick();
    }

    /**
     * Runs when the fragment is shown again after being hidden: empties every field, clears the
     * send flag and any error, and resets the code button so a new code can be requested.
     */
    private void resetViews() {
        clearFocusAndHideKeyboard();
        sendCodeRequested = false;
        binding.editTextFourth.getText().clear();
        binding.editTextThird.getText().clear();
        binding.editTextSecond.getText().clear();
        binding.editText.getText().clear();
        binding.textViewSixth.setText(R.string.b3);
        binding.textViewSixth.setEnabled(true);
        binding.textViewFourth.setEnabled(false);
        setErrorState(true, "");
        binding.layout.setVisibility(loginMode ? View.GONE : View.VISIBLE);
    }

    /**
     * 1 in login mode, 2 in reset mode; this value goes to the captcha dialog, the SMS requests
     * and the support-types fetch.
     */
    private int getLoginType() {
        return loginMode ? 1 : 2;
    }

    private void showLoadingDialog() {
        CoreUtils.send(new LoginAction.OnShowDialog());
    }

    /**
     * Leading zeros are trimmed before the empty check, so a number made only of zeros counts as
     * empty. The dialog is created once with the mode at that moment and is kept until
     * onCaptchaVerified drops it.
     */
    private void showCaptchaDialog() {
        trimLeadingZeros();
        if (!validatePhoneNotEmpty(binding.editTextThird.getText().toString())) return;

        if (captchaDialog == null) captchaDialog = new UserCaptchaDialog(requireContext(), getLoginType());

        captchaDialog.show();
        if (pageType == 2) mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("56")));
        else if (pageType == 3) mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("57")));
    }

    /**
     * With success true this clears the error state; with false it shows the message under both
     * password rows and disables submit until an edit re-runs updateSubmitEnabled.
     */
    private void setErrorState(boolean success, String message) {
        binding.layoutThird.setBackgroundResource(success ? R.drawable.E1 : R.drawable.G1);
        binding.layoutSecond.setBackgroundResource(success ? R.drawable.E1 : R.drawable.G1);
        binding.textViewSecond.setVisibility(success ? View.GONE : View.VISIBLE);
        binding.textViewThird.setVisibility(success ? View.GONE : View.VISIBLE);
        int color = success ? R.color.d : R.color.i;
        binding.editText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), color));
        binding.editTextSecond.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), color));
        binding.textViewSecond.setText(message);
        binding.textViewThird.setText(message);

        if (!success) binding.textViewFourth.setEnabled(false);
    }

    private void updateModeUi() {
        // Guards calls that arrive before the view is inflated or after onDestroyView has cleared
        // the binding.
        if (binding == null || binding.protocolContainer == null) return;
        if (loginMode) {
            errorTipView.setVisibility(View.VISIBLE);
            binding.textViewFourth.setText(R.string.L1);
        } else {
            errorTipView.setVisibility(View.GONE);
            binding.textViewFourth.setText(R.string.S1);
        }
    }

    private boolean validatePhoneNotEmpty(String phone) {
        if (TextUtils.isEmpty(phone)) {
            BellToast.showToast(getContext(), ResUtils.getText(R.string.Q2));
            return false;
        }
        return true;
    }

    /**
     * Called through the presenter after a captcha result. It ignores results while hidden and
     * always drops the dialog so the next request builds a new one.
     */
    @Override
    public void onCaptchaVerified(WebCaptcha webCaptcha) {
        if (isHidden()) return;
        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }
        // The captcha web page was closed without a result, so no code is requested.
        if ("closeWebView".equals(webCaptcha.getSkipUrl())) return;
        String phone = binding.editTextThird.getText().toString();
        if (!validatePhoneNotEmpty(phone) || webCaptcha.getAttachment() == null) return;
        clearFocusAndHideKeyboard();
        showLoadingDialog();
        String countryCode = binding.textViewFifth.getText().toString().replace("+", "");
        // The captcha's randstr and ticket go with the request, together with the chosen SMS type
        // and the current mode.
        mPresenter.requestSmsCode(phone, countryCode, 28,
                webCaptcha.getAttachment().getRandstr(),
                webCaptcha.getAttachment().getTicket(), pageType, getLoginType());
        if (loginMode) {
            mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("28")));
        } else {
            mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("35")));
        }
    }

    @Override
    public void setCountryCode(String countryCode) {
        binding.textViewFifth.setText(countryCode);
        // Only "+1" turns on the extra agreement check that submit enforces in login mode.
        isUsCode = "+1".equals(countryCode);
        binding.protocolContainer.setUsaCodeVisible(isUsCode);
    }

    @Override
    protected PhoneLoginPresenter createPresenter() {
        // The fragment registers on the bus here, before it is shown, so it can receive the
        // support-types event; onDestroyView unregisters it.
        CoreUtils.register(this);
        return new PhoneLoginPresenter();
    }

    @Override
    public void initBefore() {
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        binding = UserFragmentLoginPhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {
        errorTipView = findViewById(R.id.ld);

        SpannableString spannableString = new SpannableString(getString(R.string.F2));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
        binding.textView.setText(spannableString);
        // Disabled until the support-types result arrives; that handler enables it again only when
        // more than one type exists.
        binding.textView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View view) {
                trimLeadingZeros();
                mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("51")));
                binding.textView.setEnabled(false);
                String countryCode = binding.textViewFifth.getText().toString().replace("+", "");
                SC.get(IUserService.class).getMgr().getLoginCtrl()
                        .fetchSmsSupportTypes(countryCode, binding.editTextThird.getText().toString(), getLoginType(), true);
            }
        });
        // The reset-only layout is hidden in login mode and shown in reset mode.
        binding.layout.setVisibility(loginMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateSmsCountdown(int time) {
        if (time == 0) {
            binding.textViewSixth.setEnabled(true);
            binding.textViewSixth.setText(R.string.X1);
        } else {
            binding.textViewSixth.setEnabled(false);
            binding.textViewSixth.setText(BaseApp.gContext.getResources().getString(R.string.N2, time));
        }
    }

    /**
     * Callback from the type dialog that skips the user's tap and goes straight to the captcha
     * step.
     */
    @Override
    public void onAutoSend(int pos) {
        showCaptchaDialog();
    }


    public void toggleConfirmPasswordVisibility(View view) {
        setPasswordVisible(binding.editText, confirmPasswordVisible);
        view.setSelected(confirmPasswordVisible = !confirmPasswordVisible);
    }

    public void toggleNewPasswordVisibility(View view) {
        setPasswordVisible(binding.editTextSecond, newPasswordVisible);
        view.setSelected(newPasswordVisible = !newPasswordVisible);
    }

    public void dismissLoginDialog() {
        sendDismissDialogEvent();
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public void onPasswordResetSuccess() {
        dismissLoginDialog();
        BellToast.showToast(ResUtils.getText(R.string.i0));
        loginMode = true;
        updateModeUi();
        CoreUtils.send(new LoginAction.OnSwitchPage(2));
    }

    public void openCountryPicker() {
        if (getActivity() == null) return;
        if (loginMode) {
            UserCountryCodeActivity.start(getActivity(), 3);
        } else {
            UserCountryCodeActivity.start(getActivity(), 1);
        }
    }

    @Override
    public void setView() {
        updateSubmitEnabled();
        updateModeUi();
        onTypeSelected(2);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.je) triggerSendCode();
        else if (id == R.id.ge) submit();
        else if (id == R.id.he) {
            openCountryPicker();
            if (loginMode) mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("26")));
            else mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("33")));
        }
        else if (id == R.id.Xc) toggleNewPasswordVisibility(binding.imageViewSecond);
        else if (id == R.id.Wc) toggleConfirmPasswordVisibility(binding.imageView);
    }

    @Override
    public void onDestroyView() {
        clearFocusAndHideKeyboard();
        super.onDestroyView();
        binding = null;
        CoreUtils.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pausedByHide = true;
            CoreUtils.send(new LoginAction.OnStopCountdown());
        } else if (pausedByHide) {
            pausedByHide = false;
            resetViews();
        }
    }

    /**
     * Result of the fetch started by the send-code click. The dialog opens only when the type is
     * supported, and it is told whether a send was requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsSupportTypesFetch(UserEvent.OnSmsSupportTypesFetch event) {
        boolean hasMulti = event.hasMultipleTypes();
        binding.textView.setEnabled(hasMulti);
        binding.textView.setVisibility(hasMulti ? View.VISIBLE : View.INVISIBLE);
        if (event.isSupported())
            VerifyCodeTypeDialog.Companion.show(getChildFragmentManager(), event.getTypes(), this, sendCodeRequested);
        sendCodeRequested = false;
    }

    /**
     * Spaces are stripped from every field. The checks run in this order: reset mode needs a phone
     * and a code, then both passwords must be non-empty and equal, then login with "+1" needs the
     * agreement box. The first failing check shows a toast and stops.
     */
    public void submit() {
        String phone = binding.editTextThird.getText().toString().replace(" ", "");
        String code = binding.editTextFourth.getText().toString().replace(" ", "");
        if (!loginMode) {
            if (!validatePhoneNotEmpty(phone)) return;
            if (TextUtils.isEmpty(code)) {
                BellToast.showToast(ResUtils.getText(R.string.x));
                return;
            }
        }

        String pwd = binding.editTextSecond.getText().toString().replace(" ", "");
        String rePwd = binding.editText.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rePwd)) {
            BellToast.showToast(ResUtils.getText(R.string.a2));
            return;
        }
        if (!Objects.equals(pwd, rePwd)) {
            BellToast.showToast(ResUtils.getText(R.string.T1));
            return;
        }
        if (loginMode && isUsCode && !binding.protocolContainer.isAgreed()) {
            BellToast.showToast(ResUtils.getText(R.string.P));
            return;
        }
        String countryCode = binding.textViewFifth.getText().toString().replace("+", "");
        clearFocusAndHideKeyboard();
        // Login posts an OnLogin event, with the code possibly empty, for another component to
        // handle; reset shows the loading dialog and calls the presenter directly.
        if (loginMode) {
            mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("32")));
            CoreUtils.send(new LoginAction.OnLogin(5, phone, countryCode, code, pwd));
        } else {
            showLoadingDialog();
            mPresenter.resetPwd(phone, countryCode, code, pwd);
            mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("39")));
        }
    }

    @Override
    public void setListener() {
        binding.editTextThird.addTextChangedListener(phoneWatcher);
        binding.editTextFourth.addTextChangedListener(fieldWatcher);
        binding.editTextSecond.addTextChangedListener(fieldWatcher);
        binding.editText.addTextChangedListener(fieldWatcher);

        binding.textViewSixth.setOnClickListener(this);
        binding.textViewFourth.setOnClickListener(this);
        binding.textViewFifth.setOnClickListener(this);
        binding.imageViewSecond.setOnClickListener(this);
        binding.imageView.setOnClickListener(this);

        binding.editTextSecond.setOnFocusChangeListener(this::logNewPasswordFocus);
        binding.editText.setOnFocusChangeListener(this::logConfirmPasswordFocus);
        binding.editTextThird.setOnFocusChangeListener(this::logPhoneFocus);
        binding.editTextFourth.setOnFocusChangeListener(this::logCodeFocus);
        binding.editTextFourth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Logs a tap on the code field by SMS type; returning false leaves normal touch
                // handling and focus unchanged.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (pageType == 2) mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("58")));
                    else if (pageType == 3) mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("59")));
                }
                return false;
            }
        });
    }

    /**
     * Types outside 1 to 3 fall back to type 1's hint and log id, but pageType still stores the
     * raw value.
     */
    @Override
    public void onTypeSelected(int type) {
        pageType = type;
        int hintRes;
        String logActionId;
        switch (type) {
            case 1:
                hintRes = R.string.l3;
                logActionId = "52";
                break;
            case 2:
                hintRes = R.string.m3;
                logActionId = "53";
                break;
            case 3:
                hintRes = R.string.n3;
                logActionId = "54";
                break;
            default:
                hintRes = R.string.l3;
                logActionId = "52";
                break;
        }

        mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction(logActionId)));
        binding.editTextFourth.setHint(hintRes);
    }

    /**
     * Only the button text and error tip are updated here; the fields and the reset-only layout
     * keep their state until resetViews runs.
     */
    public void setLoginMode(boolean loginMode) {
        this.loginMode = loginMode;
        updateModeUi();
    }

    @Override
    public void showLoginError(String errorMessage) {
        // Errors that arrive while the fragment is hidden are dropped, so they are not shown on a
        // screen the user cannot see.
        if (isHidden()) return;
        setErrorState(false, errorMessage);
    }
}
