/*
 * Runs a device-verification screen where the user gets an SMS code after passing a captcha, then
 * submits that code. setView reads the login id and username type from the intent, wires the
 * buttons and loads a web view, while initData observes the view model's results and asks for the
 * device name. The get-code tap opens a captcha dialog, and the captcha success event arrives only
 * while the screen is started. That event triggers sendCode, and a successful send starts a
 * 180-second countdown that locks the button. Next calls verifyCode, and Help checks the wealth
 * level, which may forward to UserDeviceVerificationActivity.
 */
package com.jaldavia.user.login.code

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.base.activity.AbsActivity
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.mobile.ui.web.js.JSInterface
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityAppVerifyCodeBinding
import com.jaldavia.user.login.captcha.UserCaptchaDialog
import com.jaldavia.user.setting.bind.device.UserDeviceVerificationActivity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppVerifyCodeActivity :
    AbsActivity<AppVerifyCodeViewModel, UserActivityAppVerifyCodeBinding>(
        UserActivityAppVerifyCodeBinding::inflate
    ) {
    /**
     * Taken from the "loginId" extra, falling back to "userNo"; sent with every view-model
     * request.
     */
    private var loginId: String = ""
    /**
     * Defaults to 1 when the intent has no "usernameType" extra.
     */
    private var usernameType = 1

    /**
     * Built lazily and set to null after a captcha success, so the next tap builds a new dialog.
     */
    private var captchaDialog: UserCaptchaDialog? = null
    /**
     * Kept so stopCountdown and onDestroy can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null

    private var progressDialog: BaseProgressDialog? = null

    override fun initData() {
        mViewModel.sendCodeResult.observe(this) { data ->
            if (data.loadStatus == LoadStatus.Finish) {
                // A finished send starts the countdown; any other status only shows the message.
                // The progress dialog is dismissed in both cases.
                startCountdown()
            } else {
                BellToast.showToast(data.message)
            }
            dismissDialog()
        }

        mViewModel.verifyCodeResult.observe(this) { data ->
            if (data.loadStatus == LoadStatus.Finish) {
                // The success event is posted before the countdown is cancelled and the screen
                // closes.
                CoreUtils.send(UserEvent.OnAuthSmsDeviceSuccess())
                stopCountdown()
                finish()
            } else {
                BellToast.showToast(data.message)
            }
            dismissDialog()
        }
        mViewModel.deviceName.observe(this) { name ->
            binding.hintText.text = getString(R.string.B1, name.orEmpty())
        }
        mViewModel.wealthLevel.observe(this) { data ->
            if (data.loadStatus == LoadStatus.Finish) {
                // Only true forwards to UserDeviceVerificationActivity with userNo, type 0 and
                // loginId, closing this screen; false or null shows the x1 toast.
                if (true == data.value) {
                    val intent = Intent(this, UserDeviceVerificationActivity::class.java)
                    intent.putExtra("userNo", this.intent.getStringExtra("userNo"))
                    intent.putExtra("type", 0)
                    intent.putExtra("loginId", loginId)
                    startActivity(intent)
                    finish()
                } else {
                    BellToast.showToast(getString(R.string.x1))
                }
            } else {
                BellToast.showToast(data.message)
            }
        }
        // Fills the hint text with the device name through the deviceName observer.
        mViewModel.queryDeviceName(loginId, usernameType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCaptchaSuccess(success: CommonAction.OnCaptchaSuccess) {
        captchaDialog?.dismiss()
        captchaDialog = null
        val captchaModel = success.captcha
        // Nothing is sent when the captcha is null, its skipUrl equals "closeWebView", or it has
        // no attachment.
        if (captchaModel != null && captchaModel.skipUrl != "closeWebView") {
            captchaModel.attachment?.let {
                showProgressDialog()
                // Scene 3 matches the captcha dialog's scene and the web page's sceneId.
                mViewModel.sendCode(
                    loginId, captchaModel.attachment?.ticket,
                    3, usernameType
                )
            }
        }
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        dismissDialog()
    }

    override fun onStart() {
        super.onStart()
        // Captcha events reach onCaptchaSuccess only between onStart and onStop; an event posted
        // while stopped is not received here.
        CoreUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        CoreUtils.unregister(this)
    }

    override fun onDestroy() {
        // The timer is cancelled so its ticks stop updating the binding after destruction.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun setView() {
        binding.toolBar.setOnLeftImgBtnClickListener {
            onBackPressed()
        }
        binding.tvGetCode.onSingleClick {
            showCaptchaDialog()
        }
        binding.tvHelp.onSingleClick {
            // A cached false result shows the toast without a new request; a null value, meaning
            // not yet queried, still queries.
            if(mViewModel.wealthLevel.value?.value==false){
                BellToast.showToast(getString(R.string.x1))
                return@onSingleClick
            }
            mViewModel.queryUserWealthLv(loginId, usernameType)
        }
        binding.tvNext.onSingleClick {
            showProgressDialog()
            mViewModel.verifyCode(
                loginId, inputCode,
                3, usernameType
            )
        }
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Uses the trimmed text, so input of only spaces keeps Next disabled.
                binding.tvNext.isEnabled = !TextUtils.isEmpty(inputCode)
            }
        })
        loadWeb()
        val intent = this.intent
        loginId = intent.getStringExtra("loginId") ?: ""
        if (TextUtils.isEmpty(loginId)) {
            loginId = intent.getStringExtra("userNo") ?: ""
        }
        // Defaults to 1 when the extra is missing.
        usernameType = intent?.getIntExtra("usernameType", 1) ?: 1
    }

    private fun showCaptchaDialog() {
        // Reuses the same dialog across taps until a captcha success clears it.
        if (captchaDialog == null) {
            captchaDialog =
                UserCaptchaDialog(this, 3)
        }
        captchaDialog?.show()
    }

    private fun showProgressDialog() {
        progressDialog = getProgressDialog()
        // Skips show when the shared dialog is already visible, so several requests reuse one
        // dialog.
        if (progressDialog?.isShowing != true) {
            progressDialog?.show()
        }
    }

    private val inputCode: String
        get() {
            return binding.codeInput.text.toString().trim()
        }

    private fun loadWeb() {
        val webManager = WebManager
        webManager.initWebView(binding.vWvRequest)
        binding.vWvRequest.loadUrl(
            webManager.buildUrl(WebUrl.getChitUrl()) + "&sceneId=3"
        )
        // The JS bridge is exposed to the page under the name "androidJsObj".
        binding.vWvRequest.addJavascriptInterface(JSInterface(binding.vWvRequest, true), "androidJsObj")
    }

    private fun startCountdown() {
        L.m(this, "startCountdown")
        // Runs 180000 ms with 1000 ms ticks. A tick at 179500 ms left shows 179, because integer
        // division drops the fraction, and onFinish shows 0 to re-enable the button.
        countDownTimer = object : CountDownTimer(180000, 1000) {
            override fun onFinish() {
                updateCountdown(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                updateCountdown((millisUntilFinished / 1000L).toInt())
            }
        }
        countDownTimer?.start()
    }

    private fun stopCountdown() {
        L.m(this, "stopCountDown")
        countDownTimer?.cancel()
        countDownTimer = null
        // Resets the button to its enabled state at once instead of waiting for the timer to end.
        updateCountdown(0)
    }

    private fun updateCountdown(second: Int) {
        // Zero enables the button with text X1 and color o. Any other value disables it and shows
        // N2 formatted with the seconds, in color g.
        if (0 == second) {
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.setText(R.string.X1)
            binding.tvGetCode.setTextColor(resources.getColor(R.color.o))
        } else {
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.text =
                BaseApp.gContext.resources.getString(R.string.N2, second)
            binding.tvGetCode.setTextColor(resources.getColor(R.color.g))
        }
    }

    private fun dismissDialog() {
        // Goes through getProgressDialog, so a dialog is created even if none was shown yet.
        getProgressDialog()?.dismiss()
    }

    private fun getProgressDialog(): BaseProgressDialog? {
        // Creates one dialog per activity, shared by showProgressDialog and dismissDialog.
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        return progressDialog
    }
}
