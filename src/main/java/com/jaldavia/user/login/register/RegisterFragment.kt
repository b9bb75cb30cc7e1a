/*
 * Runs the quick-registration screen: two password fields, a submit button, a scrollable bar of
 * third-party login entries, and hidden server switches. Typing in either field marks the view
 * model's checkResult false, and the observer on checkResult enables or disables the submit
 * button. When the keyboard hides or the content area is tapped, the two passwords are compared
 * and a match is handed to the view model. The shared RegisterInfoUtils bean carries state between
 * pages: typed passwords are saved to it on pause or hide and restored from it when the fragment
 * is opened with login_from "language". Third-party taps set the bean's type fields and then send
 * a LoginAction.
 */
package com.jaldavia.user.login.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.channel.ChannelServiceProvider
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.mobile.utils.KeyboardHelper
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentRegisterBinding
import com.jaldavia.user.login.LoginAction
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import kotlin.system.exitProcess

/**
 * The view model and view binding come from AbsFragment. setView must run before the watchers and
 * keyboard callbacks can be used, because it is where the watchers are attached.
 */
class RegisterFragment : AbsFragment<RegisterViewModel, UserFragmentRegisterBinding>(
    UserFragmentRegisterBinding::inflate) {

    /**
     * Last text seen in the first password field. afterTextChanged compares against it so that
     * only a real change resets checkResult.
     */
    private var password: String? = null
    /**
     * Last text seen in the confirm field, used the same way as password.
     */
    private var confirmPassword: String? = null
    /**
     * Set to true by both keyboard callbacks and never reset in this class. Once the keyboard has
     * appeared, taps on contentLayout only hide the keyboard, and validation then runs from
     * onKeyboardHidden.
     */
    private var inputActive = false
    /**
     * Tracks the keyboard state so hideKeyboard can skip the input-method call when nothing is
     * shown.
     */
    private var keyboardVisible = false
    private var keyboardHelper: KeyboardHelper? = null
    /**
     * Filled by setupThirdPartyBar. Its size sets the last index that the arrow logic compares
     * against.
     */
    private val loginTypes = ArrayList<LoginTypeBean>()
    /**
     * Counts taps on the debug divider. It is never reset, so the hidden layout stays reachable
     * after it has been revealed once.
     */
    private var debugTapCount: Int = 0
    private var loginFrom: String? = null

    /**
     * Attached in onCreate and detached in onDestroy.
     */
    private val keyboardListener = object : KeyboardHelper.OnKeyboardListener {
        override fun onKeyboardShown(keyboardHeight: Int) {
            inputActive = true
            keyboardVisible = true
        }

        // Hiding the keyboard counts as finishing input. Focus is cleared first, so
        // validateAndRegister runs with neither field focused.
        override fun onKeyboardHidden() {
            inputActive = true
            clearInputFocus()
            keyboardVisible = false
            validateAndRegister()
        }
    }


    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        // Reads the field through binding instead of from s. Any change, including clearing the
        // field, sets checkResult to false, and the observer then disables the submit button until
        // the view model reports a new result.
        override fun afterTextChanged(s: Editable) {
            val next: String? = binding.userEtLoginPassword.text?.toString()
            if (next != password) {
                mViewModel.checkResult.setValue(false)
                password = next
            }
        }
    }

    private val confirmPasswordWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        // Mirrors passwordWatcher for the confirm field, so an edit to either field invalidates
        // the last check.
        override fun afterTextChanged(s: Editable) {
            val next: String? = binding.userEtLoginConfigPassword.text?.toString()
            if (next != confirmPassword) {
                mViewModel.checkResult.setValue(false)
                confirmPassword = next

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is created only once per instance, so repeated onCreate calls reuse it. It is
        // nulled in onDestroy.
        if (keyboardHelper == null) {
            keyboardHelper = KeyboardHelper()
        }
        keyboardHelper?.attachTo(activity)
        keyboardHelper?.setOnKeyboardListener(keyboardListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both watchers are removed here, as is the keyboard listener, so no callback reaches the
        // binding after destroy.
        binding.userEtLoginPassword.removeTextChangedListener(passwordWatcher)
        binding.userEtLoginConfigPassword.removeTextChangedListener(confirmPasswordWatcher)
        keyboardHelper?.setOnKeyboardListener(null)
        keyboardHelper = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        L.a(TAG, "onHiddenChanged")
        // Only the transition to hidden saves input. Showing the fragment again does not reload
        // it; loadLoginFrom does that once, from initData.
        if (hidden){
            saveInputToBean()
        }
    }

    override fun onPause() {
        super.onPause()
        L.a(TAG, "onPause")
        // Saves the raw field text, spaces included. Spaces are stripped only inside
        // validateAndRegister.
        saveInputToBean()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // A total event is reported every time the fragment becomes visible. Then exactly one of
        // the two branch events follows.
        StatHelper.reportActionClick(
            39,
            "快速注册页面（总）",
            1
        )
        // The default of -1 means a missing key takes the else branch. Only a stored value of
        // exactly 1 takes the first branch.
        if (Config.d(BaseApp.gContext)
                .f("REGISTRATION_EXIT_REPORT", -1) == 1
        ) {
            StatHelper.reportActionClick(
                61,
                "快速注册页面（仅在常用记录的设备上报）",
                1
            )
        } else {
            StatHelper.reportActionClick(
                1,
                "快速注册页面（不在常用设备记录的设备上报）",
                1
            )
        }

    }

    override fun initData() {
        loadLoginFrom()
    }

    override fun setView() {
        // The submit button's enabled state and colour follow checkResult. The watchers push
        // false, and the view model supplies later values.
        mViewModel.checkResult.observe(this) { result ->
            updateSubmitButton(result)
        }

        binding.userEtLoginPassword.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                StatHelper.reportRegistrationLogin(
                    53,
                    "快速注册页 - 首次输入密码框点击", 2)
            }
        }

        binding.userEtLoginConfigPassword.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                StatHelper.reportRegistrationLogin(
                    54,
                    "快速注册页 - 再次输入密码框点击", 2)
            }
        }

        // The watchers are added here, after the focus listeners, and removed again in onDestroy.
        binding.userEtLoginPassword.addTextChangedListener(passwordWatcher)
        binding.userEtLoginConfigPassword.addTextChangedListener(confirmPasswordWatcher)

        binding.userIvLoginHidden.onSingleClick {
            StatHelper.reportRegistrationLogin(
                65,
                "快速注册页 - 首次输入密码框显示密码/隐藏密码按钮", 2)
            togglePasswordVisibility(binding.userIvLoginHidden)
        }

        binding.userIvLoginConfigHidden.onSingleClick {
            StatHelper.reportRegistrationLogin(
                66,
                "快速注册页 - 再次输入密码框显示密码/隐藏密码按钮", 2)
            toggleConfigPasswordVisibility(binding.userIvLoginConfigHidden)
        }

        // This button is enabled only while checkResult is true. Its click marks the shared bean
        // with registerType 5, if the bean exists, before switching page.
        binding.userLoginQuick.onSingleClick {

            RegisterInfoUtils.getBean()?.registerType = 5

            StatHelper.reportRegistrationLogin(
                45,
                "快速注册页-注册确认键", 2)

            CoreUtils.send(
                LoginAction.OnSwitchPage(
                    10
                )
            )
        }

        setupThirdPartyBar()

        // Each toggle flips its view-model flag once, so these two calls set the initial masking
        // and icon state from the flags' starting values.
        toggleConfigPasswordVisibility(binding.userIvLoginConfigHidden)
        togglePasswordVisibility(binding.userIvLoginHidden)

        // While inputActive is true, the tap only closes the keyboard, and validation follows from
        // onKeyboardHidden. Otherwise the tap clears focus and validates directly.
        binding.contentLayout.setOnClickListener {
            if (inputActive) {
                hideKeyboard()
            } else {
                clearInputFocus()
                validateAndRegister()
            }
        }

        // The debug switches are set up last and return early unless the config flag is set.
        setupDebugSwitches()
    }

    private fun setupThirdPartyBar() {
        // The arrow images load only when a context is attached. The list itself is built either
        // way.
        context?.let { ctx ->
            ImageUtil.loadImage(
                ctx,
                R.drawable.user_ic_arrow_left,
                binding.vLeftArr
            )

            ImageUtil.loadImage(ctx, R.drawable.user_ic_arrow_right, binding.vRightArr)
        }
        // The two checks are complementary, so exactly one of the first two entries is added. The
        // other five entries follow in a fixed order, giving seven entries in all.
        if (ChannelServiceProvider.isHuawei()) {
            loginTypes.add(LoginTypeBean(R.drawable.user_ic_login_huawei, 6, "hms"))
        }
        if (!ChannelServiceProvider.isHuawei()) {
            loginTypes.add(LoginTypeBean(R.drawable.user_ic_login_vk, 7, "vk"))
        }
        loginTypes.add(
            LoginTypeBean(
                R.drawable.user_ic_login_google,
                4,
                "google"
            )
        )
        loginTypes.add(
            LoginTypeBean(
                R.drawable.user_ic_login_tiktok,
                8,
                "tiktok"
            )
        )
        loginTypes.add(
            LoginTypeBean(
                R.drawable.user_ic_login_twitter,
                10,
                "twitter"
            )
        )
        loginTypes.add(
            LoginTypeBean(
                R.drawable.user_ic_login_snapchat,
                9,
                "snapchat"
            )
        )
        loginTypes.add(
            LoginTypeBean(
                R.drawable.user_ic_login_id,
                1,
                "id"
            )
        )
        val lastLoginId: String =
            Config.d(BaseApp.gContext)
                .h("LAST_LOGIN_NAME", "")
        // The last used login name from config is handed to the adapter along with the entries.
        val adapter: LoginPagerAdapter = LoginPagerAdapter(
            loginTypes,
            lastLoginId,
            2
        )
        // Branches on the value the adapter passes in. The compared numbers are the same ones
        // given as the second LoginTypeBean argument above, so each entry reaches one handler, and
        // any other value does nothing.
        adapter.setItemClickListener { position: Int ->
            L.a(TAG, "position:" + position)
            val pos: Int = position
            if (pos == 1) {
                this@RegisterFragment.switchToPasswordLogin()
            } else if (pos == 6) {
                this@RegisterFragment.reportHuaweiLogin()
            } else if (pos == 4) {
                this@RegisterFragment.reportGoogleLogin()
            } else if (pos == 8) {
                this@RegisterFragment.reportTiktokLogin()
            } else if (pos == 7) {
                this@RegisterFragment.reportVkLogin()
            } else if (pos == 10) {
                this@RegisterFragment.reportTwitterLogin()
            } else if (pos == 9) {
                this@RegisterFragment.reportSnapchatLogin()
            }
        }
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(
                this@RegisterFragment.context,
                RecyclerView.HORIZONTAL,
                false
            )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                0,
                0
            )
        )
        binding.recyclerView.adapter = adapter
        // Hide the scroll arrows when the list is already at either end.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // With seven entries the last index is 6. If items 3 to 6 are visible, the right arrow
            // hides and the left shows. If items 0 to 3 are visible, the left arrow hides and the
            // right shows.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager: RecyclerView.LayoutManager = recyclerView.layoutManager!!
                val linearManager: LinearLayoutManager = manager as LinearLayoutManager
                val first: Int = linearManager.findFirstVisibleItemPosition()
                val last: Int = linearManager.findLastVisibleItemPosition()
                if (first == 0) {
                    binding.vLeftArr.setVisibility(View.INVISIBLE)
                } else {
                    binding.vLeftArr.setVisibility(View.VISIBLE)
                }
                if (last == loginTypes.size - 1) {
                    binding.vRightArr.setVisibility(View.INVISIBLE)
                } else {
                    binding.vRightArr.setVisibility(View.VISIBLE)
                }
            }
        })
        // Scrolls one item to the left of the first visible one. For example, if the first visible
        // item is 2, the list scrolls to 1. At position 0 nothing scrolls, but the click is still
        // reported.
        binding.vLeftArr.onSingleClick {
            val layoutManager: RecyclerView.LayoutManager? = binding.recyclerView.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                var firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition > 0) {
                    firstVisibleItemPosition -= 1
                    binding.recyclerView.smoothScrollToPosition(firstVisibleItemPosition)
                }
            }
            StatHelper.reportRegistrationLogin(
                76,
                "底部三方渠道栏-左划按钮", 2, null, null, null, null, null, null, null, null, 2)
        }
        // Scrolls one item past the last visible one, bounded by loginTypes.size - 1. The click is
        // reported even when no scroll happens.
        binding.vRightArr.onSingleClick {
            val layoutManager: RecyclerView.LayoutManager? = binding.recyclerView.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                var lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItemPosition < loginTypes.size - 1) {
                    lastVisibleItemPosition += 1
                    binding.recyclerView.smoothScrollToPosition(lastVisibleItemPosition)
                }
            }
            StatHelper.reportRegistrationLogin(
                75,
                "底部三方渠道栏-右划按钮", 2, null, null, null, null, null, null, null, null, 2)
        }
    }

    // Hidden server switches, only shown when enabled in the local config.
    private fun setupDebugSwitches() {
        // Nothing here is wired up unless APP_EXCHANGE_KEY is true in the local config.
        val enableDebugConfig: Boolean = Config.d(context)
            .b("APP_EXCHANGE_KEY", false)
        if (!enableDebugConfig) {
            return
        }
        binding.divider.visibility = View.VISIBLE
        // The count goes 0, 1, 2, 3, 4 over the first four taps, and the fifth tap reveals
        // firstLayout, because the check is > 3 rather than >= 3.
        binding.divider.setOnClickListener { v: View? ->
            if (debugTapCount > 3) {
                binding.firstLayout.setVisibility(View.VISIBLE)
            } else {
                debugTapCount++
            }
        }
        // Each button stores a different APP_SAVE_KEY value and then relaunches. The toast shows
        // during the 800 ms delay before the restart.
        binding.secondButton.setOnClickListener { v: View? ->
            Config.d(context)
                .j("APP_SAVE_KEY", 1)
            BellToast.showToast("已切换到测试服，马上重启")
            this@RegisterFragment.scheduleRestart()
        }
        binding.firstButton.setOnClickListener { v: View? ->
            Config.d(context)
                .j("APP_SAVE_KEY", 2)
            BellToast.showToast("已切换到正式服，马上重启")
            this@RegisterFragment.scheduleRestart()
        }
        val configureEnabled: Boolean = Config.d(context)
            .b("APP_NETWORK_STATUS", false)
        // The initial state is set before the listener is attached, so restoring it does not
        // trigger a restart.
        binding.switchToggle.setChecked(configureEnabled)
        binding.switchToggle.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            Config.d(context)
                .i("APP_NETWORK_STATUS", isChecked)
            BellToast.showToast("正在重启，重启后生效")
            this@RegisterFragment.scheduleRestart()
        }
    }

    /**
     * All spaces are stripped before comparing, so "ab c" and "abc" count as equal. If either
     * field is empty, the method returns silently and shows no toast.
     */
    private fun validateAndRegister() {
        val passwordValue: String =
            binding.userEtLoginPassword.text.toString()
                .replace(" ", "")
        val confirmValue: String =
            binding.userEtLoginConfigPassword.text.toString()
                .replace(" ", "")
        if (TextUtils.isEmpty(passwordValue) || TextUtils.isEmpty(
                confirmValue
            )
        ) {
            return
        }
        // A mismatch shows the resource message and reports it as the confirm-click event with
        // status 3. The view model is not called.
        if (passwordValue != confirmValue) {
            val message: String = ResUtils.getText(R.string.user_password_not_match)
            BellToast.showToast(message)
            StatHelper.reportRegistrationLogin(
                45,
                "快速注册页-注册确认键",
                3,
                null,
                null,
                null,
                null,
                null,
                null,
                message
            )
            return
        }
        // Only the space-stripped value is handed to the view model. Its result comes back through
        // checkResult.
        mViewModel.pendingPassword = passwordValue
        mViewModel.autoCheckPassword()
    }

    private fun clearInputFocus() {
        binding.userEtLoginPassword.clearFocus()
        binding.userEtLoginConfigPassword.clearFocus()
    }

    private fun hideKeyboard() {
        if (!keyboardVisible) return
        // The early returns skip the call when no keyboard is shown or the fragment is detached.
        // Any exception from the input-method service is logged, not thrown.
        val activity: Context? = getActivity()
        if (activity == null) return
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager?
            imm?.hideSoftInputFromWindow(
                binding.contentLayout.getWindowToken(),
                0
            )
        } catch (e: Exception) {
            L.i(TAG, e)
        }
    }

    private fun saveInputToBean() {
        // If no shared bean exists, nothing is saved.
        val bean = RegisterInfoUtils.getBean() ?: return
        bean.password = binding.userEtLoginPassword.text.toString()
        bean.verifyPass = binding.userEtLoginConfigPassword.text.toString()
    }

    /**
     * Sets the button's enabled state and text colour together, so the two never disagree.
     */
    private fun updateSubmitButton(enable: Boolean) {
        binding.userLoginQuick.setEnabled(enable)
        if (enable) {
            binding.userLoginQuick.setTextColor(
                ContextCompat.getColor(
                    binding.userLoginQuick.getContext(),
                    R.color.user_quick_login_enabled
                )
            )
        } else {
            binding.userLoginQuick.setTextColor(
                ContextCompat.getColor(
                    binding.userLoginQuick.getContext(),
                    R.color.user_quick_login_disabled
                )
            )
        }
    }

    // Relaunch the app so the changed server setting takes effect.
    private fun scheduleRestart() {
        // Runs after 800 ms on the fragment's handler. The !! makes a missing launch intent throw
        // inside the runnable. The clear-task flags start a fresh task, and the process is then
        // killed so the new launch rebuilds all state.
        mHandler.postDelayed({
            val intent =
                BaseApp.getContext().packageManager.getLaunchIntentForPackage(BaseApp.getContext().packageName)!!
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            BaseApp.getContext().startActivity(intent)
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }, 800L)
    }

    /**
     * Every handler follows the same steps: report the click, set registerType and pageId 2 on the
     * shared bean, then send OnLogin with the same type number. The action is sent even when the
     * bean is null.
     */
    private fun reportHuaweiLogin() {
        StatHelper.reportRegistrationLogin(
            40,
            "huawei登录注册图标",
            2, null, null, null, null, null, null, null, null, 2)
        RegisterInfoUtils.getBean()?.let {
            it.registerType = 6
            it.pageId = 2
        }
        CoreUtils.send((LoginAction.OnLogin(6)))
    }

    private fun reportTiktokLogin() {
        StatHelper.reportRegistrationLogin(
            71,
            "tiktok登录注册图标", 2, null, null, null, null, null, null, null, null, 2)
        val bean: RegisterInfoBean? = RegisterInfoUtils.getBean()
        bean?.let {
            it.registerType = 8
            it.pageId = 2
            // Clears the values stored from any earlier attempt so they are not reused.
            it.tiktokAuthorizationCode = null
            it.tiktokCodeVerifier = null
        }
        CoreUtils.send((LoginAction.OnLogin(8)))
    }

    private fun reportGoogleLogin() {
        StatHelper.reportRegistrationLogin(
            8,
            "google登录注册图标", 2, null, null, null, null, null, null, null, null, 2)
        val userRegisterBean: RegisterInfoBean? = RegisterInfoUtils.getBean()
        userRegisterBean?.let {
            it.registerType = 4
            it.pageId = 2
            // Clears the token stored from any earlier attempt.
            it.googleIdToken = null
        }
        CoreUtils.send((LoginAction.OnLogin(4)))
    }

    private fun reportVkLogin() {
        StatHelper.reportRegistrationLogin(
            41,
            "vk登录注册图标", 2, null, null, null, null, null, null, null, null, 2)
        val bean: RegisterInfoBean? = RegisterInfoUtils.getBean()
        bean?.let {
            it.registerType = 7
            it.pageId = 2
        }
        CoreUtils.send((LoginAction.OnLogin(7)))
    }

    private fun reportTwitterLogin() {
        StatHelper.reportRegistrationLogin(
            72,
            "x登录注册图标", 2, null, null, null, null, null, null, null, null, 2)
        val bean: RegisterInfoBean? = RegisterInfoUtils.getBean()
        bean?.let {
            it.registerType = 10
            it.pageId = 2
            // Clears the code stored from any earlier attempt.
            it.twitterAuthorizationCode = null
        }
        CoreUtils.send((LoginAction.OnLogin(10)))
    }

    private fun reportSnapchatLogin() {
        StatHelper.reportRegistrationLogin(
            73,
            "snapchat登录注册图标", 2, null, null, null, null, null, null, null, null, 2)
        val bean: RegisterInfoBean? = RegisterInfoUtils.getBean()
        bean?.let {
            it.registerType = 9
            it.pageId = 2
        }
        CoreUtils.send((LoginAction.OnLogin(9)))
    }

    /**
     * Unlike the third-party handlers, this one leaves the shared bean unchanged and only switches
     * page.
     */
    private fun switchToPasswordLogin() {
        StatHelper.reportActionClick(
            44,
            "账号密码登录logo点击",
            2
        )
        CoreUtils.send((LoginAction.OnSwitchPage(2)))
    }

    private fun loadLoginFrom() {
        // The value is read from the key written by newInstance. Only "language" restores saved
        // input, and then only non-empty fields are filled.
        loginFrom = arguments?.getString("login_from")
        L.a(TAG, "from:" + loginFrom)
        if ("language" == loginFrom) {
            val bean = RegisterInfoUtils.getBean() ?: return
            if (!TextUtils.isEmpty(bean.verifyPass)) {
                // setText triggers the watchers if they are already attached, which resets
                // checkResult and the cached text.
                binding.userEtLoginConfigPassword.setText(bean.verifyPass)
            }
            if (!TextUtils.isEmpty(bean.password)) {
                binding.userEtLoginPassword.setText(bean.password)
            }
        }
    }

    /**
     * Masking uses the flag's old value, and the icon takes the new value. The icon is therefore
     * selected exactly when the confirm text is shown, since setting true on the icon means hidden
     * was false.
     */
    private fun toggleConfigPasswordVisibility(view: View) {
        val target: EditText = binding.userEtLoginConfigPassword
        setPasswordHidden(target, mViewModel.autoCheckEnabled)
        mViewModel.autoCheckEnabled = !mViewModel.autoCheckEnabled
        view.setSelected(mViewModel.autoCheckEnabled)
    }

    /**
     * Works the same way as the confirm toggle but uses passwordChecked. For example, if the flag
     * starts true, the text is masked, the flag becomes false, and the icon is unselected.
     */
    private fun togglePasswordVisibility(view: View) {
        val target: EditText = binding.userEtLoginPassword
        setPasswordHidden(target, mViewModel.passwordChecked)
        mViewModel.passwordChecked = !mViewModel.passwordChecked
        view.setSelected(mViewModel.passwordChecked)
    }

    private fun setPasswordHidden(
        target: EditText,
        hidden: Boolean,
    ) {
        if (hidden) {
            target.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            target.transformationMethod = null
        }
        // Changing the transformation method can move the cursor, so it is placed back at the end
        // of the text.
        target.setSelection(target.text.length)
    }

    companion object companion {
        val TAG: String = RegisterFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }

        /**
         * The value stored under "login_from" is what loadLoginFrom reads. A null value is stored
         * as-is and restores nothing.
         */
        fun newInstance(from: String?): RegisterFragment {
            val args: Bundle = Bundle()
            args.putString("login_from", from)
            val fragment: RegisterFragment = RegisterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
