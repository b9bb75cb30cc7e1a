/*
 * Shows a quick re-login screen for a returning user and a row of third-party login options.
 * initData reads a JSON login record from Config under "REGISTRATION_TICK" and fills the avatar
 * and nickname; the submit button passes that record's ticket and uid to the view model's
 * autoLogin. setView builds the horizontal option list, whose left and right arrows scroll it and
 * hide at either end. Picking an option reports a stat, writes a register type and page id 4 into
 * the shared bean from RegisterInfoUtils, and sends LoginAction.OnLogin with that type through
 * CoreUtils. The switch button sends OnSwitchPage(2) instead.
 */
package com.jaldavia.user.login.quicklogin

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.channel.ChannelServiceProvider
import com.base.core.utils.BellToast
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentQuickLoginBinding
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.register.LoginPagerAdapter
import com.jaldavia.user.login.register.LoginTypeBean
import com.jaldavia.user.login.register.RegisterFragment
import com.jaldavia.user.login.register.RegisterInfoUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil

/**
 * 快速登录页
 */
class QuickLoginFragment : AbsFragment<QuickLoginViewModel, UserFragmentQuickLoginBinding>(UserFragmentQuickLoginBinding::inflate) {

    /**
     * Set only by initData. While it is null no user is shown, and the quick-login button does not
     * log in.
     */
    private var loginOutInfo: AppEvent.LoginOutInfo? = null
    /**
     * Options in display order. The scroll listener and arrow clicks compare visible positions
     * against its last index.
     */
    private val loginTypes = mutableListOf<LoginTypeBean>()

