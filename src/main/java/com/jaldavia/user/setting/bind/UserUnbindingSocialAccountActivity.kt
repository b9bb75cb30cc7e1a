/*
 * Hosts a phone-verification fragment for unbinding the third-party account whose kind is given by
 * the routed "type", and performs the unbind once that fragment posts a phone number and code.
 * getPageView inflates the binding, onCreate adds PhoneConfigFragment into its container, and the
 * EventBus handlers drive the flow from there. An SMS-success event arms a leave-confirmation
 * dialog on back press, and an unbind event calls the view model. The view model's unbind result
 * then closes the page with RESULT_OK.
 */
package com.jaldavia.user.setting.bind

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.activity.BaseCommonTitleActivity
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.user.R
import com.jaldavia.user.UserAction
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserActivityUnbindSocialAccountBinding
import com.jaldavia.user.setting.phone.config.PhoneConfigFragment
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/MGMine/UserAccountUnbinding")
class UserUnbindingSocialAccountActivity : BaseCommonTitleActivity<UserVM>() {

    @Autowired(name = "type")
    @JvmField
    var bindType = 0

    /**
     * Set only by onGetSmsSuc and never cleared, so every later back press asks for confirmation.
     */
    private var smsVerified = false

    private var binding: UserActivityUnbindSocialAccountBinding? = null

    override fun initDataObserver() {
        super.initDataObserver()
        // Any emitted value is treated as success; its content is ignored.
        mViewModel.getUnbindResult().observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onBackPressedSupport() {
        // Once an SMS code was requested, ask before leaving the page
        if (smsVerified) {
            BaseCommonDialog.Builder(this)
                .apply {
                    setTitleVisible(false)
                    setContent(ResUtils.getString(R.string.E2))
                    // Confirming calls finish directly instead of the default back handling.
                    setRightClickListener {
                        finish()
                    }
                }
                .build().show()
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads binding, so the base class must have called getPageView during super.onCreate;
        // otherwise binding!! throws.
        supportFragmentManager?.beginTransaction()?.apply {
            val phoneConfigFragment = PhoneConfigFragment()
            val bundle = Bundle()
            // Uses the same "type" key, so the fragment sees the routed value.
            bundle.putInt("type", bindType)
            phoneConfigFragment.arguments = bundle
            add(binding!!.frameContainer.id, phoneConfigFragment, "PhoneConfigFragment")
            commitAllowingStateLoss()
            show(phoneConfigFragment)
        }
    }

    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
        BellToast.showToast(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSmsSuc(event: UserEvent.OnGetSmsSuccess) {
        smsVerified = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnBindAccountByPhone(event: UserAction.UnBindAccountByPhoneEvent) {
        // Phone and code come from the event; the outcome arrives through getUnbindResult,
        // observed in initDataObserver.
        mViewModel.unbindThirdPartyAccount(bindType, event.phone, event.code, "")
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun setListener() {
        getToolBar()?.setOnLeftImgBtnClickListener { onBackPressed() }
    }

    override fun getPageView(): View? {
        // Kept in a field because onCreate later needs the container id.
        binding = UserActivityUnbindSocialAccountBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun getTitleText(): String {
        return getString(R.string.b3)
    }

}
