/*
 * Lets a user detach one linked social sign-in from their account, with the provider chosen by
 * bindType. setView shows that provider's icon. The confirm dialog from setListener then does one
 * of two things: if the profile already has a mobile number, it asks the view model to check the
 * mobile; otherwise it starts the provider's own sign-in through bindAccountByType. A successful
 * sign-in, whether reported by a callback, an EventBus event or onActivityResult, passes the
 * provider's token or code to mViewModel.unbindThirdPartyAccount along with bindType and two empty
 * strings. The observed unbind result closes the screen, and onDestroy releases the Snap helper
 * and resets the Google helper.
 */
package com.jaldavia.user.setting.bind

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseAction
import com.base.core.BaseAction1
import com.base.core.BaseApp
import com.base.core.channel.ChannelServiceProvider
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.activity.BaseCommonTitleActivity
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.tiktok.TikTokAuthActivity
import com.jaldavia.mobile.ui.twitter.TwitterAuthActivity
import com.jaldavia.mobile.utils.CookieUtils
import com.jaldavia.mobile.utils.GoogleLoginUtils
import com.jaldavia.mobile.utils.SnapLoginUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.GoogleTokenId
import com.jaldavia.user.R
import com.jaldavia.user.UserAction
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserActivityAccountManagementBinding
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened through ARouter at this path. bindType is filled from the "type" route extra by Autowired
 * injection. Its default 0 matches no UnBindingSocialType value, so setView passes 0 to
 * setImageResource and bindAccountByType starts nothing.
 */
@Route(path = "/MGMine/UserAccountManagement")
class UserAccountManagementActivity : BaseCommonTitleActivity<UserVM>() {
    private val logTag = "UserAccountManagementAc"

    /**
     * @see  UnBindingSocialType
     */
    @Autowired(name = "type")
    @JvmField
    var bindType = 0

    /**
     * Set only inside queryFacebookInfo, after Play services pass the check; it stays null for
     * every other provider.
     */
    private var facebookCallbackManager: CallbackManager? = null

    /**
     * Assigned in getPageView; setListener and setView dereference it, so they rely on getPageView
     * having run first.
     */
    private lateinit var mBinding: UserActivityAccountManagementBinding

    override fun onDestroy() {
        super.onDestroy()
        // Runs whichever provider was used, so both helpers are cleared even when neither started
        // a flow.
        releaseLoginUtils()
    }

//============================ 谷歌登录==begin================
    private fun startGoogleLogin() {
        // onGoogleTokenId acts only on events whose type is 3, so this value and that check must
        // stay the same.
        GoogleLoginUtils.startGoogleLogin(this, 3, lifecycleScope)
    }

