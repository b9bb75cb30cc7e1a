/*
 * Runs a code-verification screen in one of the modes read from the "type" extra. Mode 0 verifies
 * a device for the account in the "userNo" extra and starts with a web captcha. The other modes
 * verify the current user's mobile. A tap on the other-way link queries the supported SMS types,
 * and the types event can open VerifyCodeTypeDialog. That dialog reports back through
 * onTypeSelected and onAutoSend, and auto-send opens the image captcha. A captcha success event
 * sends the code through the view model, send-success events start a 60-second resend countdown,
 * and confirm submits the code. The activity registers with CoreUtils in onCreate and unregisters
 * in onDestroy, and its @Subscribe handlers run on the main thread.
 */
package com.jaldavia.user.setting.bind.device

import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.listener.OnSingleClickListener
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.ktx.getFormattedString
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.mobile.ui.web.js.JSInterface
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.BaseToast
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityDeviceVerificationBinding
import com.jaldavia.user.login.captcha.UserCaptchaDialog
import com.jaldavia.user.setting.bind.UserBindVM
import com.jaldavia.user.setting.phone.config.VerifyCodeTypeDialog
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import java.util.LinkedHashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnTypeSelectListener, so the type dialog hands the chosen delivery method back
 * through onTypeSelected and onAutoSend.
 */
