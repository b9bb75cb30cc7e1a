/*
 * Shows a centered square dialog whose WebView loads a captcha page for sceneId, with a JavaScript
 * bridge into the app. onCreate reads binding after super.onCreate, so createContentView must have
 * set it by then.
 */
package com.jaldavia.user.login.captcha

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.base.core.BaseApp
import com.base.core.WebUrl
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.mobile.ui.web.js.JSInterface
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogCaptchaBinding

class UserCaptchaDialog(
    context: Context,
    private val sceneId: Int
) : MVPBaseDialog<ICaptchaView, UserCaptchaPresenter>(context), ICaptchaView {
    /**
     * Set only in createContentView; reading it earlier throws.
     */
    lateinit var binding: UserDialogCaptchaBinding
    override fun createPresenter(): UserCaptchaPresenter = UserCaptchaPresenter()
    override fun initData() {
    }

    override fun initView() {
    }

    override fun createContentView(): View {
        binding = UserDialogCaptchaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping outside does not dismiss the dialog, but the back key still cancels it.
        setCanceledOnTouchOutside(false)
        setCancelable(true)

        window?.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            // Width and height read the same dimension, so the window is square; toInt truncates
            // the pixel float.
            params.width = BaseApp.getContext().resources.getDimension(R.dimen.A).toInt()
            params.height = BaseApp.getContext().resources.getDimension(R.dimen.A).toInt()
            it.attributes = params
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        WebManager.initWebView(binding.captchaWebView)
        val jsi = JSInterface(binding.captchaWebView,true)
        // Registered before loadUrl so page script can reach it as androidJsObj on first load.
        binding.captchaWebView.addJavascriptInterface(jsi,"androidJsObj")
        // Appending with & relies on the formatted URL already having a query string.
        binding.captchaWebView.loadUrl(WebManager.formatUrl(WebUrl.getChitUrl())+"&sceneId=$sceneId")
    }
}