    private fun releaseLoginUtils() {
        SnapLoginUtils.release() //snap用完immediately释放
        GoogleLoginUtils.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleTokenId(event: GoogleTokenId) {
        if (event.type == 3) {
            when {
                event.isSuccess -> {
                    //用accessToken_google做三方登录
                    bindByGoogleToken(event.tokenId)
                }
                else -> {
                    val errMsg = event.errMsg
                    // An empty error text falls back to a fixed string resource.
                    BellToast.showToast(if (TextUtils.isEmpty(errMsg)) getString(R.string.q1) else errMsg)
                }
            }
        }
    }

    private fun bindByGoogleToken(token: String?) {
        when {
            // A token that StrUtils.isEmpty rejects never reaches the view model. Google's token
            // goes in the fourth argument, the same slot every other provider uses.
            !StrUtils.isEmpty(token) -> mViewModel.unbindThirdPartyAccount(bindType, "", "", token)
            else -> BellToast.showToast(getString(R.string.q1))
        }
    }
//============================ Google登录==end	 ================

//============================ Facebook登录==begin ================

    private fun queryFacebookInfo() {
        // Facebook setup runs only when Play services are available; otherwise the error dialog
        // shows and nothing below runs.
        checkGooglePlayServices {
            // A new CallbackManager is created and registered on each call and stored in the
            // field.
            facebookCallbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(
                facebookCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        showLoading()
                        // A null access token is sent as an empty string rather than skipped.
                        mViewModel.unbindThirdPartyAccount(bindType, "", "", loginResult.accessToken?.token ?: "")//绑定版本需要
                    }

                    override fun onCancel() {
                        val applicationCache = BaseApp.gContext
                        // A cancelled login only clears cookies; no message is shown and nothing
                        // is unbound.
                        CookieUtils.clearCookie(applicationCache)
                    }

                    override fun onError(error: FacebookException) {
                        // authorize fail, exception has AccessToken
                        if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                            // An authorization error still unbinds when a cached token exists. Any
                            // other error clears cookies and shows the fallback toast.
                            showLoading()
                            mViewModel.unbindThirdPartyAccount(
                                bindType, "", "",
                                AccessToken.getCurrentAccessToken()?.token ?: ""
                            )//绑定版本需要
                        } else {
                            val applicationCache = BaseApp.gContext
                            CookieUtils.clearCookie(applicationCache)
                            BellToast.showToast(getString(R.string.q1))
                        }
                        // Logged in both branches, after the unbind or toast.
                        L.g(logTag, "facebookLogin onError: ", error)
                    }
                }
            )
            //==== check session
            val currentAccessToken = AccessToken.getCurrentAccessToken()
            val currentProfile = Profile.getCurrentProfile()
            // The login UI opens when there is no usable session, meaning the token is missing,
            // expired or empty, or there is no current profile. Otherwise the cached token unbinds
            // directly and the callbacks above are not involved.
            if (currentAccessToken == null || currentAccessToken.isExpired || currentProfile == null || TextUtils.isEmpty(
                    currentAccessToken.token
                )
            ) {
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, listOf("public_profile, email"))
            } else {
                showLoading()
                mViewModel.unbindThirdPartyAccount(bindType, "", "", currentAccessToken.token ?: "")//绑定版本需要
            }

        }

    }

    //============================ Facebook登录==end ================

    fun showLoading() {

    }

    fun dismissLoading() {

    }

    override fun shouldRegisterCore(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLuckyCardInfo(event: UserAction.UnBindAccountEvent) {
        // Any UnBindAccountEvent on the bus triggers an unbind for the current bindType with an
        // empty credential.
        mViewModel.unbindThirdPartyAccount(bindType, "", "", "")
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // Any emitted unbind result closes the screen, whatever it contains.
        mViewModel.getUnbindResult().observe(this) {
            dismissLoading()
            finish()
        }

        // When the view model reports a missing mobile, this opens the phone page with type 5 and,
        // when present, the lack value under "obj".
        mViewModel.getMobileLack().observe(this) { lack ->
            RouterManager.openPage("/USER/phone_mobile_integrity") {
                lack?.let { l -> it.put("obj", l) }
                it.put("type", 5)
            }
        }
    }

    //google服务检查
    private fun checkGooglePlayServices(action: BaseAction?) {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        // A non-success status asks Google for a resolution dialog with request code 11, and
        // cancelling that dialog finishes the activity. getErrorDialog can return null; then
        // nothing appears, and action is skipped either way.
        if (result != ConnectionResult.SUCCESS) {
            val dialog =
                googleAPI.getErrorDialog(this, result, 11) { finish() }
            dialog?.show()

        } else {
            action?.call()
        }
    }


    private fun startSnapLogin() {
        // The callback is assigned before startTokenGrant so the grant's outcome has a receiver.
        // An empty token shows msg, or "auth failed code:" plus state when msg is empty.
        SnapLoginUtils.callBack = { accessToken, state, msg ->
            when {
                !TextUtils.isEmpty(accessToken) -> {
                    mViewModel.unbindThirdPartyAccount(bindType, "", "", accessToken)
                }
                else -> {
                    BellToast.showToast(if (msg == null || TextUtils.isEmpty(msg)) "auth failed code:$state" else msg)
                }
            }

        }
        SnapLoginUtils.startTokenGrant()
    }

    private fun startTikTokAuth() {
        // The result comes back through onActivityResult under request code 113, where both
        // authCode and codeVerifier are read.
        startActivityForResult(Intent(this@UserAccountManagementActivity, TikTokAuthActivity::class.java), 113)
    }

    private fun startTwitterAuth() {
        // The result comes back through onActivityResult under request code 114, where accessToken
        // or errorMsg is read.
        startActivityForResult(Intent(this@UserAccountManagementActivity, TwitterAuthActivity::class.java), 114)

    }

    private fun startRuStoreLogin() {
        // getChannelManager may return null; then nothing happens and no message is shown.
        val ruStoreChannelManager = ChannelServiceProvider.getChannelManager("rustore")
        // A non-null data value is sent as its string form; a null value shows the fallback toast.
        ruStoreChannelManager?.login(this, { data ->
            //data - String authCode
            if (data != null) {
                //ruStore登录成功，调用服务器登录登录
                mViewModel.unbindThirdPartyAccount(bindType, "", "", data.toString())
            } else {
                BellToast.showToast(getString(R.string.q1))
            }

        }) { errorMsg, errorCode ->
            if (errorMsg != null) {
                BellToast.showToast(errorMsg)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result closes the screen for request code 100; the TikTok (113) and Twitter (114)
        // sign-ins' results unbind.
        if (requestCode == 100) {//成功 直接关闭
            if (resultCode == RESULT_OK) {
                finish()
            }
        } else if (requestCode == 113) {
            val authCode = data?.getStringExtra("authCode")
            val code_verifier = data?.getStringExtra("codeVerifier")
            val errorMsg = data?.getStringExtra("errorMsg")
            // Both authCode and codeVerifier must be non-empty, and the verifier goes through the
            // named codeVerifier parameter. With no result Intent, all three extras are null, so
            // errorMsg is null too.
            if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(code_verifier)) {
                mViewModel.unbindThirdPartyAccount(bindType, "", "", authCode, codeVerifier = code_verifier)
            } else
                BellToast.showToast(errorMsg)
        } else if (requestCode == 114) {
            val accessToken = data?.getStringExtra("accessToken")
            val errorMsg = data?.getStringExtra("errorMsg")
            if (!TextUtils.isEmpty(accessToken)) {
                mViewModel.unbindThirdPartyAccount(bindType, "", "", accessToken)
            } else {
                // Falls back to "auth fail" when the Twitter screen returned no error text.
                val msg = when {
                    TextUtils.isEmpty(errorMsg) -> "auth fail"
                    else -> errorMsg
                }
                BellToast.showToast(msg)
            }

        }
    }

//============================= HUAWEI Pay HMS ==begin=================

    private fun loginWithHuawei() {
        val huaweiChannelManager = ChannelServiceProvider.getChannelManager("huawei")
        // The success data must be a String; a null value or any other type shows the fallback
        // toast and is logged.
        huaweiChannelManager?.login(this, { data ->
            if (data is String) {
                // the authorization code is a credential and is not written to the log
                L.a(logTag, "HMS Core code received")

                showLoading()
                if (StrUtils.isEmpty(data as String?)) {
                    L.f(logTag, "HMS core authorizationCode is Empty")
                    BellToast.showToast("HMS authorizationCode is Empty")
                } else {
                    mViewModel.unbindThirdPartyAccount(bindType, "", "", data)
                }
            } else {
                BellToast.showToast(getString(R.string.q1))
                L.f(logTag, "HMS Core onActivityResult authAccount = null")
            }
        }) { errorMsg, errorCode ->
            dismissLoading()
            // Only the numeric errorCode is shown; errorMsg is not used.
            val errorCodeString: String = errorCode.toString()
            BellToast.showToast(errorCodeString)
        }
    }
//============================= HUAWEI Pay HMS ==end=================


//============================== onError ==begin=================

    override fun onError(apiCode: Int, msg: String) {
        // Every API error reported to this screen is also shown as a toast with its message.
        super.onError(apiCode, msg)
        dismissLoading()
        BellToast.showToast(msg) //暂时给一个
    }

//============================== onError ==end=================


    override fun getTitleText(): String {
        return ResUtils.getString(R.string.m)
    }

    override fun getPageView(): View? {
        mBinding = UserActivityAccountManagementBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setListener() {
        super.setListener()
        mBinding.nextIv.onSingleClick {
            BaseCommonDialog.Builder(this@UserAccountManagementActivity).apply {
                setTitleVisible(false)
                setContent(getString(R.string.v2))
                setRightClickListener {
                    //检查绑定手机号
                    val profile = SC.get(IUserService::class.java)?.getProfile()
                    val userInfo = profile?.userInfo ?: return@setRightClickListener
                    if (userInfo.isHasMobile){
                        mViewModel.checkMobileLack()
                    } else {
                        bindAccountByType()
                    }
                }
            }.build().show()
        }
    }

    override fun setView() {
        super.setView()
        // Types outside the listed constants set resource 0.
        mBinding.firstImage.setImageResource(when (bindType) {
            UnBindingSocialType.GP -> R.drawable.o
            UnBindingSocialType.FACEBOOK -> R.drawable.n
            UnBindingSocialType.HUAWEI_ID -> R.drawable.r
            UnBindingSocialType.RUSTORE_ID -> R.drawable.L
            UnBindingSocialType.TIKTOK_ID -> R.drawable.J
            UnBindingSocialType.TWITTER_ID -> R.drawable.K
            UnBindingSocialType.SNAP_ID -> R.drawable.G
            else -> 0
        })
    }

    private fun bindAccountByType() {
        when (bindType) {
            UnBindingSocialType.GP -> startGoogleLogin()
            UnBindingSocialType.FACEBOOK -> queryFacebookInfo()
            UnBindingSocialType.HUAWEI_ID -> {
                // Huawei sign-in starts only when the pay controller reports success through the
                // action set here; a null controller starts nothing.
                val hmsCorePayCtrl = SC.get(IUserService::class.java).mgr.getHmsCorePayCtrl()
                hmsCorePayCtrl?.setAction(object : BaseAction1 {
                    override fun onSuccess() {
                        loginWithHuawei()
                    }

                    override fun onFail() {}
                })
            }
            UnBindingSocialType.RUSTORE_ID -> startRuStoreLogin()
            UnBindingSocialType.TIKTOK_ID -> startTikTokAuth()
            UnBindingSocialType.TWITTER_ID -> startTwitterAuth()
            UnBindingSocialType.SNAP_ID -> startSnapLogin()
        }
    }

    /**
     * Values compared against bindType in setView and bindAccountByType, so they must match what
     * the caller passes as "type".
     */
    class UnBindingSocialType {
        companion object {
            const val GP = 1
            const val FACEBOOK = 2
            const val HUAWEI_ID = 4
            const val RUSTORE_ID = 5
            const val TIKTOK_ID = 6
            const val TWITTER_ID = 8
            const val SNAP_ID = 9
        }
    }
}
