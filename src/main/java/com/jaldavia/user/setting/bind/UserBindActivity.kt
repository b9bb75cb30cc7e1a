/*
 * Runs the account-binding screen, where the signed-in user links Google, Huawei, TikTok, Twitter,
 * Snapchat and VK accounts, a phone number, an email and a password. A row click reads the shared
 * profile's threeBindResult flags: an unbound provider starts its login, and an already bound one
 * opens the account-management page instead. A login hands back a token or code through a
 * callback, an event-bus event or onActivityResult, and that value goes to a view-model bind call.
 * The view model's LiveData then feeds onBindAccountResult and onAwardInfoChanged, which update
 * the profile flags and the award state before setView redraws every row. bindType must be set
 * before a login starts, because onBindAccountResult reads it to decide which bound flag to set.
 */
package com.jaldavia.user.setting.bind

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseAction1
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.channel.ChannelServiceProvider
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.tiktok.TikTokAuthActivity
import com.jaldavia.mobile.ui.twitter.TwitterAuthActivity
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.widget.dialog.RewardDialog
import com.jaldavia.mobile.utils.GoogleLoginUtils
import com.jaldavia.mobile.utils.SnapLoginUtils
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.bean.BindAccountResult
import com.jaldavia.service.api.user.bean.GoogleTokenId
import com.jaldavia.service.api.user.bean.MobileLack
import com.jaldavia.service.api.user.bean.UserBindAwardInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserActivityBindBinding
import com.jaldavia.user.setting.bind.device.UserDeviceActivity
import com.jaldavia.user.setting.mail.EmailBinderActivity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import kotlin.Pair
import kotlin.Triple

/**
 * Screen registered with ARouter at /MGSet/BindAccount; its view model of type UserVM carries
 * every bind request and reward query.
 */
@Route(path = "/MGSet/BindAccount")
class UserBindActivity : MVVMBaseActivity<UserVM>() {
    /**
     * Inflated in getContentView, so it must not be read before that call.
     */
    private lateinit var mBind: UserActivityBindBinding
    /**
     * Created lazily by showLoadingDialog; dismissDialog does nothing while it is still null.
     */
    private var dialogManager: DialogManager? = null
    /**
     * Filled by onGetUserTypeSuccess; onMobileClick skips the bind-phone-first dialog when it
     * equals 2.
     */
    private var userType = 0
    /**
     * True while the bind reward is offered (enable == 1 and hasBound == 0); it switches every
     * unbound row's label and reward badge in setView.
     */
    private var awardActive = false
    /**
     * Last award info seen; showRewardDialog takes the gold count from here, not from the bind
     * result.
     */
    private var awardInfo: UserBindAwardInfo? = null
    /**
     * Set by openAccountManagement so the next onResume reloads home data after the user comes
     * back from managing a link.
     */
    private var returningFromManagement = false

    /**
     * Provider code of the login in flight (1 Google, 3 Huawei, 6 TikTok, 8 Twitter, 9 Snapchat,
     * 10 VK); onBindAccountResult maps it to a profile flag.
     */
    private var bindType = 1
    /**
     * Shared by the third-party row clicks; each one keys the limiter by its own view id with a
     * 3000 window, so a repeat tap on the same row is dropped.
     */
    private val clickLimiter = LimitClickUtils()

    /**
     * Starts true so the first onResume also calls refreshHomeData; after that, only a return from
     * account management does.
     */
    private var needsRefresh = true

    /**
     * Type 2 is tagged on the login so that onGoogleTokenId can pick out this screen's result,
     * which arrives as a GoogleTokenId event.
     */
    private fun loginGoogle() {
        GoogleLoginUtils.startGoogleLogin(
            this,
            2,
            lifecycleScope
        )
    }

    /**
     * Uses the "huawei" channel manager; when no such manager exists, nothing happens and no
     * message is shown.
     */
    private fun loginHuawei() {
        ChannelServiceProvider.getChannelManager("huawei")?.login(
            this,
            { result -> onHuaweiLoginResult(result) },
            { message, _ -> onHuaweiLoginError(message) }
        )
    }

