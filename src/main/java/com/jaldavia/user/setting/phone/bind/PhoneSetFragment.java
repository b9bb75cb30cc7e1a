/*
 * Form for binding a phone number. It holds a country code text, a phone field and three further
 * inputs, two of which can be masked. Text watchers enable errorText only while all four inputs
 * hold text. Sending a code first opens a captcha dialog; the captcha result comes back through
 * the presenter's event subscription into onCaptchaResult, which requests the SMS, and timer
 * events then run a countdown on hintText. Submitting checks the fields and calls
 * presenter.bindPhone. Hiding the fragment stops the countdown and resets part of the form.
 */
package com.jaldavia.user.setting.phone.bind;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.mobile.ui.web.WebCaptcha;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserFragmentPhoneSetBinding;
import com.jaldavia.user.login.LoginAction;
import com.jaldavia.user.login.captcha.UserCaptchaDialog;
import com.jaldavia.user.login.country.UserCountryCodeActivity;
import com.jaldavia.user.setting.phone.IPhoneView;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.util.ImeUtil;

import java.text.MessageFormat;

public class PhoneSetFragment extends MVPBaseFragment<IPhoneBindView, PhoneBindPresenter> implements IPhoneBindView, View.OnClickListener {
    private UserFragmentPhoneSetBinding binding;
    /**
     * Toggled by toggleFirstPassword and toggleSecondPassword; both start false, and the selected
     * state of the matching icon mirrors each flag.
     */
    private boolean firstPasswordVisible;
    private boolean secondPasswordVisible;
    /**
     * Attached only to passwordEditText, the field read as the phone number, so the country-code
     * warning runs only for that field.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
            warnSameAsCountryCode();
        }
    };
    private UserCaptchaDialog captchaDialog;

    /**
     * Shows a toast when the phone text equals the country code text with every '+' removed, e.g.
     * phone "44" with country "+44". An empty phone never warns. The check runs after every edit,
     * so the toast can repeat while the two texts stay equal.
     */
    private void warnSameAsCountryCode() {
        String phone = binding.passwordEditText.getText().toString();
        if (!TextUtils.isEmpty(phone) && phone.equals(binding.submitText.getText().toString().replace("+", ""))) {
            BellToast.showToast(ResUtils.getText(R.string.O));
        }
    }

    private void hideKeyboard() {
        ImeUtil.hideSoftInput(mActivity);
    }

    /**
     * A true flag sets the password transformation and false clears it; the cursor is then placed
     * after the last character.
     */
    private void setPasswordVisible(EditText et, boolean visible) {
        if (visible) {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et.setTransformationMethod(null);
        }
        et.setSelection(et.getText().length());
    }

    /**
     * Drops the keyboard and clears only confirmEditText. It restores the colour of submitText,
     * the label and enabled state of hintText, and the selection of errorText; the other input
     * fields keep their text.
     */
    private void resetForm() {
        hideKeyboard();
        binding.confirmEditText.getText().clear();
        binding.submitText.setTextColor(getResources().getColor(R.color.g));
        binding.hintText.setText(ResUtils.getText(R.string.b3));
        binding.hintText.setEnabled(true);
        binding.errorText.setSelected(false);
    }