class UserDeviceVerificationActivity : MVVMBaseActivity<UserBindVM>(),
    VerifyCodeTypeDialog.OnTypeSelectListener {
    private lateinit var binding: UserActivityDeviceVerificationBinding
    /**
     * Holds at most one timer, because startCountdown cancels any earlier timer before replacing
     * it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Created lazily and shared by showProgressDialog and dismissDialog, then released in
     * onDestroy.
     */
    private var progressDialog: BaseProgressDialog? = null
    /**
     * Cleared in startSmsCode, so the next showCaptchaDialog builds a new dialog with the scene
     * current at that time.
     */
    private var captchaDialog: UserCaptchaDialog? = null

    /**
     * Read from the "type" extra. Mode 0 uses the web captcha and the device calls; every other
     * value uses the current user's mobile, and 2 also opens the bind-phone page after success.
     */
    private var verifyType = 0
    private var loginId: String? = null
    private var countryCode: String? = null
    /**
     * Set only by onSwitchWayClick and passed to VerifyCodeTypeDialog.show, then reset after every
     * types fetch.
     */
    private var showTypeDialog = false
    private var account = ""
    /**
     * Holds the last type given to onTypeSelected. onCreate selects 2, so it is 2 before any user
     * choice, and it feeds both the logged actions and the send calls.
     */
    private var verifyMethod = 1

    /**
     * Compared with 2 to build the boolean passed to fetchSmsSupportTypes.
     */
    private var usernameType = 2

    override fun getContentView(): View {
        binding = UserActivityDeviceVerificationBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun findView() {}

    override fun setView() {
        // Underlines the resend/switch label whose text setCountdownView changes.
        binding.textView2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
        binding.textView2.getPaint().setAntiAlias(true)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes right after super.onCreate, so every handler below can receive events
        // from requests made on this screen.
        CoreUtils.register(this)

        verifyType = intent.getIntExtra("type", 0)
        loginId = intent.getStringExtra("loginId")
        usernameType = intent.getIntExtra("usernameType", 2)

        if (verifyType == 0) {
            binding.frameLayout.visibility = View.VISIBLE
            binding.linearLayout.visibility = View.GONE

            val webManager = WebManager
            webManager.setupWebView(binding.userWvCaptcha)
            var url: String = WebUrl.getChitUrl()
            url = webManager.appendCommonParams(url)
            // sceneId=3 matches getCaptchaScene for mode 0. It is joined with "&", so it relies on
            // appendCommonParams returning a URL that already has a query part.
            url = "$url&sceneId=3"

            val jsInterface = JSInterface(binding.userWvCaptcha, true)
            // The captcha page reaches the app through the name androidJsObj.
            binding.userWvCaptcha.addJavascriptInterface(jsInterface, "androidJsObj")
            binding.userWvCaptcha.loadUrl(url)
            // Falls back to an empty account when the extra is missing.
            account = intent.getStringExtra("userNo") ?: ""
            binding.textView5.text = (ResUtils.getText(R.string.f0))
            binding.toolBar.setTitle(ResUtils.getText(R.string.l2))
            binding.textView4.text = account
        } else {
            binding.frameLayout.visibility = View.GONE
            binding.linearLayout.visibility = View.VISIBLE

            // Shown masked, but the full mobile is kept in account for the send and verify calls.
            account = mViewModel.currentUser.mobile
            binding.textView4.text = StringUtils.getEncryptPhone(account)

            if (verifyType == 1) {
                binding.textView5.text = (ResUtils.getText(R.string.e0))
                binding.toolBar.setTitle(ResUtils.getText(R.string.c0))
            } else {
                // The same password check picks scene 5 or 4 in getCaptchaScene and in the send
                // call.
                if (mViewModel.currentUser.isHasPwd) {
                    binding.textView5.text = (ResUtils.getText(R.string.N))
                    binding.toolBar.setTitle(ResUtils.getText(R.string.L))
                } else {
                    binding.textView5.text = (ResUtils.getText(R.string.d2))
                    binding.toolBar.setTitle(ResUtils.getText(R.string.b2))
                }
            }
        }

        // Sets the initial icon and hint and logs an action. For mode 0 the logged action is 60 +
        // 2 = 62.
        onTypeSelected(2)
    }

    protected override fun onDestroy() {
        CoreUtils.unregister(this)
        // Dismissed before super.onDestroy so the dialog does not outlive the window.
        // stopCountDown also resets the label.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        stopCountDown()
        super.onDestroy()
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        // Also closes this screen's own progress dialog whenever base loading ends.
        dismissDialog()
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
        binding.codeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The submit view is enabled only while the trimmed input is non-empty.
                updateSubmitEnabled()
            }
        })
        binding.textView2.setOnClickListener(View.OnClickListener { view -> onSwitchWayClick(view) })
        binding.textView3.setOnClickListener(View.OnClickListener { view -> onConfirmClick(view) })
        binding.tvOtherWay.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Stays disabled until onSmsSupportTypesFetch sets it again from hasMultipleTypes.
                binding.tvOtherWay.setEnabled(false)
                if (verifyType == 0) {
                    // In mode 0, with no country code cached from OnSmsSupportCountryCodeFetch
                    // yet, it runs the plain query. Once a code is cached, it fetches with that
                    // code, the account and the usernameType == 2 flag.
                    if (countryCode == null) {
                        // 获取国家码
                        SC.get(IUserService::class.java)
                            .getMgr().getLoginCtrl()
                            .querySmsSupportTypes(getCaptchaScene())
                    } else {
                        SC.get(IUserService::class.java)
                            .getMgr().getLoginCtrl()
                            .fetchSmsSupportTypes(countryCode, account, getCaptchaScene(), usernameType == 2)
                    }
                } else {
                    SC.get(IUserService::class.java)
                        .getMgr().getLoginCtrl()
                        .querySmsSupportTypes(getCaptchaScene())
                }
                // The base action per mode (0→60, 2→284, other→273) is the same base that
                // onTypeSelected adds the type to.
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .logEventMap(
                        "100005",
                        LinkedHashMap<String, Any>().apply {
                            put(
                                "action",
                                when (verifyType) {
                                    0 -> 60
                                    2 -> 284
                                    else -> 273
                                }
                            )
                        })
            }
        })

        // Logs on touch-down only. The listener returns false, so the field still gets focus and
        // the keyboard. Example: verifyMethod 3 in mode 2 logs 292.
        binding.codeEditText.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent ->
            val action = when (verifyMethod) {
                1 -> if (verifyType == 0) 69 else if (verifyType == 2) 283 else 272
                2 -> if (verifyType == 0) 67 else if (verifyType == 2) 291 else 280
                else -> if (verifyType == 0) 68 else if (verifyType == 2) 292 else 281
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .logEventMap(
                        "100005",
                        LinkedHashMap<String, Any>().apply {
                            put("action", action)
                        })
            }
            false
        })
    }

    // Resending runs through the other-way click, which then shows the type dialog
    private fun onSwitchWayClick(view: View) {
        // The action depends on both the method and the mode. For example, method 2 in mode 1 logs
        // 278.
        val action = when (verifyMethod) {
            1 -> if (verifyType == 0) 64 else if (verifyType == 2) 288 else 277
            2 -> if (verifyType == 0) 65 else if (verifyType == 2) 289 else 278
            else -> if (verifyType == 0) 66 else if (verifyType == 2) 290 else 279
        }
        SC.get(IAppSvr::class.java)
            .logCtrl
            .logEventMap(
                "100005",
                LinkedHashMap<String, Any>().apply {
                    put("action", action)
                })
        // The flag must be true before the click, so the types event that the click triggers opens
        // the dialog.
        showTypeDialog = true
        binding.tvOtherWay.performClick()
    }

    private fun onConfirmClick(view: View) {
        // Hidden again by the success, failure or onTip handlers.
        showProgressDialog()
        if (verifyType == 0) {
            mViewModel.verifyDeviceSmsCode(account, getInputText())
        } else {
            // Every mode other than 0 passes the profile's country code with the mobile.
            mViewModel.verifyCode(
                account,
                getInputText(),
                SC.get(IUserService::class.java)
                    .getProfile().userInfo.countryCode
            )
        }
        SC.get(IAppSvr::class.java)
            .logCtrl
            .logEventMap(
                "100005",
                LinkedHashMap<String, Any>().apply {
                    put(
                        "action",
                        when (verifyType) {
                            0 -> 70
                            2 -> 293
                            else -> 282
                        }
                    )
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSmsSuccess(success: UserEvent.OnGetSmsSuccess?) {
        dismissDialog()
        BellToast.showToast(
            getResources()
                .getString(com.jaldavia.user.R.string.Z1)
        )
        // The countdown disables the resend label until it reaches zero.
        startCountdown()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginFailed(failed: UserEvent.OnLoginFailed) {
        BellToast.showToast(failed.errorMessage)

        // Only the progress dialog is dismissed, so a running countdown keeps going.
        dismissDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthSmsSuccess(success: UserEvent.OnAuthSmsSuccess) {
        dismissDialog()
        // Resets the resend label before the screen closes.
        stopCountDown()

        if (verifyType == 2) {
            // Only mode 2 moves on to binding a phone, with type 2; every mode then finishes.
            RouterManager.openPage("/MGSet/BindPhone") {
                it.put("type", 2)
            }
        }

        finish()
    }

    // 发送设备短信验证码成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSmsDeviceSuccess(success: UserEvent.OnGetSmsDeviceSuccess) {
        // Dismisses only a dialog that already exists, unlike dismissDialog, which creates one
        // first.
        progressDialog?.dismiss()
        BellToast.showToast(
            getResources()
                .getString(com.jaldavia.user.R.string.Z1)
        )
        // Replaces the shown account with the deviceId carried by the event.
        binding.textView4.text = success.deviceId
        startCountdown()
    }

    // 验证设备验证码成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSmsSuccess(success: UserEvent.OnAuthSmsDeviceSuccess) {
        // Device verification finishes the screen with no routing.
        dismissDialog()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsSupportCountryCodeFetchSuccess(data: UserEvent.OnSmsSupportCountryCodeFetch) {
        // Once cached, later other-way taps in mode 0 take the fetchSmsSupportTypes path.
        this.countryCode = data.countryCode
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmsSupportTypesFetch(onSmsSupportTypesFetch: UserEvent.OnSmsSupportTypesFetch) {
        // The link is shown and enabled only when several types exist; otherwise it is hidden.
        binding.tvOtherWay.setEnabled(onSmsSupportTypesFetch.hasMultipleTypes())
        binding.tvOtherWay.setVisibility(if (binding.tvOtherWay.isEnabled()) View.VISIBLE else View.GONE)
        if (onSmsSupportTypesFetch.isSupported) {
            // The dialog gets the flag that records whether the user asked to switch method.
            VerifyCodeTypeDialog.show(
                getSupportFragmentManager(),
                onSmsSupportTypesFetch.types,
                this,
                showTypeDialog
            )
        }
        // Reset every time, so only the first fetch after a switch tap carries the flag.
        showTypeDialog = false
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        dismissDialog()
        BaseToast.i(msg)
    }

    private fun startCountdown() {
        L.info(TAG, "startCountdown")
        // Cancelling first keeps two timers from both writing to the label.
        countDownTimer?.cancel()
        // Counts 60000 ms in 1000 ms ticks. Each tick truncates, so 59500 ms remaining shows 59.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            public override fun onTick(millisUntilFinished: Long) {
                val second = (millisUntilFinished / 1000).toInt()
                setCountdownView(second)
            }

            public override fun onFinish() {
                setCountdownView(0)
            }
        }
        countDownTimer!!.start()
    }

    private fun setCountdownView(second: Int) {
        // Zero means idle: the label is enabled with the resend text. Any other count disables it
        // and shows the seconds.
        if (second == 0) {
            binding.textView2.setEnabled(true)
            binding.textView2.setText(R.string.X1)
            binding.textView2.setTextColor(getResources().getColor(R.color.o))
        } else {
            binding.textView2.setEnabled(false)
            binding.textView2.text = (BaseApp.gContext.getResources()
                .getString(com.jaldavia.user.R.string.N2, second))
            binding.textView2.setTextColor(getResources().getColor(R.color.g))
        }
    }

    private fun stopCountDown() {
        L.info(TAG, "stopCountDown")
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // Always resets the label, even when no timer was running.
        setCountdownView(0)
    }

    /**
     * Builds the dialog on first use, so later calls return the same instance.
     */
    private fun getOrCreateProgressDialog(): BaseProgressDialog? {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        return progressDialog
    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            getOrCreateProgressDialog()
        }
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    private fun dismissDialog() {
        // When no dialog exists yet, one is created just to be dismissed.
        val dialog = getOrCreateProgressDialog()
        if (dialog != null) {
            dialog.dismiss()
        }
    }

    private fun getCaptchaScene(): Int {
        // Maps the mode to a scene: 0→3, 1→8, otherwise 5 with a password and 4 without. The send
        // call in startSmsCode repeats this mapping.
        return if (verifyType == 0) {
            3
        } else if (verifyType == 1) {
            8
        } else if (mViewModel.currentUser.isHasPwd) {
            5
        } else {
            4
        }
    }

    private fun getInputText(): String {
        return binding.codeEditText.getText().toString().trim()
    }

    private fun updateSubmitEnabled() {
        val enabled = !TextUtils.isEmpty(getInputText())
        binding.textView3.setEnabled(enabled)
    }

    private fun showCaptchaDialog() {
        if (captchaDialog == null) {
            // The scene is fixed when the dialog is built, and the dialog is reused until a
            // captcha success clears it.
            captchaDialog = UserCaptchaDialog(this, getCaptchaScene())
        }
        captchaDialog?.show()
    }

    override fun onTypeSelected(type: Int) {
        // Stored so the touch and switch logging and the send calls all use the chosen method.
        verifyMethod = type
        when (type) {
            3 -> {
                binding.imageView.setImageResource(R.drawable.t1)
                binding.textView6.text = getFormattedString(
                    R.string.B2,
                    getString(R.string.p3)
                )
            }

            2 -> {
                binding.imageView.setImageResource(R.drawable.s1)
                binding.textView6.text = getFormattedString(
                    R.string.B2,
                    getString(R.string.o3)
                )
            }

            else -> {
                binding.imageView.setImageResource(R.drawable.q1)
                // Any type other than 2 or 3 gets the default icon and an empty hint.
                binding.textView6.text = ""
            }
        }
        // Logs the mode base plus the type. For example, mode 2 with type 3 logs 287, and mode 1
        // with type 1 logs 274.
        SC.get(IAppSvr::class.java)
            .logCtrl
            .logEventMap(
                "100005",
                LinkedHashMap<String, Any>().apply {
                    put(
                        "action",
                        (when (verifyType) {
                            0 -> 60
                            2 -> 284
                            else -> 273
                        })
                                + type
                    )
                })
    }

    override fun onAutoSend(type: Int) {
        // The type argument is not used; the send later uses verifyMethod.
        showCaptchaDialog()
    }

    // 图片验证
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startSmsCode(success: CommonAction.OnCaptchaSuccess) {
        // The captcha dialog is closed and dropped whatever the result.
        if (captchaDialog != null) {
            captchaDialog!!.dismiss()
            captchaDialog = null
        }

        // Sends only when an attachment exists and skipUrl is not "closeWebView"; otherwise
        // nothing is sent and no progress is shown.
        if (success.captcha != null && success.captcha.skipUrl != "closeWebView" && success.captcha.attachment != null) {
            showProgressDialog()
            if (verifyType == 0) {
                // Mode 0 sends with scene 3 and then swaps the web captcha frame for the
                // code-entry layout.
                mViewModel.sendVerifyCode(
                    account,
                    success.captcha.attachment!!.randstr,
                    success.captcha.attachment!!.ticket,
                    verifyMethod,
                    3
                )
                binding.frameLayout.visibility = View.GONE
                binding.linearLayout.visibility = View.VISIBLE
            } else {
                // Builds the scene the same way as getCaptchaScene and passes the profile's
                // country code.
                mViewModel.sendVerifyCodeWithCountry(
                    account,
                    success.captcha.attachment!!.randstr,
                    success.captcha.attachment!!.ticket,
                    verifyMethod,
                    if (verifyType == 1) 8 else (if (mViewModel.currentUser.isHasPwd) 5 else 4),
                    SC.get(IUserService::class.java)
                        .getProfile().userInfo.countryCode
                )
            }
        }
    }

    companion object {
        private const val TAG = "UserDeviceVerificationActivity"
    }
}