    /**
     * A String result is the HMS auth code and goes to bindSocialAccountHms behind the loading
     * dialog; a non-null result of any other type is ignored.
     */
    private fun onHuaweiLoginResult(result: Any?) {
        if (result != null) {
            if (result is String) {
                L.debug(TAG, "HMS Core code received")
                showLoadingDialog()
                mViewModel.bindSocialAccountHms(result)
            }
        } else {
            BellToast.showToast(getString(R.string.bind_auth_failed))
            L.error(TAG, "HMS Core onActivityResult authAccount = null")
        }
    }

    /**
     * Closes any loading dialog before showing the channel's error text.
     */
    private fun onHuaweiLoginError(message: String?) {
        dismissDialog()
        BellToast.showToast(message.toString())
    }

    /**
     * Observer of the bind result. It closes the loader, asks again for award info (binding may
     * end the offer), and shows the reward dialog when goldNum is above 0. It then marks the
     * profile flag that matches bindType and redraws. For example, after a TikTok bind, bindType 6
     * sets hasTikTok, so the row then reads already_bound.
     */
    private fun onBindAccountResult(result: BindAccountResult?) {
        dismissDialog()
        mViewModel.queryBindAwardInfo()
        BellToast.showToast(ResUtils.getText(R.string.bind_success))

        val goldNum = result?.goldNum
        if (goldNum != null && goldNum > 0) {
            showRewardDialog()
        }

        // A bindType outside these six codes sets no flag, but the screen is still redrawn.
        when (bindType) {
            3 -> {
                SC.get(IUserService::class.java).profile.threeBindResult.hasHms = true
            }
            1 -> {
                SC.get(IUserService::class.java).profile.threeBindResult.hasGoogle = true
            }
            9 -> {
                SC.get(IUserService::class.java).profile.threeBindResult.hasSnapChat = true
            }
            10 -> {
                SC.get(IUserService::class.java).profile.threeBindResult.hasVk = true
            }
            6 -> {
                SC.get(IUserService::class.java).profile.threeBindResult.hasTikTok = true
            }
            8 -> {
                SC.get(IUserService::class.java).profile.threeBindResult.hasTwitter = true
            }
        }
        setView()
    }

    /**
     * Observer of award info; keeps the new info and works out whether the offer is still active.
     */
    private fun onAwardInfoChanged(info: UserBindAwardInfo?) {
        awardInfo = info
        val active = info != null && info.enable == 1 && info.hasBound == 0
        L.log("showRewardDialog mUserToBindRewardInfo: $awardInfo")

        // Logs a bound-reward metric only when the offer goes from active to inactive and gold is
        // involved. For example, if awardActive was true and new info arrives with enable 1,
        // hasBound 1 and goldNum 50, active becomes false and the event is logged. Null info
        // counts as 0 gold, so it is never logged.
        if (awardActive && !active && (info?.goldNum ?: 0) > 0) {
            EventHelper.logBindBoundReward()
        }
        awardActive = active
        setView()
    }

    /**
     * Reached through the getMobileLack observer after checkMobileLack; it opens the
     * phone-integrity page with the lack data and type 4.
     */
    private fun onMobileLack(lack: MobileLack) {
        RouterManager.openPage("/USER/phone_mobile_integrity") {
            it["obj"] = lack
            it["type"] = 4
        }
    }

