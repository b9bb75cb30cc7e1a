/*
 * Hosts four EmailBindFragment pages, numbered 0 to 3, and shows only the one matching pageType,
 * which comes from the launch extra and can later be changed by events. The @Subscribe handlers
 * react to results: a release success moves to page 2, a bind success shows a toast and closes, a
 * password reset either returns to login or passes an error to the page 3 fragment, and a
 * code-sent event starts a 60 second countdown. The countdown reports remaining seconds through
 * LoginAction.OnSmsTimerUpdate, and every page switch or destroy resets that value to 0.
 */
package com.jaldavia.user.setting.mail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.base.core.utils.ResUtils
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.BaseToast
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityEmailBinderBinding
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.LoginActivity
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmailBinderActivity : MVVMBaseActivity<EmailVM>() {
    companion object {
        /**
         * Stores pageType under key_page_type for onCreate to read back; a value outside 0 to 3
         * gives an empty title and no visible page.
         */
        fun start2(context: Context, pageType: Int) {
            val intent = Intent(context, EmailBinderActivity::class.java)
            intent.putExtra("key_page_type", pageType)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: UserActivityEmailBinderBinding
    private var pageType = 0
    private var countDownTimer: CountDownTimer? = null

    override fun getContentView(): View {
        binding = UserActivityEmailBinderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {

    }

    override fun setView() {

    }

    override fun setListener() {
        binding.titleBar.setOnLeftImgBtnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to 0, the login bind page; it must be read before showPage so
        // the first transaction picks the right fragment.
        pageType = intent?.getIntExtra("key_page_type", 0) ?: 0
        // Paired with unregister in onDestroy, which bounds the time in which the @Subscribe
        // handlers below are wired to this activity.
        CoreUtils.register(this)
        showPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
        // Besides stopping the timer, this sends a final 0 so listeners stop showing a countdown.
        cancelCountdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleaseEmailSucceed(event: UserEvent.OnReleaseEmailSucceedEvent) {
        // After a release the same activity switches to page 2 instead of closing, and showPage
        // also stops any running countdown.
        pageType = 2
        showPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindEmailSucceed(event: UserEvent.OnBindEmailSucceedEvent) {
        // Only pages 0 and 2 show a toast; any other page type closes without one.
        when (pageType) {
            0 -> {
                BaseToast.show(ResUtils.getText(R.string.user_email_bind_succeed))
            }
            2 -> {
                BaseToast.show(ResUtils.getText(R.string.user_email_change_succeed))
            }
            else -> {}
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEmailVerificationCodeSucceed(success: UserEvent.OnGetEmailVerificationCodeSucceedEvent?) {
        startCountdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResetPwdByMail(event: UserEvent.OnResetPwdByMailEvent) {
        if (event.isSuccess) {
            BaseToast.show(ResUtils.getText(R.string.user_reset_pwd_succeed))
            LoginActivity.launch(this, 0, 1)
            finish()
        } else if (event.isNeedVerify) {
            // Looks up the page 3 fragment by the same tag addFragment gave it; if none is
            // attached, the message is dropped.
            val fragment = supportFragmentManager.findFragmentByTag(EmailBindFragment.buildIndexKey(3))
            if (fragment != null && fragment is EmailBindFragment) {
                fragment.showPwdError(event.message)
            }
        }
    }

    /**
     * Looks up all four pages by tag so an existing fragment is reused rather than added twice,
     * hides the visible ones, then shows or adds the current one, all in one transaction.
     */
    fun showPage() {
        val transaction = supportFragmentManager.beginTransaction()
        val loginBindFragment =
            supportFragmentManager.findFragmentByTag(EmailBindFragment.buildIndexKey(0))
        val securityBindFragment =
            supportFragmentManager.findFragmentByTag(EmailBindFragment.buildIndexKey(1))
        val securityUnBindFragment =
            supportFragmentManager.findFragmentByTag(EmailBindFragment.buildIndexKey(2))
        val forgetPwdFragment =
            supportFragmentManager.findFragmentByTag(EmailBindFragment.buildIndexKey(3))

        hideFragments(transaction, loginBindFragment, securityBindFragment, securityUnBindFragment, forgetPwdFragment)

        val title = when (pageType) {
            0 -> {
                val loginBind = loginBindFragment ?: addFragment(transaction, 0)
                transaction.show(loginBind)

                ResUtils.getText(R.string.user_bind_email_title)
            }
            1 -> {
                val securityBind = securityBindFragment ?: addFragment(transaction, 1)
                transaction.show(securityBind)

                ResUtils.getText(R.string.user_security_email_title)
            }
            2 -> {
                val securityUnBind = securityUnBindFragment ?: addFragment(transaction, 2)
                transaction.show(securityUnBind)

                ResUtils.getText(R.string.user_security_email_title)
            }
            3 -> {
                val forgetPwd = forgetPwdFragment ?: addFragment(transaction, 3)
                transaction.show(forgetPwd)

                ResUtils.getText(R.string.user_forget_pwd_title)
            }
            else -> {
                ""
            }
        }
        binding.titleBar.setTitle(title)
        // commitAllowingStateLoss lets this run from event handlers even after state has been
        // saved, but the change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss()

        // Every page switch clears the resend timer and sends 0.
        cancelCountdown()
    }

    private fun hideFragments(fragmentTransaction: FragmentTransaction, vararg fragments: Fragment?) {
        fragments.forEach {
            // Only fragments that exist and are not already hidden get a hide call.
            it?.takeIf { _ -> !it.isHidden }?.let { fragment ->
                fragmentTransaction.hide(fragment)
            }
        }
    }

    private fun addFragment(fragmentTransaction: FragmentTransaction, pageType: Int): EmailBindFragment {
        val fragment = EmailBindFragment.newInstance(pageType)
        // This tag from buildIndexKey(pageType) is what showPage and onResetPwdByMail search for
        // later.
        fragmentTransaction.add(R.id.fl_container, fragment, EmailBindFragment.buildIndexKey(pageType))
        return fragment
    }

    private fun startCountdown() {
        // Cancelling first means a second code request never leaves two timers running.
        cancelCountdown()
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59,400 ms left is reported as 59 seconds.
                val seconds = (millisUntilFinished / 1000).toInt()
                CoreUtils.send(LoginAction.OnSmsTimerUpdate(seconds))
            }

            override fun onFinish() {
                CoreUtils.send(LoginAction.OnSmsTimerUpdate(0))
            }
        }
        countDownTimer?.start()
    }

    fun cancelCountdown() {
        // With the field null, a repeated call skips the cancel but still sends 0.
        countDownTimer?.cancel()
        countDownTimer = null
        CoreUtils.send(LoginAction.OnSmsTimerUpdate(0))
    }
}
