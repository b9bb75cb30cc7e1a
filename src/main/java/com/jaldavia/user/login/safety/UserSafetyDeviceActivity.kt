/*
 * Shows a web page in a WebView and, when a captcha success event arrives on the main thread, asks
 * the view model to send a verification code for the user number taken from the launching intent.
 * onCreate loads the page and adds a JavaScript bridge. The activity is registered for events from
 * onCreate until onDestroy.
 */
package com.jaldavia.user.login.safety

import android.os.Bundle
import android.view.View
import com.base.core.WebUrl
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.mobile.ui.web.js.JSInterface
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.databinding.UserActivitySafetyDeviceBinding
import com.jaldavia.user.setting.bind.UserBindVM
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *    desc: 安全设备相关页面
 */
class UserSafetyDeviceActivity : MVVMBaseActivity<UserBindVM>() {
    private lateinit var binding: UserActivitySafetyDeviceBinding
    /**
     * Set from the "userNo" intent extra in onCreate, or an empty string when that extra is
     * absent; passed as the first argument of sendVerifyCode.
     */
    private var userNo = ""
    companion object {}

    override fun findView() {
    
    }

    override fun getContentView(): View {
        // binding is assigned only here, and onCreate reads it after super.onCreate, so this must
        // have run by then or the lateinit access throws.
        binding = UserActivitySafetyDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setView() {

    }

    override fun setListener() {
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCaptchaSuccess(success: CommonAction.OnCaptchaSuccess) {
        // Events are ignored when the captcha is null, when its skipUrl is "closeWebView", or when
        // it has no attachment; otherwise randstr and ticket from the attachment go to
        // sendVerifyCode.
        if (success.captcha != null && "closeWebView" != success.captcha?.skipUrl) {
            if (success.captcha?.attachment != null
                && success.captcha != null && "closeWebView" != success.captcha?.skipUrl && success.captcha?.attachment != null
            )
                mViewModel.sendVerifyCode(userNo, success.captcha?.attachment!!.randstr, success.captcha?.attachment!!.ticket, 1, 3)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)
        userNo = intent.getStringExtra("userNo") ?: ""
        //web页
        WebManager.setupWebView(binding.webView)
        val url = WebUrl.getChitUrl().let { WebManager.buildUrl(it) } + "&sceneId=3"
        binding.webView.loadUrl(url)
        val jsi = JSInterface(binding.webView, true)
        // Page script reaches the bridge under the name androidJsObj.
        binding.webView.addJavascriptInterface(jsi, "androidJsObj")
    }
    
    override fun onDestroy() {
        // Unregisters before super.onDestroy, which ends the event delivery registered in
        // onCreate.
        CoreUtils.unregister(this)
        super.onDestroy()
    }
}