    /**
     * Click target of the linked span built in onCreate; it logs the action and opens the
     * account-cancellation web page.
     */
    private fun openAccountCancellation() {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            ID_USER_SHOW,
            JsonParserUtil.toJson(BaseLogAction("195"))
        )
        CommonWebViewActivity.start(
            this,
            WebUrl.getAccountCancellation()
        )
    }

    /**
     * Snapchat row: while unbound it sets bindType 9 and starts the token grant; once bound it
     * opens management with type 9.
     */
    private fun onSnapClick(view: View) {
        if (clickLimiter.isFastClick(view.id, 3000)) return
        L.info(TAG, "click to bind snapchat")
        if (!SC.get(IUserService::class.java).profile.threeBindResult.hasSnapChat) {
            bindType = 9
            startSnapLogin()
        } else {
            openAccountManagement(9)
        }
    }

    /**
     * VK row: the VK login runs through the "rustore" channel with bindType 10; once bound,
     * management opens with type 5.
     */
    private fun onVkClick(view: View) {
        if (clickLimiter.isFastClick(view.id, 3000)) return
        L.info(TAG, "click to bind vk")
        if (!SC.get(IUserService::class.java).profile.threeBindResult.hasVk) {
            bindType = 10
            loginRuStore()
        } else {
            openAccountManagement(5)
        }
    }

    /**
     * Google row: logs the click, then binds with bindType 1 or opens management with type 1.
     */
    private fun onGoogleClick(view: View) {
        if (clickLimiter.isFastClick(view.id, 3000)) return
        L.info(TAG, "click to bind google account")
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            ID_USER_SHOW,
            JsonParserUtil.toJson(BaseLogAction("198"))
        )
        if (!SC.get(IUserService::class.java).profile.threeBindResult.hasGoogle) {
            bindType = 1
            loginGoogle()
        } else {
            openAccountManagement(1)
        }
    }

    /**
     * Huawei row: logs the click and, while unbound, sets bindType 3 and waits for the HMS
     * controller's action to succeed before it starts the Huawei login. Once bound, management
     * opens with type 4.
     */
    private fun onHmsClick(view: View) {
        if (clickLimiter.isFastClick(view.id, 3000)) return
        L.info(TAG, "click to bind hms account")
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            ID_USER_SHOW,
            JsonParserUtil.toJson(BaseLogAction("239"))
        )
        if (!SC.get(IUserService::class.java).profile.threeBindResult.hasHms) {
            bindType = 3
            // When the controller is null, no login starts; a failure from the action is ignored.
            val hmsCtrl = SC.get(IUserService::class.java).getMgr().getHmsCorePayCtrl()
            hmsCtrl?.setAction(object : BaseAction1 {
                override fun onSuccess() {
                    loginHuawei()
                }

                override fun onFail() {}
            })
        } else {
            openAccountManagement(4)
        }
    }

    /**
     * TikTok row: opens TikTokAuthActivity for request code 113, whose result onActivityResult
     * handles; once bound, management opens with type 6.
     */
    private fun onTikTokClick(view: View) {
        if (clickLimiter.isFastClick(view.id, 3000)) return
        L.info(TAG, "click to bind tiktok")
        if (!SC.get(IUserService::class.java).profile.threeBindResult.hasTikTok) {
            bindType = 6
            startActivityForResult(
                Intent(this@UserBindActivity, TikTokAuthActivity::class.java),
                113
            )
        } else {
            openAccountManagement(6)
        }
    }

    /**
     * Twitter row: opens TwitterAuthActivity for request code 114; once bound, management opens
     * with type 8.
     */
    private fun onTwitterClick(view: View) {
        if (clickLimiter.isFastClick(view.id, 3000)) return
        L.info(TAG, "click to bind twitter")
        if (!SC.get(IUserService::class.java).profile.threeBindResult.hasTwitter) {
            bindType = 8
            startActivityForResult(
                Intent(this@UserBindActivity, TwitterAuthActivity::class.java),
                114
            )
        } else {
            openAccountManagement(8)
        }
    }

    /**
     * Phone row opens the bind-phone page with no extras and no click limiting.
     */
    private fun openBindPhone(view: View) {
        RouterManager.openPage("/MGSet/BindPhone")
    }

    /**
     * Logs the action, then opens the email binder in mode 1 when an email is already on the
     * profile and in mode 0 when none is.
     */
    private fun onEmailClick(view: View) {
        SC.get(IAppSvr::class.java).logCtrl.logAction(
            ID_USER_SHOW,
            LOG_BIND_EMAIL
        )
        if (SC.get(IUserService::class.java).profile.userInfo.isHasEmail) {
            EmailBinderActivity.start2(this@UserBindActivity, 1)
        } else {
            EmailBinderActivity.start2(this@UserBindActivity, 0)
        }
    }

    /**
     * Bound to the password row in setListener.
     */
    private fun onMobileClick(view: View) {
        // A user with no Google link, no phone, no email and a userType other than 2 is first
        // asked to bind a phone; OK opens the bind-phone page.
        if (!SC.get(IUserService::class.java).profile.threeBindResult.hasGoogle &&
            !SC.get(IUserService::class.java).profile.userInfo.isHasMobile &&
            !SC.get(IUserService::class.java).profile.userInfo.isHasEmail && userType != 2) {
            BaseDialog(
                this@UserBindActivity,
                getString(R.string.bind_phone_first_tip),
                object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {}

                    override fun onOk() {
                        RouterManager.openPage("/MGSet/BindPhone")
                    }
                }
            ).show()
        } else {
            // With a password set, the view model checks for missing phone data and onMobileLack
            // routes from there; without one, the bind-phone page opens with type 2.
            if (SC.get(IUserService::class.java).profile.userInfo.isHasPwd) {
                mViewModel.checkMobileLack()
            } else {
                RouterManager.openPage("/MGSet/BindPhone") {
                    it["type"] = 2
                }
            }
        }
    }

    /**
     * Logs the action and opens the device list.
     */
    private fun onDeviceClick(view: View) {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            ID_USER_SHOW,
            JsonParserUtil.toJson(BaseLogAction("246"))
        )
        UserDeviceActivity.start(this@UserBindActivity)
    }

    private fun closeActivity() {
        finish()
    }

    public override fun findView() {
        CoreUtils.register(this)
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            ID_USER_SHOW,
            JsonParserUtil.toJson(BaseLogAction("197"))
        )
    }

    fun dismissDialog() {
        dialogManager?.dismiss()
    }

    override fun getContentView(): View {
        mBind = UserActivityBindBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * Reuses one DialogManager for every loading spinner; dismissDialog, onTip and onEmpty close
     * it.
     */
    fun showLoadingDialog() {
        if (dialogManager == null) {
            dialogManager = DialogManager(this@UserBindActivity)
        }
        dialogManager?.showLoading(
            this@UserBindActivity,
            resources.getString(R.string.loading)
        )
    }

    /**
     * Hooks the three view-model streams to their handlers; each observer is tied to this
     * activity's lifecycle.
     */
    public override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.getBindAccountResult().observe(this) { onBindAccountResult(it) }
        mViewModel.getBindAwardInfo().observe(this) { onAwardInfoChanged(it) }
        // The observer assumes a non-null MobileLack.
        mViewModel.getMobileLack().observe(this) { onMobileLack(it!!) }
    }

    /**
     * The HMS controller gets the first chance at every activity result. If it handles the result,
     * onHmsPayResult runs and nothing else does; a null controller counts as not handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val hmsCtrl = SC.get(IUserService::class.java).getMgr().getHmsCorePayCtrl()
        val isPayResultHandled = hmsCtrl?.handleActivityResult(
            requestCode, resultCode, data
        ) { returnCode, errMsg -> onHmsPayResult(returnCode, errMsg) } ?: false
        if (isPayResultHandled) return

        when (requestCode) {
            // TikTok result: binding needs both a non-empty authCode and a non-empty codeVerifier,
            // and the verifier is passed along as well; otherwise the errorMsg extra is shown.
            113 -> {
                val authCode = if (data != null) data.getStringExtra("authCode") else null
                val codeVerifier = if (data != null) data.getStringExtra("codeVerifier") else null
                val errorMsg = if (data != null) data.getStringExtra("errorMsg") else null
                if (!authCode.isNullOrEmpty() && !codeVerifier.isNullOrEmpty()) {
                    bindWithToken(authCode, 6, codeVerifier)
                } else {
                    BellToast.showToast(errorMsg)
                }
            }
            // Twitter result: a non-empty access token binds with type 8; otherwise the error
            // extra is shown, or "auth fail" when that extra is empty.
            114 -> {
                val accessToken = if (data != null) data.getStringExtra("accessToken") else null
                val errorMsg = if (data != null) data.getStringExtra("errorMsg") else null
                if (!accessToken.isNullOrEmpty()) {
                    bindWithToken(accessToken, 8, null)
                } else {
                    val tip = if (errorMsg.isNullOrEmpty()) "auth fail" else errorMsg
                    BellToast.showToast(tip)
                }
            }
        }
    }

    /**
     * Return code 0 retries the Huawei login, 6000 shows the hms_login_unavailable text, and any
     * other code is shown raw, for example "returnCode=7".
     */
    private fun onHmsPayResult(returnCode: Int, errMsg: String?) {
        when (returnCode) {
            0 -> loginHuawei()
            6000 -> BellToast.showToast(getString(R.string.hms_login_unavailable))
            else -> BellToast.showToast("returnCode=$returnCode")
        }
    }

    /**
     * Shows the reward dialog when the phone bind paid gold, then posts true on the LiveDataBus
     * channel named after the event class's simple name, OnBindPhoneSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindPhoneSucceed(event: UserEvent.OnBindPhoneSuccess) {
        val goldNum = event.bindResult?.goldNum
        if (goldNum != null && goldNum > 0) {
            showRewardDialog()
        }

        val liveData = LiveDataBus.with(UserEvent.OnBindPhoneSuccess::class.java.simpleName)
        liveData.postValue(true)
    }

    /**
     * Builds the cancellation text as the prefix followed by the link text. Only the link text
     * gets the link colour, size and the click that calls openAccountCancellation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val resolveText = ResUtils.getString(R.string.account_cancellation)
        val content = ResUtils.getString(R.string.account_cancellation_prefix) + resolveText
        mBind.accountCancellationText.setSpannableContent(
            content,
            false,
            arrayListOf<Pair<String, Triple<Int, Int, () -> Unit>>>().apply {
                add(
                    Pair(
                        resolveText,
                        Triple(
                            first = ResUtils.getColor(R.color.account_cancellation_link),
                            second = ResUtils.getDimen(R.dimen.account_cancellation_text_size),
                            third = { openAccountCancellation() }
                        )
                    )
                )
            }
        )
    }

    /**
     * Unregisters from CoreUtils and releases the Snapchat and Google login helpers when the
     * screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
        releaseLogins()
    }

    private fun releaseLogins() {
        SnapLoginUtils.release()
        GoogleLoginUtils.reset()
    }

    /**
     * An empty API response closes any open loading dialog.
     */
    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        dismissDialog()
    }

    /**
     * Redraws only when the refreshed user info belongs to the user held by the view model; null
     * info is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInfoSuccess(success: UserEvent.OnGetUserInfoSuccess) {
        val info = success.userInfo
        if (info != null && info.uid == mViewModel.userInfo4.uid) {
            setView()
        }
    }

    /**
     * Stores the user type that onMobileClick checks and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserTypeSuccess(event: UserEvent.OnGetUserTypeSucceedEvent) {
        userType = event.userType
        setView()
    }

    /**
     * Handles only events of type 2, the value loginGoogle passes. Success sends the id token to
     * bindWithIdToken; failure shows the event's message, or bind_auth_failed when that message is
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleTokenId(event: GoogleTokenId) {
        if (event.type == 2) {
            if (event.isSuccess) {
                val tokenId = event.tokenId
                bindWithIdToken(tokenId)
            } else {
                val errMsg = event.errMsg
                val errorMessage =
                    if (TextUtils.isEmpty(errMsg)) getString(R.string.bind_auth_failed) else errMsg
                BellToast.showToast(errorMessage)
            }
        }
    }

    /**
     * On every resume it refreshes the user state and award info, so changes made on child pages
     * show up. Home data reloads only on the first resume or after account management, and both
     * flags are cleared at that point.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.refreshUserState()
        mViewModel.queryBindAwardInfo()

        if (returningFromManagement || needsRefresh) {
            returningFromManagement = false
            needsRefresh = false
            mViewModel.refreshHomeData()
        }
    }

    /**
     * Replaces the profile's bind flags with the server's copy and redraws; a null result leaves
     * them unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThreeBindResult(event: HomeEvent.ThreeBindInfo) {
        val bindResult = event.bindResult
        if (bindResult != null) {
            SC.get(IUserService::class.java).profile.setThreeBindResult(bindResult)
            setView()
        }
    }

    /**
     * API tips are shown as a toast, and any loading dialog is closed.
     */
    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        BellToast.showToast(msg)
        dismissDialog()
    }

    /**
     * Each row's click is sent to its handler; the title bar's left button finishes the activity.
     */
    override fun setListener() {
        mBind.titleBar.setOnLeftImgBtnClickListener { closeActivity() }
        mBind.googleItem.setOnClickListener { onGoogleClick(it) }
        mBind.hmsItem.setOnClickListener { onHmsClick(it) }
        mBind.tiktokItem.setOnClickListener { onTikTokClick(it) }
        mBind.twitterItem.setOnClickListener { onTwitterClick(it) }
        mBind.snapItem.setOnClickListener { onSnapClick(it) }
        mBind.vkItem.setOnClickListener { onVkClick(it) }
        mBind.phoneItem.setOnClickListener { openBindPhone(it) }
        mBind.emailItem.setOnClickListener { onEmailClick(it) }
        mBind.passwordItem.setOnClickListener { onMobileClick(it) }
        mBind.deviceItem.setOnClickListener { onDeviceClick(it) }
    }

    /**
     * Redraws every row from the profile flags and the award state. Bound rows show already_bound
     * or the masked phone or email. Unbound rows show the reward text when awardActive is true and
     * go_bind when it is not.
     */
    override fun setView() {
        // For example, with awardActive true and goldNum 50, bind_reward_format is filled with 50
        // (0 when awardInfo is null). Locale.ENGLISH keeps the digits the same in every device
        // language.
        val label = if (awardActive) {
            String.format(
                Locale.ENGLISH,
                ResUtils.getString(R.string.bind_reward_format),
                awardInfo?.goldNum ?: 0
            )
        } else {
            ResUtils.getText(R.string.go_bind)
        }

        val bright = BaseApp.gContext.resources.getColor(R.color.bind_item_text)
        val dimmed = BaseApp.gContext.resources.getColor(R.color.bind_item_text)

        val primaryColor = if (awardActive) bright else dimmed

        if (SC.get(IUserService::class.java).profile.threeBindResult.hasGoogle) {
            mBind.googleIcon.setImageResource(R.drawable.ic_bind_google)
            mBind.googleTitle.setTextColor(bright)
            mBind.googleState.setTextColor(dimmed)
            mBind.googleState.text = ResUtils.getText(R.string.already_bound)
        } else {
            mBind.googleIcon.setImageResource(R.drawable.ic_bind_google)
            mBind.googleTitle.setTextColor(dimmed)
            mBind.googleState.setTextColor(primaryColor)
            mBind.googleState.text = label
        }

        // The Huawei row is made visible only on Huawei channel builds and the VK row only on
        // other builds; setView never hides either row, so otherwise it keeps its layout
        // visibility.
        if (ChannelServiceProvider.isHuawei()) {
            mBind.hmsItem.visibility = View.VISIBLE
            if (SC.get(IUserService::class.java).profile.threeBindResult.hasHms) {
                mBind.hmsTitle.setTextColor(bright)
                mBind.hmsState.setTextColor(dimmed)
                mBind.hmsState.text = ResUtils.getText(R.string.already_bound)
            } else {
                mBind.hmsTitle.setTextColor(dimmed)
                mBind.hmsState.setTextColor(primaryColor)
                mBind.hmsState.text = label
            }
        }

        if (!ChannelServiceProvider.isHuawei()) {
            mBind.vkItem.visibility = View.VISIBLE
            if (SC.get(IUserService::class.java).profile.threeBindResult.hasVk) {
                mBind.vkTitle.setTextColor(bright)
                mBind.vkState.setTextColor(dimmed)
                mBind.vkState.text = ResUtils.getText(R.string.already_bound)
            } else {
                mBind.vkTitle.setTextColor(dimmed)
                mBind.vkState.setTextColor(primaryColor)
                mBind.vkState.text = label
            }
        }

        if (SC.get(IUserService::class.java).profile.threeBindResult.hasTikTok) {
            mBind.tiktokTitle.setTextColor(bright)
            mBind.tiktokState.setTextColor(dimmed)
            mBind.tiktokState.text = ResUtils.getText(R.string.already_bound)
        } else {
            mBind.tiktokTitle.setTextColor(dimmed)
            mBind.tiktokState.setTextColor(primaryColor)
            mBind.tiktokState.text = label
        }

        if (SC.get(IUserService::class.java).profile.threeBindResult.hasTwitter) {
            mBind.twitterTitle.setTextColor(bright)
            mBind.twitterState.setTextColor(dimmed)
            mBind.twitterState.text = ResUtils.getText(R.string.already_bound)
        } else {
            mBind.twitterTitle.setTextColor(dimmed)
            mBind.twitterState.setTextColor(primaryColor)
            mBind.twitterState.text = label
        }

        if (SC.get(IUserService::class.java).profile.threeBindResult.hasSnapChat) {
            mBind.snapTitle.setTextColor(bright)
            mBind.snapState.setTextColor(dimmed)
            mBind.snapState.text = ResUtils.getText(R.string.already_bound)
        } else {
            mBind.snapTitle.setTextColor(dimmed)
            mBind.snapState.setTextColor(primaryColor)
            mBind.snapState.text = label
        }

        // The phone state line shows when the reward is offered or a phone is bound. The bind tip
        // shows only when neither holds. The banner background, icon and text follow hasMobile
        // alone.
        val hasMobile = SC.get(IUserService::class.java).profile.userInfo.isHasMobile
        if (hasMobile) {
            mBind.phoneIcon.setImageResource(R.drawable.ic_bind_phone)
            mBind.phoneTitle.setTextColor(bright)
            mBind.phoneState.text =
                StringUtils.getEncryptPhone(SC.get(IUserService::class.java).profile.userInfo.mobile)
            mBind.phoneState.setTextColor(dimmed)
        } else {
            mBind.phoneIcon.setImageResource(R.drawable.ic_bind_phone)
            mBind.phoneTitle.setTextColor(dimmed)
            mBind.phoneState.text = label
            mBind.phoneState.setTextColor(primaryColor)
        }

        mBind.phoneState.vg(awardActive || hasMobile)
        mBind.phoneReward.vg(awardActive)
        mBind.phoneBindTip.vg(!awardActive && !hasMobile)
        mBind.phoneBanner.setBackgroundResource(
            if (hasMobile) R.drawable.bg_phone_bound else R.drawable.bg_phone_unbound
        )
        mBind.phoneBannerIcon.setImageResource(
            if (hasMobile) R.drawable.ic_phone_bound else R.drawable.ic_phone_unbound
        )
        mBind.phoneBannerText.text = ResUtils.getString(
            if (hasMobile) R.string.phone_bound_banner else R.string.phone_unbound_banner
        )

        // An unbound email always shows go_bind and never the reward label.
        val hasEmail = SC.get(IUserService::class.java).profile.userInfo.isHasEmail
        if (hasEmail) {
            mBind.emailIcon.setImageResource(R.drawable.ic_bind_email)
            mBind.emailTitle.setTextColor(bright)
            mBind.emailState.text =
                StringUtils.getEncryptMail(SC.get(IUserService::class.java).profile.userInfo.mail)
            mBind.emailState.setTextColor(dimmed)
        } else {
            mBind.emailIcon.setImageResource(R.drawable.ic_bind_email)
            mBind.emailTitle.setTextColor(dimmed)
            mBind.emailState.text = ResUtils.getString(R.string.go_bind)
            mBind.emailState.setTextColor(primaryColor)
        }

        // The password row offers change_password when a password exists and set_password when it
        // does not.
        val stateDescription =
            if (SC.get(IUserService::class.java).profile.userInfo.isHasPwd) ResUtils.getText(R.string.change_password)
            else ResUtils.getText(R.string.set_password)
        mBind.passwordState.text = stateDescription

        // Reward badges follow awardActive alone, so they also show on rows that are already
        // bound.
        mBind.googleReward.vg(awardActive)
        mBind.hmsReward.vg(awardActive)
        mBind.tiktokReward.vg(awardActive)
        mBind.twitterReward.vg(awardActive)
        mBind.snapReward.vg(awardActive)
        mBind.vkReward.vg(awardActive)
    }

    /**
     * Does nothing when no award info has arrived yet; the gold shown comes from awardInfo.
     */
    private fun showRewardDialog() {
        awardInfo?.let { RewardDialog(this, it.goldNum).show() }
    }

    /**
     * The callback is set before the grant starts, so the token comes back to onSnapToken.
     */
    private fun startSnapLogin() {
        SnapLoginUtils.callBack = { accessToken, resultCode, errMsg ->
            onSnapToken(accessToken, resultCode, errMsg)
        }
        SnapLoginUtils.startTokenGrant()
    }

    /**
     * An empty token is an error; its message falls back to "auth failed code:" followed by the
     * result code, for example "auth failed code:3".
     */
    private fun onSnapToken(accessToken: String, resultCode: Int, errMsg: String?) {
        if (!TextUtils.isEmpty(accessToken)) {
            bindWithToken(accessToken, 9, null)
        } else {
            val errorMessage = if (errMsg == null || TextUtils.isEmpty(errMsg))
                "auth failed code:$resultCode"
            else errMsg
            BellToast.showToast(errorMessage)
        }
    }

    /**
     * Shared third-party bind for TikTok (6), Twitter (8) and Snapchat (9). A null or empty token
     * stops with bind_auth_failed; otherwise the loader shows and the view model makes the call.
     */
    private fun bindWithToken(token: String?, type: Int, codeVerifier: String?) {
        if (token == null || TextUtils.isEmpty(token)) {
            BellToast.showToast(getString(R.string.bind_auth_failed))
            return
        }
        showLoadingDialog()
        mViewModel.bindThirdAccount(token, type, codeVerifier)
    }

    /**
     * Google bind through bindSocialAccount with type 1; only a null id token is rejected here.
     */
    private fun bindWithIdToken(idToken: String?) {
        if (idToken != null) {
            showLoadingDialog()
            mViewModel.bindSocialAccount(idToken, 1)
        } else {
            BellToast.showToast(getString(R.string.bind_auth_failed))
        }
    }

    /**
     * Sets the return flag before the management page opens, so the following onResume reloads
     * home data.
     */
    private fun openAccountManagement(type: Int) {
        returningFromManagement = true
        RouterManager.openPage("/MGMine/UserAccountManagement") {
            it["type"] = type
        }
    }

    /**
     * The "rustore" channel login; a non-null result goes to bindVkAccount as text without a
     * loading dialog, and a null result shows bind_auth_failed.
     */
    private fun loginRuStore() {
        ChannelServiceProvider.getChannelManager("rustore")?.login(
            this,
            { onRuStoreLogin(it) },
            { message, _ -> onRuStoreError(message) }
        )
    }

    private fun onRuStoreLogin(result: Any?) {
        if (result != null) {
            mViewModel.bindVkAccount(result.toString())
        } else {
            BellToast.showToast(getString(R.string.bind_auth_failed))
        }
    }

    /**
     * A null error message shows no toast.
     */
    private fun onRuStoreError(message: String?) {
        if (message != null) {
            BellToast.showToast(message)
        }
    }

    /**
     * ID_USER_SHOW is the log id for every event on this screen; LOG_BIND_EMAIL goes to logAction
     * for email clicks.
     */
    companion object {
        private const val ID_USER_SHOW = "100005"
        private const val LOG_BIND_EMAIL = 223
        private const val TAG = "UserBindActivity"
    }
}
