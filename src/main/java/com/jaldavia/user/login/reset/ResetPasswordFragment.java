/*
 * Form for entering a new login password twice, with a presenter doing the actual reset. Clicks on
 * the three icon views either toggle masking of one field or go to onConfirmClick, which checks
 * the two entries and asks the presenter to reset. The presenter answers through showResetSuccess,
 * which sets resetPending. The next confirm click then clears the form and sends a page-switch
 * action instead of resetting again. Hiding the fragment clears both fields and masks them again.
 */
package com.jaldavia.user.login.reset;

import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserFragmentLoginResetPasswordBinding;
import com.jaldavia.user.login.LoginAction;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.util.ImeUtil;

/**
 * 忘记登录密码
 */
public class ResetPasswordFragment extends MVPBaseFragment<IResetPasswordView, ResetPasswordPresenter> implements IResetPasswordView, View.OnClickListener {
    public static final String TAG = "ResetPasswordFragment";

    /**
     * Set in getContentView and cleared in onDestroyView, so view access outside that span finds
     * it null.
     */
    private UserFragmentLoginResetPasswordBinding binding;

    private boolean resetPending = false;// 是否设置密码
    /**
     * These two flags belong to pwdSecond and pwdNum. Each flips when its field is toggled and
     * goes back to false in resetForm.
     */
    private boolean newPasswordVisible;
    private boolean confirmPasswordVisible;

    @Override
    public void setView() {

    }

    /**
     * Both fields lose focus before the keyboard is hidden, so neither field keeps the cursor.
     */
    private void hideKeyboard() {
        binding.pwdSecond.clearFocus();
        binding.pwdNum.clearFocus();
        ImeUtil.hideIme(mActivity);
    }

    /**
     * Passing true applies the password mask and passing false shows plain text; resetForm passes
     * true to mask both fields.
     */
    private void setPasswordVisible(EditText editText, boolean visible) {
        if (visible) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(null);
        }
        // Puts the cursor after the last character so further typing appends.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Logs only when focus is gained. The action id is serialized to JSON and sent through the
     * presenter.
     */
    private void logNewPasswordFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("37")));
        }
    }

    private void logConfirmPasswordFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            mPresenter.logEvent(JsonParserUtil.toJson(new BaseLogAction("38")));
        }
    }

    @Override
    public int getContainerViewId() {
        return 0;
    }

    @Override
    public boolean needCacheInMemory() {
        return false;
    }

    @Override
    public View getContentView() {
        binding = UserFragmentLoginResetPasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {
        // pwdEye and pwdSeyes toggle masking and pwdTEye is the confirm button; onClick tells them
        // apart by view id.
        binding.pwdEye.setOnClickListener(this);
        binding.pwdSeyes.setOnClickListener(this);
        binding.pwdTEye.setOnClickListener(this);

        binding.pwdNum.setOnFocusChangeListener((view, hasFocus) -> logNewPasswordFocus(view, hasFocus));
        binding.pwdSecond.setOnFocusChangeListener((view, hasFocus) -> logConfirmPasswordFocus(view, hasFocus));
    }

    @Override
    protected ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Restores the blank, masked state: both fields are empty, the icons are unselected and both
     * flags are false.
     */
    private void resetForm() {
        hideKeyboard();
        binding.pwdSecond.getText().clear();
        binding.pwdNum.getText().clear();
        binding.pwdSeyes.setSelected(false);
        binding.pwdEye.setSelected(false);
        setPasswordVisible(binding.pwdNum, true);
        setPasswordVisible(binding.pwdSecond, true);
        binding.pwdTEye.setSelected(false);
        newPasswordVisible = false;
        confirmPasswordVisible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clearing on hide means typed passwords are gone when the fragment is shown again.
        if (hidden) {
            resetForm();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.pwdEye.getId()) {
            toggleConfirmPasswordVisibility(binding.pwdEye);
        } else if (id == binding.pwdSeyes.getId()) {
            toggleNewPasswordVisibility(binding.pwdSeyes);
        } else if (id == binding.pwdTEye.getId()) {
            onConfirmClick();
        }
    }

    /**
     * Acts on binding.pwdSecond. The field is masked when the flag was true and unmasked when it
     * was false, then the flag flips and the icon follows it.
     */
    public void toggleNewPasswordVisibility(View view) {
        setPasswordVisible(binding.pwdSecond, newPasswordVisible);
        view.setSelected(newPasswordVisible = !newPasswordVisible);
    }

    /**
     * Same as toggleNewPasswordVisibility, but for binding.pwdNum and
     * confirmPasswordVisible.
     */
    public void toggleConfirmPasswordVisibility(View view) {
        setPasswordVisible(binding.pwdNum, confirmPasswordVisible);
        view.setSelected(confirmPasswordVisible = !confirmPasswordVisible);
    }

    /**
     * The same button does two jobs. After a successful reset it returns the screen to its entry
     * layout and switches page. Otherwise it checks the two fields and starts the reset.
     */
    public void onConfirmClick() {
        if (resetPending) {// 重置密码已完成
            resetPending = false;
            resetForm();
            // Undoes the layout swap made in showResetSuccess and restores the confirm icon before
            // the page-switch action is sent.
            binding.pwdTwoLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.pwdTEye.setImageResource(R.drawable.user_ic_confirm);
            CoreUtils.send(new LoginAction.OnSwitchPage(2));
        } else {// 开始重置密码
            // Spaces are stripped before checking, so "ab c" and "abc" count as equal and an entry
            // of only spaces counts as empty.
            String pwd = binding.pwdNum.getText().toString().replace(" ", "");
            String rePwd = binding.pwdSecond.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rePwd)) {
                BellToast.showToast(ResUtils.getText(R.string.user_password_empty));
                return;
            }
            hideKeyboard();
            if (pwd.equals(rePwd)) {
                // The loading dialog is opened through a login action, and showResetSuccess closes
                // it the same way. The stripped password is the one sent.
                showLoadingDialog();
                mPresenter.resetPassword(pwd);
            } else {
                BellToast.showToast(ResUtils.getText(R.string.user_password_not_match));
            }
        }
    }

    private void showLoadingDialog() {
        CoreUtils.send(new LoginAction.OnShowDialog());
    }

    @Override
    public void showResetSuccess() {
        CoreUtils.send(new LoginAction.OnDismissDialog());// 重置密码完成
        // From here on, the next confirm click takes the completed branch of onConfirmClick.
        resetPending = true;
        binding.pwdTEye.setEnabled(true);
        binding.pwdTwoLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
