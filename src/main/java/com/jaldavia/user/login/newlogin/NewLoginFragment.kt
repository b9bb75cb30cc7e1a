/*
 * Builds the login/register home screen. setView shows either the Huawei or the VK entry depending
 * on the channel, fills the platform labels and binds single-click handlers, then shows the
 * last-login bubble and the optional debug switches. Each third-party handler reports a stat event
 * and writes registerType and pageId = 1 into the shared register info. It clears stale tokens for
 * Google, TikTok and X, then sends LoginAction.OnLogin with the same type number. The debug panel
 * appears only when APP_EXCHANGE_KEY is true; its controls write Config keys and then relaunch the
 * process so that the new values are read on start.
 */
package com.jaldavia.user.login.newlogin

import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.CompoundButton
import com.base.core.BaseApp
import com.base.core.channel.ChannelServiceProvider
import com.base.core.utils.BellToast
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentNewLoginBinding
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.register.RegisterInfoUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import kotlin.system.exitProcess

/**
 * 新版登录注册首页 Fragment。
 *
 * 提供华为、谷歌、VK、TikTok、X、Snapchat 登录入口以及快速注册、账号登录入口，
 * 点击后上报统计并发送对应的 [LoginAction]；
 * 开启 APP_EXCHANGE_KEY 时同时承载环境切换开关。
 */
