/*
 * Entry page for password recovery, offering a phone route and an email route. The phone row posts
 * LoginAction.OnSwitchPage(7, 4) through CoreUtils.send, so the page switch is done by whoever
 * handles that action. The email row opens EmailBinderActivity via start2 with 3. Each tap also
 * logs "100001" with 41 or 42. mBinding is set only in getContentView, so setListener fails if it
 * runs first.
 */
package com.jaldavia.user.login.forget

import android.view.View
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserFragmentForgetPwdEntryBinding
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.setting.mail.EmailBinderActivity
import com.dalvenix.core.CoreUtils

/**
 *  描述：忘记密码入口页面
 *  1.手机号找回
 *  2.邮箱找回
 */
class ForgetPwdEntryFragment : MVVMBaseFragment<UserVM>() {

    private lateinit var mBinding: UserFragmentForgetPwdEntryBinding

    /**
     * Because the companion object is named companion, Java callers reach newInstance through
     * ForgetPwdEntryFragment.companion.
     */
    companion object companion {
        fun newInstance(): ForgetPwdEntryFragment {
            return ForgetPwdEntryFragment()
        }
    }

    override fun findView() {

    }

    override fun setView() {

    }

    override fun setListener() {
        // 切换到手机号找回页面
        mBinding.phoneLayout.setOnClickListener {
            CoreUtils.send(LoginAction.OnSwitchPage(7, 4))
            SC.get(IAppSvr::class.java).logCtrl.logAction("100001", 41)
        }
        // 打开邮箱找回页面
        mBinding.emailLayout.setOnClickListener {
            // The context is null while the fragment is detached; in that case no activity opens,
            // but the log call below still runs.
            context?.let { EmailBinderActivity.start2(it, 3) }
            SC.get(IAppSvr::class.java).logCtrl.logAction("100001", 42)
        }
    }

    override fun getContentView(): View {
        mBinding = UserFragmentForgetPwdEntryBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs every time the fragment becomes visible again, not only the first time.
        StatHelper.reportActionClick(7, "找回密码页面", 1)
    }

}