    companion object companion {
        val TAG: String = QuickLoginFragment::class.java.simpleName
        fun getTag(): String = TAG

        // Stores type under the "type" argument key. Nothing in this class reads it back.
        fun newInstance(type: Int): QuickLoginFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = QuickLoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        val userJson = Config.getInstance(BaseApp.gContext).getString("REGISTRATION_TICK", "")
        // Parsing is skipped only when getString returns null. Any returned text, even text that
        // is not a login record, goes to fromJson.
        if (userJson != null) {
            loginOutInfo =
                    JsonParserUtil.fromJson(userJson, AppEvent.LoginOutInfo::class.java)
        }
        L.info(TAG, "userInfo:$loginOutInfo")
        // Avatar and nickname are bound only when parsing produced a record. Otherwise the
        // layout's own content stays.
        loginOutInfo?.let {
            ImageLoadUtils.loadAvatarSmall(context, it.avatar, binding.logoImage)
            binding.titleText.text = it.nick
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reported on every visibility callback, so one session can send it several times.
        StatHelper.reportActionClick(2, "快速登录页面", 1)
    }

    override fun setView() {
        binding.userLoginQuickSubmit.isEnabled = true
        binding.userLoginQuickSubmit.onSingleClick {
            onQuickSubmitClick(it)
        }
        binding.userVSwitch.onSingleClick {
            onSwitchClick(it)
        }
        setupLoginList()
    }

    private fun setupLoginList() {
        context?.let {
            ImageUtil.loadImage(it, R.drawable.g1, binding.vLeftArr)
            ImageUtil.loadImage(it, R.drawable.r1, binding.vRightArr)
        }
        // The two checks exclude each other: hms is added only on the Huawei channel and vk on all
        // others. Either way the list holds five entries, e.g. hms, google, tiktok, twitter,
        // snapchat on Huawei.
        if (ChannelServiceProvider.isHuawei()) {
            loginTypes.add(LoginTypeBean(R.drawable.i1, 6, "hms"))
        }
        if (!ChannelServiceProvider.isHuawei()) {
            loginTypes.add(LoginTypeBean(R.drawable.l1, 7, "vk"))
        }
        loginTypes.add(LoginTypeBean(R.drawable.h1, 4, "google"))
        loginTypes.add(LoginTypeBean(R.drawable.k1, 8, "tiktok"))
        loginTypes.add(LoginTypeBean(R.drawable.m1, 10, "twitter"))
        loginTypes.add(LoginTypeBean(R.drawable.o1, 9, "snapchat"))
        val lastLoginName =
            Config.getInstance(BaseApp.gContext).getString("LAST_LOGIN_NAME", "")
        val adapter = LoginPagerAdapter(loginTypes, lastLoginName!!, 4)
        // The adapter's click callback is the only path into onLoginTypeClick.
        adapter.setItemClickListener {
            onLoginTypeClick(it)
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.optionList.layoutManager = layoutManager
        binding.optionList.addItemDecoration(SpacesItemDecoration(0, 0))
        binding.optionList.adapter = adapter
        // Hide each arrow once the list is scrolled to that end
        binding.optionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With five entries, first visible 0 hides the left arrow, and last visible 4
                // hides the right arrow. Arrow visibility changes only here, after a scroll event.
                if (firstVisibleItemPosition == 0) {
                    binding.vLeftArr.visibility = View.INVISIBLE
                } else {
                    binding.vLeftArr.visibility = View.VISIBLE
                }
                if (lastVisibleItemPosition == loginTypes.size - 1) {
                    binding.vRightArr.visibility = View.INVISIBLE
                } else {
                    binding.vRightArr.visibility = View.VISIBLE
                }
            }
        })
        binding.vLeftArr.onSingleClick {
            val layoutManager = binding.optionList.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                // Moves back one item; e.g. first visible 2 scrolls to 1. At 0 nothing scrolls,
                // but the stat below is still reported.
                if (firstPosition > 0) {
                    binding.optionList.smoothScrollToPosition(firstPosition - 1)
                }
            }
            StatHelper.reportRegistrationLogin(
                76, "底部三方渠道栏-左划按钮", 2, pageId = 4
            )
        }
        binding.vRightArr.onSingleClick {
            val layoutManager = binding.optionList.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // Moves forward one item; e.g. last visible 3 of five scrolls to 4. At the last
                // index it only reports the stat.
                if (lastPosition < loginTypes.size - 1) {
                    binding.optionList.smoothScrollToPosition(lastPosition + 1)
                }
            }
            StatHelper.reportRegistrationLogin(
                75, "底部三方渠道栏-右划按钮", 2, pageId = 4
            )
        }
    }

    private fun onLoginTypeClick(position: Int) {
        L.info(RegisterFragment.TAG, "position:$position")
        // The cases are the same numbers passed as the second LoginTypeBean argument in
        // setupLoginList. Any other value is ignored.
        when (position) {
            6 -> {
                loginWithHuawei()
            }
            7 -> {
                loginWithVk()
            }
            10 -> {
                loginWithTwitter()
            }
            8 -> {
                loginWithTiktok()
            }
            4 -> {
                loginWithGoogle()
            }
            9 -> {
                loginWithSnapchat()
            }
        }
    }

    private fun loginWithGoogle() {
        StatHelper.reportRegistrationLogin(
            8, "google登录注册图标", 2, pageId = 4
        )
        // If getRegisterInfo returns null, every ?. write is skipped, but OnLogin(4) is still
        // sent. The same holds for each login method below.
        val bean = RegisterInfoUtils.getRegisterInfo()
        bean?.registerType = 4
        bean?.pageId = 4
        // Clears any token from an earlier attempt, so the bean carries none when OnLogin(4) goes
        // out.
        bean?.googleIdToken = null
        CoreUtils.send(LoginAction.OnLogin(4))
    }

    private fun loginWithHuawei() {
        // Sets type 6 before the stat call, then fetches the bean again and sets type 6 and page 4
        // before sending OnLogin(6).
        var bean = RegisterInfoUtils.getRegisterInfo()
        bean?.registerType = 6
        StatHelper.reportRegistrationLogin(
            40, "huawei登录注册图标", 2, pageId = 4
        )
        bean = RegisterInfoUtils.getRegisterInfo()
        bean?.registerType = 6
        bean?.pageId = 4
        CoreUtils.send(LoginAction.OnLogin(6))
    }

    private fun loginWithSnapchat() {
        StatHelper.reportRegistrationLogin(
                73, "snapchat登录注册图标", 2, pageId = 4
        )
        val bean = RegisterInfoUtils.getRegisterInfo()
        bean?.registerType = 9
        bean?.pageId = 4
        CoreUtils.send(LoginAction.OnLogin(9))
    }

    private fun loginWithTiktok() {
        StatHelper.reportRegistrationLogin(
                71, "tiktok登录注册图标", 2, pageId = 4
        )
        val bean = RegisterInfoUtils.getRegisterInfo()
        bean?.registerType = 8
        bean?.pageId = 4
        // Both TikTok fields are cleared, so the bean holds no code or verifier from an earlier
        // attempt when OnLogin(8) is sent.
        bean?.tiktokAuthorizationCode = null
        bean?.tiktokCodeVerifier = null
        CoreUtils.send(LoginAction.OnLogin(8))
    }

    private fun loginWithTwitter() {
        StatHelper.reportRegistrationLogin(
                72, "x登录注册图标", 2, pageId = 4
        )
        val bean = RegisterInfoUtils.getRegisterInfo()
        bean?.registerType = 10
        bean?.pageId = 4
        // Clears any earlier Twitter code before OnLogin(10) is sent. The stat label for this
        // option reads "x".
        bean?.twitterAuthorizationCode = null
        CoreUtils.send(LoginAction.OnLogin(10))
    }

    private fun loginWithVk() {
        // Follows the same sequence as loginWithHuawei, with type 7 and OnLogin(7).
        var bean = RegisterInfoUtils.getRegisterInfo()
        bean?.registerType = 7
        StatHelper.reportRegistrationLogin(
            41, "vk登录注册图标", 2, pageId = 4
        )
        bean = RegisterInfoUtils.getRegisterInfo()
        bean?.registerType = 7
        bean?.pageId = 4
        CoreUtils.send(LoginAction.OnLogin(7))
    }

    private fun onSwitchClick(view: View) {
        switchToLoginPage()
    }

    private fun switchToLoginPage() {
        // The BaseLogAction carrying "4" is serialized to JSON and reported before the page-switch
        // action is sent.
        mViewModel.reportAction(JsonParserUtil.toJson(BaseLogAction("4")))
        CoreUtils.send(LoginAction.OnSwitchPage(2))
    }

    private fun onQuickSubmitClick(v: View) {
        val uticet = loginOutInfo?.ticket
        val uid = loginOutInfo?.uid?.toString()
        // Both ticket and uid must be non-empty. TextUtils.isEmpty treats null as empty, so the !!
        // calls inside cannot throw. A null loginOutInfo gives null for both and lands in the else
        // branch.
        if (!TextUtils.isEmpty(uticet) && !TextUtils.isEmpty(uid)) {
            mViewModel.autoLogin(uticet!!, uid!!)
        } else {
            // Outside the test environment a missing ticket or uid ends the click silently.
            if (CoreUtils.isTestEnv()) {
                BellToast.showToast("ticket或者uid为空了")
            }
        }

    }
}
