/*
 * Drives one form that serves four email flows, chosen by the page type given to newInstance:
 * binding an email, releasing the current email, binding a new email after a confirmation, and
 * resetting the password. setView shows or hides inputs for the page, a shared TextWatcher keeps
 * the submit button enabled only while the required fields are filled, and the submit handler
 * validates the input and calls the matching EmailVM method. Requesting a code takes two steps:
 * tapping send code opens a captcha dialog, and only a later OnCaptchaSuccess event calls
 * sendEmailCode. Countdown events relabel and lock the send button, and many interactions are
 * logged through dispatchByPageType.
 */
package com.jaldavia.user.setting.mail

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.BaseToast
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentEmailBindBinding
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.captcha.UserCaptchaDialog
import com.dalvenix.core.CoreUtils
import java.text.MessageFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmailBindFragment : MVVMBaseFragment<EmailVM>() {
    /**
     * Set in getContentView; every other method reaches the views through it, so none of them may
     * run before the content view is inflated.
     */
    private lateinit var mBinding: UserFragmentEmailBindBinding

    // 0: bind email, 1: change email (current address), 2: change email (new address), 3: reset password
    private var pageType = 0
    /**
     * Created on the first send-code tap and reused after that; onCaptchaSuccess dismisses it and
     * sets it back to null, so the next tap builds a fresh dialog.
     */
    private var captchaDialog: UserCaptchaDialog? = null
    /**
     * Each flag records whether its new-password field currently shows plain text; the toggle
     * methods flip it and copy it onto the icon's selected state.
     */
    private var newPwdShown = false
    private var confirmPwdShown = false
    override fun getContentView(): View {
            mBinding = UserFragmentEmailBindBinding.inflate(layoutInflater)
            return mBinding.getRoot()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is missing, so a fragment created without
        // newInstance behaves as the bind-email page.
        val arguments: Bundle? = getArguments()
        if (arguments != null) {
            pageType = arguments.getInt("key_page_type")
        }
    }

    override fun findView() {
        // Paired with CoreUtils.unregister in onDestroyView, so this registration lasts as long as
        // the view does.
        CoreUtils.register(this)
    }

    override fun setListener() {
        // codeInput holds the email address on every page except 1. Both fields share one watcher,
        // which recomputes the submit button state after each edit.
        mBinding.codeInput.addTextChangedListener(textWatcher)
        mBinding.passwordInput.addTextChangedListener(textWatcher)

        // Only the reset page wires the two new-password fields, their visibility toggles and
        // their focus logging; the toggles are attached to togglePasswordIcon and clearEmailIcon
        // as they stand.
        if (pageType == 3) {
            mBinding.etNewPwd.addTextChangedListener(textWatcher)
            mBinding.etConfirmNewPwd.addTextChangedListener(textWatcher)

            mBinding.togglePasswordIcon.setOnClickListener { toggleNewPwdVisible(it) }
            mBinding.clearEmailIcon.setOnClickListener { toggleConfirmPwdVisible(it) }
            mBinding.etNewPwd.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Inside this block pageType is 3, so only the last lambda can run.
                    dispatchByPageType({}, {}, {}, { logClickEvent(46) })
                }
            }
            mBinding.etConfirmNewPwd.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    dispatchByPageType({}, {}, {}, { logClickEvent(47) })
                }
            }
        }

        // Page 1 hides codeInput (see setView) and takes the email from the profile, so no focus
        // logging is attached to it there.
        if (pageType != 1) {
            mBinding.codeInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    dispatchByPageType(
                        { logPageEvent(224) },
                        {},
                        { logPageEvent(231) },
                        { logClickEvent(43) }
                    )
                }
            }
        }

        mBinding.passwordInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                dispatchByPageType(
                    { logPageEvent(226) },
                    { logPageEvent(229) },
                    { logPageEvent(233) },
                    { logClickEvent(45) }
                )
            }
        }

        // Sending a code needs a non-empty email. The code itself is requested only after the
        // captcha result arrives in onCaptchaSuccess.
        mBinding.sendCodeText.setOnClickListener {
            if (TextUtils.isEmpty(emailStr())) {
                BaseToast.show(ResUtils.getText(R.string.email_empty_tips))
            } else {
                if (captchaDialog == null) {
                    captchaDialog = UserCaptchaDialog(getContext()!!, 0)
                }
                captchaDialog?.show()

                dispatchByPageType(
                    { logPageEvent(225) },
                    { logPageEvent(228) },
                    { logPageEvent(232) },
                    { logClickEvent(44) }
                )
            }
        }

        // counterText acts as the submit button. It checks the email first, then the password, and
        // then hands off to the view-model call for the current page.
        mBinding.counterText.setOnClickListener {
            val email = emailStr()
            val pwd = getPassword()
            if (TextUtils.isEmpty(email)) {
                BaseToast.show(ResUtils.getText(R.string.email_empty_tips))
            } else if (TextUtils.isEmpty(pwd)) {
                BellToast.showToast(ResUtils.getText(R.string.password_empty_tips))
            } else {
                when (pageType) {
                    0 -> {
                        mViewModel.bindEmail(email!!, pwd)
                        logPageEvent(227)
                    }

                    1 -> {
                        mViewModel.releaseEmail(email!!, pwd)
                        logPageEvent(230)
                    }

                    2 -> {
                        logPageEvent(234)

                        // Page 2 asks for confirmation first. Here the cancel callback, whose
                        // button shows change_email_dialog_cancel, is the one that calls
                        // bindEmail, while onOk only logs.
                        val dialog: BaseDialog =
                            BaseDialog(getContext(), object : BaseDialog.OnDialogClickListener {
                                override fun onCancel() {
                                    mViewModel.bindEmail(email!!, pwd)
                                    logPageEvent(237)
                                }

                                override fun onOk() {
                                    logPageEvent(238)
                                }
                            })
                        dialog.setMessage(ResUtils.getText(R.string.change_email_dialog_message))
                        dialog.setCancelText(ResUtils.getText(R.string.change_email_dialog_cancel))
                        dialog.setOkText(ResUtils.getText(R.string.change_email_dialog_ok))
                        dialog.setTitleVisible(false)
                        dialog.setMessageTopMargin(
                            getResources().getDimension(R.dimen.change_email_dialog_message_top_margin).toInt()
                        )
                        dialog.setMessageTextSize(
                            getResources().getDimension(R.dimen.change_email_dialog_message_text_size).toInt()
                        )

                        dialog.show()
                        // Event 235 is logged once the dialog is shown, before either button is
                        // pressed.
                        logPageEvent(235)
                    }

                    3 -> {
                        val newPwd = getNewPassword()
                        val confirmNewPwd = getConfirmNewPassword()
                        // Both getters strip spaces, so a field holding only spaces counts as
                        // empty, and "a b" matches "ab".
                        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmNewPwd)) {
                            BellToast.showToast(
                                ResUtils.getText(R.string.new_password_empty_tips)
                            )
                        } else if (newPwd == confirmNewPwd) {
                            mViewModel.resetPassword(email!!, pwd, newPwd, confirmNewPwd)
                            logClickEvent(48)
                        } else {
                            BellToast.showToast(
                                ResUtils.getText(R.string.password_not_match_tips)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Works out visibility, button text and margin from pageType into locals, then applies them in
     * one block. The defaults already fit page 2, which only overrides the button text.
     */
    override fun setView() {
        val res = BaseApp.gContext.getResources()

        var showCodeInput = true
        var showCodeLayout = false
        var titleDimen = R.dimen.email_submit_top_margin
        var text: String? = ""
        var showPwdLayout = true
        var showEmailInput = false
        var showHintText = true


        when (pageType) {
            0 -> {
                showCodeInput = true
                showCodeLayout = false
                showHintText = false
                text = ResUtils.getText(R.string.bind_email_submit)
            }

            1 -> {
                text = ResUtils.getText(R.string.change_email_next)
                titleDimen = R.dimen.change_email_submit_top_margin
                showCodeInput = false
                // Page 1 swaps the email input for codeLayout, whose title shows the profile email
                // after StringUtils.getEncryptMail.
                showCodeLayout = true
                showPwdLayout = true
            }

            2 -> {
                text = ResUtils.getText(R.string.change_email_submit)
                showCodeInput = true
            }

            3 -> {
                text = ResUtils.getText(R.string.reset_password_submit)
                titleDimen = R.dimen.reset_password_submit_top_margin
                // showEmailInput controls confirmLayout and emailLayout, the same two layouts
                // whose backgrounds showInputError switches.
                showEmailInput = true
                showHintText = false
                showPwdLayout = false
            }
        }

        run {
            mBinding.codeInput.setVisibility(if (showCodeInput) View.VISIBLE else View.GONE)
            mBinding.codeLayout.setVisibility(if (showCodeLayout) View.VISIBLE else View.GONE)

            if (showCodeLayout) {
                val mail: String = SC.get(
                    IUserService::class.java
                ).getProfile().getUserInfo().getMail()
                mBinding.titleText.text = StringUtils.getEncryptMail(mail)
            }


            mBinding.counterText.text = text
            val lp = mBinding.counterText.getLayoutParams()
            // The top margin is applied only when the layout params support margins; otherwise the
            // button keeps the margin from its layout.
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin = res.getDimension(titleDimen).toInt()
            }

            mBinding.hintText.setVisibility(if (showHintText) View.VISIBLE else View.GONE)
            mBinding.confirmLayout.setVisibility(if (showEmailInput) View.VISIBLE else View.GONE)
            mBinding.emailLayout.setVisibility(if (showEmailInput) View.VISIBLE else View.GONE)


            // policy_layout is looked up as nullable, so a layout without it simply skips this
            // step.
            val policyLayout: View? = findViewById(R.id.policy_layout)
            if (policyLayout != null) {
                policyLayout.vg(showPwdLayout)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsTimerUpdate(event: LoginAction.OnSmsTimerUpdate) {
        // A value of 0 re-enables the button with the plain label. Any other value disables it and
        // appends the count: 30 gives the send_code text followed by "(30s)".
        val isEnable: Boolean = event.getSeconds() == 0
        mBinding.sendCodeText.setEnabled(isEnable)
        mBinding.sendCodeText.text =
            if (isEnable) ResUtils.getText(R.string.send_code) else run {
                ResUtils.getText(
                    R.string.send_code
                )
                    .toString() + MessageFormat.format("({0}s)", event.getSeconds())
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCaptchaSuccess(successEvent: CommonAction.OnCaptchaSuccess) {
        // Hidden instances return early, so when several of these fragments are registered, only a
        // visible one consumes the captcha result.
        if (isHidden) {
            return
        }
        if (captchaDialog != null) {
            captchaDialog!!.dismiss()
            captchaDialog = null
        }

        // A missing captcha, or a skipUrl of "closeWebView", ends the handling after the dialog is
        // closed, and no code is sent.
        val captcha = successEvent.getCaptcha() ?: return

        if ("closeWebView" == captcha.skipUrl) {
            return
        }

        if (!TextUtils.isEmpty(emailStr())) {
            // Maps the page to the code type that is sent: 0 gives 1, 1 gives 2, 3 gives 3, and
            // page 2 falls to the else branch and also sends 1.
            val type: Int
            when (pageType) {
                0 -> type = 1
                1 -> type = 2
                3 -> type = 3
                else -> type = 1
            }
            mViewModel.sendEmailCode(emailStr()!!, type)
        } else {
            return
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // Runs after every edit of any watched field. On the reset page it also clears a visible
        // password error, so the error stays up only until the next keystroke; the submit state is
        // recomputed before that.
        override fun afterTextChanged(editable: Editable) {
            updateSubmitButton()

            if (pageType == 3) {
                if (mBinding.tvPwdError.getVisibility() == View.VISIBLE) {
                    showInputError(true, "")
                }
            }
        }
    }

    private fun updateSubmitButton() {
        // By default both email and password are needed. Page 1 needs only the password, since its
        // email comes from the profile. Page 3 also needs both new-password fields, so an empty
        // confirm field keeps the button disabled.
        var counterEnable: Boolean = !TextUtils.isEmpty(emailStr()) && !TextUtils.isEmpty(
            getPassword()
        )

        when (pageType) {
            1 -> counterEnable = !TextUtils.isEmpty(getPassword())
            3 -> counterEnable = !TextUtils.isEmpty(emailStr()) && !TextUtils.isEmpty(
                getPassword()
            )
                    && !TextUtils.isEmpty(getNewPassword()) && !TextUtils.isEmpty(
                getConfirmNewPassword()
            )
        }

        mBinding.counterText.setEnabled(counterEnable)
    }

    private fun emailStr(): String? {
        val email: String?

        if (pageType == 1) {
            email =
                SC.get(IUserService::class.java).getProfile().getUserInfo().getMail()
        } else {
            email = mBinding.codeInput.getText().toString()
        }

        return email
    }

    private fun getPassword(): String {
        return mBinding.passwordInput.getText().toString()
    }

    private fun getNewPassword(): String {
        // Removes every run of spaces, not only leading and trailing ones: "my pass" becomes
        // "mypass".
        return mBinding.etNewPwd.getText().toString().replace(Regex("(\\ )+"), "")
    }

    private fun getConfirmNewPassword(): String {
        return mBinding.etConfirmNewPwd.getText().toString().replace(Regex("(\\ )+"), "")
    }


    /**
     * hidden true masks the text and false shows it in plain form; in both cases the cursor is
     * then put after the last character.
     */
    private fun togglePassword(editText: EditText, hidden: Boolean) {
        if (hidden) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
        } else {
            editText.setTransformationMethod(null)
        }

        editText.setSelection(editText.getText().length)
    }

    fun toggleNewPwdVisible(view: View) {
        // The current flag is passed before it is flipped. With newPwdShown false the field is
        // unmasked and the flag becomes true; the next tap masks it again.
        togglePassword(mBinding.etNewPwd, newPwdShown)
        newPwdShown = !newPwdShown
        view.isSelected = newPwdShown
    }

    /**
     * Marks both new-password fields invalid, shows the same text under each and disables submit
     * until the next edit clears the error.
     */
    fun showPwdError(error: String) {
        showInputError(false, error)
    }

    fun toggleConfirmPwdVisible(view: View) {
        togglePassword(mBinding.etConfirmNewPwd, confirmPwdShown)
        confirmPwdShown = !confirmPwdShown
        view.isSelected = confirmPwdShown
    }

    /**
     * Page events and click events go to logCtrl.logAction under two different fixed ids, with the
     * given number as the action.
     */
    private fun logPageEvent(pageConst: Int) {
        SC.get(IAppSvr::class.java).logCtrl.logAction("100005", pageConst)
    }

    private fun logClickEvent(actionConst: Int) {
        SC.get(IAppSvr::class.java).logCtrl.logAction("100001", actionConst)
    }

    /**
     * isValid false sets the error background and text color, shows both error labels and disables
     * submit. isValid true restores the normal styling and hides the labels, but leaves the button
     * state to updateSubmitButton.
     */
    private fun showInputError(isValid: Boolean, tips: String) {
        val bgId: Int
        val hintId: Int
        bgId = if (isValid) R.drawable.input_bg_normal else R.drawable.input_bg_error
        hintId = if (isValid) R.color.input_text_normal else R.color.input_text_error

        mBinding.confirmLayout.setBackgroundResource(bgId)
        mBinding.emailLayout.setBackgroundResource(bgId)

        mBinding.tvPwdError.setVisibility(if (isValid) View.GONE else View.VISIBLE)
        mBinding.tvPwdErrorRepeat.setVisibility(if (isValid) View.GONE else View.VISIBLE)

        mBinding.etNewPwd.setTextColor(
            ContextCompat.getColor(
                mBinding.getRoot().getContext(), hintId
            )
        )
        mBinding.etConfirmNewPwd.setTextColor(
            ContextCompat.getColor(
                mBinding.getRoot().getContext(), hintId
            )
        )
        mBinding.tvPwdError.setText(tips)
        mBinding.tvPwdErrorRepeat.setText(tips)

        if (!isValid) {
            mBinding.counterText.setEnabled(false)
        }
    }

    private fun dispatchByPageType(
        justBindEmailAction: () -> Any,
        changeEmailFirstStepAction: () -> Any,
        changeEmailFinalStemAction: () -> Any,
        resetPwdAction: () -> Any
    ) {
        // Runs exactly one lambda for pages 0 to 3 and none for any other value. The lambdas
        // return Any so that both {} and logging calls fit the same parameter type.
        when (pageType) {
            0 -> justBindEmailAction()
            1 -> changeEmailFirstStepAction()
            2 -> changeEmailFinalStemAction()
            3 -> resetPwdAction()
        }
    }

    companion object {
        /**
         * Stores pageType under key_page_type, the key that onCreate reads back.
         */
        fun newInstance(pageType: Int): EmailBindFragment {
            val args = Bundle()
            args.putInt("key_page_type", pageType)
            val fragment = EmailBindFragment()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Key is the companion's class name plus "_index_" plus the index, e.g. index 2 gives
         * "com.jaldavia.user.setting.mail.EmailBindFragment$Companion_index_2".
         */
        fun buildIndexKey(index: Int): String {
            return Companion::class.java.getName() + "_index_" + index
        }
    }
}
