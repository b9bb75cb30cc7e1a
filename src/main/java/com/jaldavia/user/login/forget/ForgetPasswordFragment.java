/*
 * Drives the forgot-password screen. The user picks a country code, enters a phone number, passes
 * a captcha to request an SMS code, then submits the number and code for checking. setListener
 * routes clicks, text changes and focus changes to local handlers, which validate input, post
 * LoginAction.OnShowDialog through CoreUtils and call ForgetPasswordPresenter. Results come back
 * through IForgetPasswordView: captcha success triggers the SMS request, country selection sets
 * the code label, and countdown ticks update the send button. The binding exists from
 * getContentView until onDestroyView, and hiding the fragment stops the countdown and clears the
 * form.
 */
package com.jaldavia.user.login.forget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.core.BaseApp;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.mobile.ui.web.WebCaptcha;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserFragmentLoginForgetBinding;
import com.jaldavia.user.login.LoginAction;
import com.jaldavia.user.login.captcha.UserCaptchaDialog;
import com.jaldavia.user.login.country.UserCountryCodeActivity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.util.ImeUtil;

/**
 * 忘记密码
 */
public class ForgetPasswordFragment extends MVPBaseFragment<IForgetPasswordView, ForgetPasswordPresenter> implements IForgetPasswordView, View.OnClickListener {

    public static final String TAG = "ForgetPasswordFragment";