class NewLoginFragment : AbsFragment<NewLoginViewModel, UserFragmentNewLoginBinding>(
    UserFragmentNewLoginBinding::inflate,
) {

    companion object {
        private val TAG: String = NewLoginFragment::class.java.simpleName
        fun getTag(): String = TAG
        fun newInstance(): NewLoginFragment = NewLoginFragment()
    }

    /**
     * Counts clicks on view1 toward revealing the environment panel. It is never reset, so the
     * count lasts as long as the fragment instance.
     */
    private var retryCount = 0

    override fun initData() {
    }

    /**
     * 显示上次使用的登录方式的气泡提示，并上报“上次登录-气泡”埋点。
     */
    private fun showLastLoginMethod() {
        // The default "" matches no branch, so a first-time user sees no bubble and no event is
        // reported.
        val lastLoginName: String? =
            Config.getInstance(BaseApp.gContext).getString("LAST_LOGIN_NAME", "")
        var position = -1
        // Only the first matching branch runs, so at most one bubble is made visible.
        when {
            lastLoginName == "hms" -> {
                binding.relativeLayout3.setVisibility(View.VISIBLE)
                position = 3
            }
            lastLoginName == "vk" -> {
                binding.relativeLayout8.setVisibility(View.VISIBLE)
                position = 8
            }
            lastLoginName == "google" -> {
                binding.relativeLayout1.setVisibility(View.VISIBLE)
                position = 1
            }
            lastLoginName == "tiktok" -> {
                binding.relativeLayout6.setVisibility(View.VISIBLE)
                position = 4
            }
            lastLoginName == "twitter" -> {
                binding.relativeLayout9.setVisibility(View.VISIBLE)
                position = 5
            }
            lastLoginName == "snapchat" -> {
                binding.relativeLayout5.setVisibility(View.VISIBLE)
                position = 7
            }
            // These entries show a bubble but leave position at -1, so the report below is skipped
            // for them.
            lastLoginName == "phone" ||
                lastLoginName == "id" -> {
                binding.relativeLayout4.setVisibility(View.VISIBLE)
            }
        }
        if (position > 0) {
            // The chosen position is passed as the fourteenth argument; every other optional slot
            // is null.
            StatHelper.reportRegistrationLogin(77, "上次登录-气泡", 1, null, null, null, null, null, null, null, null, 1, null, position, null, null, null)
        }
    }

    /**
     * 切换【测试/正式】环境或开关网络状态后，延迟 800ms 重启进程以生效。
     */
    private fun restartAppDelayed() {
        // The relaunch runs 800 ms later on mHandler, after the toast has been shown.
        mHandler.postDelayed({ relaunchProcess() }, 800)
    }

    private fun relaunchProcess() {
        val launchIntentForPackage: Intent? =
            BaseApp.getContext().packageManager.getLaunchIntentForPackage(BaseApp.getContext().packageName)
        // The !! throws a NullPointerException if the package has no launch intent. CLEAR_TASK
        // together with NEW_TASK drops the existing task, so the launcher activity starts fresh.
        launchIntentForPackage!!.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        BaseApp.getContext().startActivity(launchIntentForPackage)
        // The current process is killed right after startActivity, so the relaunched app runs in a
        // new process that reads the updated Config values.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    private fun onHuaweiLoginClick(view: View) {
        StatHelper.reportRegistrationLogin(40, "huawei登录注册图标", 2, null, null, null, null, null, null, null, null, 1, null, null, null, null, null)
        // If there is no register info, the field writes are skipped but OnLogin is still sent.
        RegisterInfoUtils.getRegisterInfo()?.let {
            // registerType matches the OnLogin argument below (6 here); a change to one needs the
            // same change to the other.
            it.registerType = 6
            it.pageId = 1
        }
        CoreUtils.send(LoginAction.OnLogin(6))
    }

    private fun onSnapchatLoginClick(view: View) {
        StatHelper.reportRegistrationLogin(73, "snapchat登录注册图标", 2, null, null, null, null, null, null, null, null, 1, null, null, null, null, null)
        RegisterInfoUtils.getRegisterInfo()?.let {
            it.registerType = 9
            it.pageId = 1
        }
        CoreUtils.send(LoginAction.OnLogin(9))
    }

    private fun onQuickRegisterClick(view: View) {
        StatHelper.reportRegistrationLogin(52, "注册页面首页-quick registration 按钮", 2)
        CoreUtils.send(LoginAction.OnSwitchPage(9))
    }

    private fun onLoginEntryClick(view: View) {
        StatHelper.reportRegistrationLogin(70, "注册首页-登录入口", 2)
        CoreUtils.send(LoginAction.OnSwitchPage(2))
    }

    private fun onVkLoginClick(view: View) {
        StatHelper.reportRegistrationLogin(41, "vk登录注册图标", 2, null, null, null, null, null, null, null, null, 1, null, null, null, null, null)
        RegisterInfoUtils.getRegisterInfo()?.let {
            it.registerType = 7
            it.pageId = 1
        }
        CoreUtils.send(LoginAction.OnLogin(7))
    }

    private fun onGoogleLoginClick(view: View) {
        StatHelper.reportRegistrationLogin(8, "google登录注册图标", 2, null, null, null, null, null, null, null, null, 1, null, null, null, null, null)
        RegisterInfoUtils.getRegisterInfo()?.let {
            it.registerType = 4
            it.pageId = 1
            // The token is cleared before a new attempt, so a value left from an earlier Google
            // login is not carried into this one.
            it.googleIdToken = null
        }
        CoreUtils.send(LoginAction.OnLogin(4))
    }

    private fun onTiktokLoginClick(view: View) {
        StatHelper.reportRegistrationLogin(71, "tiktok登录注册图标", 2, null, null, null, null, null, null, null, null, 1, null, null, null, null, null)
        RegisterInfoUtils.getRegisterInfo()?.let {
            it.registerType = 8
            it.pageId = 1
            // Both TikTok values are cleared together, so this attempt starts with neither the
            // code nor the verifier from a previous one.
            it.tiktokAuthorizationCode = null
            it.tiktokCodeVerifier = null
        }
        CoreUtils.send(LoginAction.OnLogin(8))
    }

    private fun onXLoginClick(view: View) {
        StatHelper.reportRegistrationLogin(72, "x登录注册图标", 2, null, null, null, null, null, null, null, null, 1, null, null, null, null, null)
        RegisterInfoUtils.getRegisterInfo()?.let {
            it.registerType = 10
            it.pageId = 1
            // The X flow stores its code in twitterAuthorizationCode, and it is reset here in the
            // same way.
            it.twitterAuthorizationCode = null
        }
        CoreUtils.send(LoginAction.OnLogin(10))
    }

    private fun bindDebugSwitches() {
        // When the flag is off, view1 stays hidden and none of the debug listeners are bound.
        if (!Config.getInstance(getContext()).getBoolean("APP_EXCHANGE_KEY", false)) {
            return
        }
        binding.view1.setVisibility(View.VISIBLE)
        binding.view1.setOnClickListener { view -> onDebugCounterClick(view) }
        binding.button2.setOnClickListener { view -> switchToTestServer(view) }
        binding.button1.setOnClickListener { view -> switchToFormalServer(view) }
        // The initial state is set before the listener is attached, so restoring the saved value
        // does not trigger onNetworkStatusChanged and a restart.
        binding.switchButton.setChecked(Config.getInstance(getContext()).getBoolean("APP_NETWORK_STATUS", false))
        binding.switchButton.setOnCheckedChangeListener { button, isChecked -> onNetworkStatusChanged(button, isChecked) }
    }

    /**
     * 累计点击 [view1] 超过 4 次后显示环境切换面板。
     */
    private fun onDebugCounterClick(view: View) {
        // Clicks 1–4 raise the count from 0 to 4, and the fifth click finds 4 > 3 and shows
        // linearLayout2; every later click shows it again.
        if (retryCount > 3) {
            binding.linearLayout2.setVisibility(View.VISIBLE)
        } else {
            retryCount++
        }
    }

    /**
     * 切换到测试服环境（写入 APP_SAVE_KEY=1）并重启。
     */
    private fun switchToTestServer(view: View) {
        // The value is written before the restart is scheduled, so the new process finds it in
        // Config.
        Config.getInstance(getContext()).setInt("APP_SAVE_KEY", 1)
        BellToast.showToast("已切换到测试服，马上重启")
        restartAppDelayed()
    }

    /**
     * 切换到正式服环境（写入 APP_SAVE_KEY=2）并重启。
     */
    private fun switchToFormalServer(view: View) {
        Config.getInstance(getContext()).setInt("APP_SAVE_KEY", 2)
        BellToast.showToast("已切换到正式服，马上重启")
        restartAppDelayed()
    }

    /**
     * 保存 APP_NETWORK_STATUS 开关状态并重启。
     */
    private fun onNetworkStatusChanged(button: CompoundButton, isChecked: Boolean) {
        // Every toggle, in either direction, saves the state and restarts the app.
        Config.getInstance(getContext()).setBoolean("APP_NETWORK_STATUS", isChecked)
        BellToast.showToast("正在重启，重启后生效")
        restartAppDelayed()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // With the default of -1 for an unset key, only a stored 1 gives event 51; any other value
        // falls through to event 50. The check runs each time the fragment becomes visible.
        if (Config.getInstance(BaseApp.gContext).getInt("REGISTRATION_EXIT_REPORT", -1) == 1) {
            StatHelper.reportRegistrationLogin(51, "注册页面首页(在常用设备记录的设备上报)", 1)
            return
        }
        StatHelper.reportRegistrationLogin(50, "注册页面首页(不在常用设备记录的设备上报)", 1)
    }

    override fun setView() {
        // The two checks are complementary, so exactly one of rlHW and rlVk is made visible,
        // although both get click handlers below.
        if (ChannelServiceProvider.isHuawei()) {
            binding.rlHW.setVisibility(View.VISIBLE)
        }
        if (!ChannelServiceProvider.isHuawei()) {
            binding.rlVk.setVisibility(View.VISIBLE)
            binding.textView4.setText(getResources().getString(R.string.login_with_platform, getResources().getString(R.string.platform_vk)))
        }
        binding.rlHW.onSingleClick { view -> onHuaweiLoginClick(view) }
        binding.rlVk.onSingleClick { view -> onVkLoginClick(view) }
        binding.rvGoogle.onSingleClick { view -> onGoogleLoginClick(view) }
        binding.textView3.setText(getResources().getString(R.string.login_with_platform, getResources().getString(R.string.platform_tiktok)))
        binding.rvTiktok.onSingleClick { view -> onTiktokLoginClick(view) }
        binding.textView5.setText(getResources().getString(R.string.login_with_platform, getResources().getString(R.string.platform_x)))
        binding.rvX.onSingleClick { view -> onXLoginClick(view) }
        binding.vSnapchat.onSingleClick { view -> onSnapchatLoginClick(view) }
        binding.rvQuick.onSingleClick { view -> onQuickRegisterClick(view) }
        binding.vPwd.onSingleClick { view -> onLoginEntryClick(view) }
        binding.textView2.setText(getResources().getString(R.string.login_with_platform, getString(R.string.platform_google)))
        // Called after the labels and handlers are set up; bindDebugSwitches runs last and may
        // return early without touching the debug views.
        showLastLoginMethod()
        bindDebugSwitches()
    }
}