    /**
     * Runs from both text watchers after every edit. Because the text is trimmed first, a field
     * holding only spaces counts as empty and keeps errorText disabled.
     */
    private void updateButtonState() {
        String phone = binding.passwordEditText.getText().toString().trim();
        String smsCode = binding.confirmEditText.getText().toString().trim();
        String phoneCode = binding.codeEditText.getText().toString().trim();
        String country = binding.phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(country)) {
            binding.errorText.setEnabled(false);
        } else {
            binding.errorText.setEnabled(true);
        }
    }

    /**
     * Shared by confirmEditText, codeEditText and phoneEditText; it only refreshes the enabled
     * state.
     */
    private TextWatcher fieldWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
        }
    };

    /**
     * Posts an event instead of showing a dialog, so the dialog is up to whichever subscriber
     * receives OnShowDialog.
     */
    private void showLoadingDialog() {
        CoreUtils.send(new LoginAction.OnShowDialog());
    }

    /**
     * Null or empty text counts as missing and shows a toast; text made of spaces passes.
     */
    private boolean checkNotEmpty(String text) {
        if (TextUtils.isEmpty(text)) {
            BellToast.showToast(getContext(), ResUtils.getText(R.string.Q2));
            return false;
        }

        return true;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        // Creates the binding that every other method reads, so those methods depend on this
        // having run first.
        binding = UserFragmentPhoneSetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void setView() {

    }

    /**
     * The phone field gets its own watcher; the other three inputs share fieldWatcher.
     */
    @Override
    public void setListener() {
        binding.passwordEditText.addTextChangedListener(phoneWatcher);
        binding.confirmEditText.addTextChangedListener(fieldWatcher);
        binding.codeEditText.addTextChangedListener(fieldWatcher);
        binding.phoneEditText.addTextChangedListener(fieldWatcher);

        binding.submitText.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
        binding.showConfirmIcon.setOnClickListener(this);
        binding.showPasswordIcon.setOnClickListener(this);
        binding.errorText.setOnClickListener(this);
    }

    @Override
    public void findView() {

    }

    @Override
    protected PhoneBindPresenter createPresenter() {
        return new PhoneBindPresenter();
    }

    /**
     * Applies the current flag to phoneEditText before flipping it, so the first call passes false
     * and clears the transformation; the icon then shows the flipped flag.
     */
    public void toggleFirstPassword() {
        setPasswordVisible(binding.phoneEditText, firstPasswordVisible);
        firstPasswordVisible = !firstPasswordVisible;
        binding.showPasswordIcon.setSelected(firstPasswordVisible);
    }

    /**
     * Same sequence as toggleFirstPassword, applied to codeEditText and showConfirmIcon.
     */
    public void toggleSecondPassword() {
        setPasswordVisible(binding.codeEditText, secondPasswordVisible);
        secondPasswordVisible = !secondPasswordVisible;
        binding.showConfirmIcon.setSelected(secondPasswordVisible);
    }

    /**
     * Does nothing once the fragment is detached; otherwise opens the picker with request code 2.
     */
    public void openCountryPicker() {
        if (getActivity() == null) {
            return;
        }
        UserCountryCodeActivity.start(getActivity(), 2);
    }

    /**
     * Needs a non-empty phone and country text before showing the captcha. The dialog is created
     * lazily with 6 and reused until onCaptchaResult discards it. The SMS request itself goes out
     * only after the captcha result arrives.
     */
    public void onSendCodeClicked() {
        String country = binding.submitText.getText().toString();
        if (!checkNotEmpty(binding.passwordEditText.getText().toString())) {
            return;
        }

        if (TextUtils.isEmpty(country)) {
            BellToast.showToast(ResUtils.getText(R.string.x));
            return;
        }

        if (captchaDialog == null) {
            captchaDialog = new UserCaptchaDialog(getContext(), 6);
        }
        captchaDialog.show();
    }

    /**
     * Removes spaces from every field. Phone and confirmEditText must hold text, and codeEditText
     * must equal phoneEditText exactly, or a toast ends the attempt. The first argument joins the
     * country text without '+' to the phone, e.g. "+44" and "7700 900" give "447700900".
     */
    public void onSubmitBindClicked() {
        String phone = binding.passwordEditText.getText().toString().replace(" ", "");
        if (!checkNotEmpty(phone)) {
            return;
        }

        String password = binding.confirmEditText.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(password)) {
            BellToast.showToast(ResUtils.getText(R.string.x));
            return;
        }

        String smsCode = binding.codeEditText.getText().toString().replace(" ", "");
        String phone2 = binding.phoneEditText.getText().toString().replace(" ", "");
        if (!phone2.equals(smsCode)) {
            BellToast.showToast(ResUtils.getText(R.string.X0));
        } else {
            hideKeyboard();
            showLoadingDialog();
            String countryCode = binding.submitText.getText().toString().replace("+", "");
            presenter.bindPhone(countryCode + phone, password, smsCode);
        }
    }

    /**
     * Reached through the presenter's OnCaptchaSuccess subscription. The dialog is dismissed and
     * dropped first, so the next send builds a new one. A skip URL of "closeWebView", an empty
     * phone or a missing attachment then ends the handling without a request.
     */
    @Override
    public void onCaptchaResult(WebCaptcha captcha) {
        if (captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }

        if ("closeWebView".equals(captcha.getSkipUrl())) {
            return;
        }

        String phone = binding.passwordEditText.getText().toString();
        if (!checkNotEmpty(phone)) {
            return;
        }

        if (captcha.getAttachment() == null) {
            return;
        }

        hideKeyboard();
        showLoadingDialog();
        String countryCode = binding.submitText.getText().toString().replace("+", "");
        // Stays 1 unless the host activity implements IPhoneView, in which case that activity
        // supplies the bind type.
        int type = 1;
        if (getActivity() != null && getActivity() instanceof IPhoneView) {
            type = ((IPhoneView) getActivity()).getBindType();
        }
        // The randstr and ticket come from the captcha attachment; the country code has its '+'
        // removed, as in onSubmitBindClicked.
        presenter.requestSmsCode(phone, countryCode, captcha.getAttachment().getRandstr(), captcha.getAttachment().getTicket(), type);
    }

    @Override
    public void setCountryCode(String countryCode) {
        binding.submitText.setText(countryCode);
    }

    /**
     * A remain of 0 re-enables hintText with the plain label. Any other value disables it and
     * appends the seconds, e.g. 42 gives the label followed by "(42s)".
     */
    @Override
    public void updateCountdown(int remain) {
        if (remain == 0) {
            binding.hintText.setEnabled(true);
            binding.hintText.setText(ResUtils.getText(R.string.X1));
        } else {
            binding.hintText.setEnabled(false);
            binding.hintText.setText(ResUtils.getText(R.string.X1) + MessageFormat.format("({0}s)", remain));
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Dispatches by view id; any id not listed falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Ue) {
            openCountryPicker();
        } else if (id == R.id.ef) {
            onSendCodeClicked();
        } else if (id == R.id.Xc) {
            toggleSecondPassword();
        } else if (id == R.id.Wc) {
            toggleFirstPassword();
        } else if (id == R.id.Ef) {
            onSubmitBindClicked();
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before the base class tears the view down.
        hideKeyboard();
        super.onDestroyView();
    }

    /**
     * On hiding, posts an event to stop the SMS countdown and resets the form; nothing happens
     * here when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            CoreUtils.send(new LoginAction.OnStopCountdown());
            resetForm();
        }
    }
}