    /**
     * Created in getContentView and nulled in onDestroyView; every method that touches binding
     * assumes it is set.
     */
    private UserFragmentLoginForgetBinding binding;
    /**
     * Created lazily and reused; it is dismissed and dropped after any captcha result or when the
     * view is destroyed.
     */
    private UserCaptchaDialog captchaDialog;

    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // After each phone edit, the code label is recolored, submit is enabled only when both
            // phone and code are non-empty, and a toast warns if the code equals the country
            // digits.
            updateCountryCodeColor(s);
            setSubmitEnabled(s.length() > 0 && binding.etCode.getText().length() > 0);
            checkSameInput();
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors the phone check, so the button state is right whichever field changed last.
            setSubmitEnabled(s.length() > 0 && binding.etPhone.getText().length() > 0);
        }
    };

    /**
     * One color resource is used for a non-empty number and another for an empty one; resetView
     * restores the empty-case color.
     */
    private void updateCountryCodeColor(CharSequence s) {
        if (s.length() > 0) {
            binding.tvCountryCode.setTextColor(mActivity.getResources().getColor(R.color.d));
        } else {
            binding.tvCountryCode.setTextColor(mActivity.getResources().getColor(R.color.g));
        }
    }

    private void setSubmitEnabled(boolean enable) {
        binding.btnSubmit.setEnabled(enable);
    }

    private void checkSameInput() {
        String code = binding.etCode.getText().toString();
        // The plus sign is stripped before comparing. For example, label "+86" and code "86" show
        // the toast, while an empty code or any difference returns silently.
        String countryCode = binding.tvCountryCode.getText().toString().replace("+", "");

        if (TextUtils.isEmpty(code) || !code.equals(countryCode)) {
            return;
        }

        BellToast.showToast(ResUtils.getText(R.string.O));
    }

    private void hideKeyboard() {
        // Focus is cleared before hiding the soft input.
        binding.tvSendCode.clearFocus();
        binding.etCode.clearFocus();
        ImeUtil.hideSoftInput(mActivity);
    }

    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        // Logs only when focus is gained; losing focus does nothing.
        if (!hasFocus) {
            return;
        }

        mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("34")));
    }

    private void onCodeFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }

        mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("36")));
    }

    public static Fragment newInstance() {
        Fragment fragment = new ForgetPasswordFragment();
        return fragment;
    }

    /**
     * Returns the form to its initial state: both fields cleared, send button re-enabled with its
     * initial text, submit disabled. Clearing the fields also fires both watchers.
     */
    private void resetView() {
        hideKeyboard();
        binding.etCode.getText().clear();
        binding.etPhone.getText().clear();
        binding.tvSendCode.setText(R.string.b3);
        binding.tvSendCode.setEnabled(true);
        binding.btnSubmit.setEnabled(false);
        binding.tvCountryCode.setTextColor(getResources().getColor(R.color.g));
    }


    private void sendShowDialog() {
        CoreUtils.send(new LoginAction.OnShowDialog());
    }

    /**
     * Rejects only an empty string, with a toast; any non-empty number passes.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            BellToast.showToast(getContext(), ResUtils.getText(R.string.Q2));
            return false;
        }
        return true;
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    public void onCountryClick() {
        if (getActivity() == null) {
            return;
        }

        // Starts the picker with request value 1; the chosen code comes back through the
        // presenter's OnCountrySelected handler into setCountryCode.
        UserCountryCodeActivity.start(getActivity(), 1);
    }

    public void onSubmitClick() {
        // Spaces are stripped from both fields before they are checked, so "12 34" becomes "1234".
        String phone = binding.etPhone.getText().toString().replace(" ", "");
        if (!checkPhone(phone)) {
            return;
        }
        String code = binding.etCode.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(code)) {
            BellToast.showToast(ResUtils.getText(R.string.x));
            return;
        }
        hideKeyboard();
        // The keyboard is hidden and OnShowDialog posted only after both checks pass.
        sendShowDialog();
        String countryCode = binding.tvCountryCode.getText().toString().replace("+", "");
        mPresenter.checkSmsCode(phone, countryCode, code);
    }

    @Override
    public void onCaptchaSuccess(WebCaptcha captcha) {
        // The dialog is dismissed on every result, including the close case below, so the next
        // send builds a new one.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }

        if ("closeWebView".equals(captcha.getSkipUrl())) {
            // 验证码弹窗被关闭，不需要处理
            return;
        }

        // Unlike onSubmitClick, this passes the number as typed, spaces included.
        String phone = binding.etPhone.getText().toString(); // 电话号码

        if (!checkPhone(phone)) {
            return;
        }

        // Without an attachment there is no randstr or ticket to send, so the request is skipped.
        if (captcha.getAttachment() == null) {
            return;
        }

        hideKeyboard();
        sendShowDialog();
        String countryCode = binding.tvCountryCode.getText().toString().replace("+", "");
        // codeType 1 goes with the captcha's randstr and ticket; the countdown that follows
        // arrives through updateCountdown.
        mPresenter.requestSmsCode(phone, countryCode, captcha.getAttachment().getRandstr(), captcha.getAttachment()
                .getTicket(), 1);
        mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("35")));
    }

    public void showCaptchaDialog() {

        // An empty phone stops here with a toast, before any captcha is shown.
        if (!checkPhone(binding.etPhone.getText().toString())) {
            return;
        }

        if (captchaDialog == null) {
            captchaDialog = new UserCaptchaDialog(getContext(), 2);
        }

        captchaDialog.show();
    }

    @Override
    public void setCountryCode(String code) {
        binding.tvCountryCode.setText(code);
    }

    @Override
    public void findView() {

    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        // The binding is created here; setListener, setView and every other binding user depend on
        // this having run.
        binding = UserFragmentLoginForgetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void updateCountdown(int seconds) {
        // Zero ends the countdown and re-enables the button with its resend text. Any other value
        // disables the button and formats the seconds into a string resource, so 42 shows that
        // text with 42.
        if (seconds == 0) {
            binding.tvSendCode.setEnabled(true);
            binding.tvSendCode.setText(R.string.X1);
            return;
        }

        binding.tvSendCode.setEnabled(false);
        String text = BaseApp.gContext.getResources().getString(R.string.N2, seconds);
        binding.tvSendCode.setText(text);
    }

    @Override
    public void initBefore() {

    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the country picker, the captcha, submit, or logging.
        int id = v.getId();

        if (id == R.id.he) {
            onCountryClick();
            mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("33")));
        } else if (id == R.id.je) {
            showCaptchaDialog();
        } else if (id == R.id.ee) {
            onSubmitClick();
        } else if (id == R.id.ae) {
            // These last two branches send the same payloads as onPhoneFocusChanged and
            // onCodeFocusChanged.
            mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("34")));
        } else if (id == R.id.be) {
            mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("36")));
        }
    }

    @Override
    public void onDestroyView() {
        hideKeyboard();
        // The captcha dialog is dismissed before the view goes away, so no result arrives for a
        // torn-down form.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }
        super.onDestroyView();
        // From here until getContentView runs again, binding is null, so the watchers and handlers
        // must not fire.
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only hiding acts: it posts OnStopCountdown and then resets the form. Showing the
        // fragment again does not bring back the old input.
        if (hidden) {
            CoreUtils.send(new LoginAction.OnStopCountdown());
            resetView();
        }
    }

    @Override
    public void setListener() {
        // The watchers keep submit and label state in sync, and the focus listeners only log when
        // focus is gained.
        binding.etPhone.addTextChangedListener(phoneWatcher);
        binding.etCode.addTextChangedListener(codeWatcher);
        binding.tvCountryCode.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.etPhone.setOnClickListener(this);
        binding.etCode.setOnClickListener(this);
        binding.etPhone.setOnFocusChangeListener((view, hasFocus)->{
            onPhoneFocusChanged(view, hasFocus);
        });
        binding.etCode.setOnFocusChangeListener((view, hasFocus)->{
            onCodeFocusChanged(view, hasFocus);
        });
    }

    @Override
    public void setView() {
        // Submit starts disabled; the watchers enable it once both fields have text.
        setSubmitEnabled(false);
    }
}
