/*
 * Receives app-wide events on the main thread and turns them into UI or session work: toasts,
 * dialogs, game views, in-app navigation from banner links, and a full logout. Events reach the
 * @Subscribe handlers only after register has passed this object to CoreUtils.register. Several UI
 * handlers read the current screen from BaseApp.gStack.topActivity and skip their work when it is
 * null or not a FragmentActivity. Kick-outs, room errors, network events and OnLogout all end in
 * the private logout, which tears down room, home, login, gift, stat, socket and config state in a
 * fixed order. Some handlers post events, such as OnLogout or OnShowGameGlobalView, that other
 * handlers here subscribe to.
 */
package com.jaldavia.mobile.event

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.auth.AuthEvent
import com.base.core.auth.OldLoginEvent
import com.base.core.common.CommonEvent
import com.base.core.user.CoreUserEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr
import com.jaldavia.mobile.game.GameWebView
import com.jaldavia.mobile.home.api.IHomeModuleSvr
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.widget.dialog.ShowMoreHintDialog
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.mobile.utils.UIHelper
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.chat.OnKicOut
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.connect.IConnectSvr
import com.jaldavia.service.api.couple.CoupleReceiveInfo
import com.jaldavia.service.api.couple.ICoupleService
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.HomeRoomConstant
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.NetEvent
import com.pelridor.xchat_framework.util.util.JavaUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 全局事件处理
 */
object GlobalEventHandler {

    fun register() {
        CoreUtils.register(this)
    }

    /**
     * 退出房间
     */
    fun exitRoom3() {
        L.m("GlobalEventHandler", "exitRoom 6")
        // Delegates to the room module. logout calls this as part of its teardown, before the home
        // list is reloaded.
        SC.get(IRoomModulesSvr::class.java).exitRoom()
    }

    /**
     * 主页刷新房间数据
     */
    fun refreshHomeRoom() {
        // The home room list is reloaded.
        SC.get(IHomeService::class.java).homeMgr.queryAppIndexShow()
    }

    /**
     * 注销用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountCancellation(accountCancellation: CoreUserEvent.OnAccountCancellation?) {
        L.m("GlobalEventHandler", "onAccountCancellation")
        // The account's token and uid are blanked in memory before OnLogout(6) is posted, so code
        // that runs afterwards sees no logged-in user.
        SC.get(IUserService::class.java).profile.userAccount.token = ""
        SC.get(IUserService::class.java).profile.userAccount.uid = 0L
        Config.d(BaseApp.gContext).j("login_type", 0)
        Config.d(BaseApp.gContext).l("USER_PHONE_NO", "")
        Config.d(BaseApp.gContext).k("MIGO_ID", 0L)
        Config.d(BaseApp.gContext).l("USER_COUNTRY_CODE", "")
        // The toast text comes from a string resource. The logout is posted only after the local
        // account data above has been reset.
        BellToast.showToast(ResUtils.getString(R.string.z4))

        //退出账号
        CoreUtils.send(OldLoginEvent.OnLogout(6))
    }

    /**
     * Every banner tap is forwarded to handleBannerClick, which picks the action from the type and
     * url carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerClicked(click: CommonAction.OnBannerClicked) {
        handleBannerClick(type = click.type, url = click.url, sourceType = click.sourceType)
    }

    /**
     * A message the services post for the user (a refused room entry, a failed request): a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonMessage(message: BellsCommonEvent.CommonMessage) {
        // TextUtils.isEmpty is true for null as well as "", so an empty or missing message shows
        // no toast.
        if (!TextUtils.isEmpty(message.message)) BellToast.showToast(message.message)
    }

    /**
     * 异常退出房间处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onErrorExitRoom(exitRoom: AuthEvent.OnErrorExitRoom) {
        // Shows the server's error text, then runs the same non-user-initiated logout as a
        // kick-out (clickOut = false).
        BellToast.showToast(exitRoom.getErrorMsg())
        L.o("GlobalEventHandler", "onErrorExitRoom has token: %s", !TextUtils.isEmpty(SC.get(IUserService::class.java).getProfile().getUserAccount().token))
        logout(false)
    }

    /**
     * 获取全局游戏链接成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetGameSuccess(homeEvent: HomeEvent.OnGetGameSuccess) {
        // showGameView treats gameName as the address to open and appends gameId to it as the
        // token value.
        val token = homeEvent.gameId
        val url = homeEvent.gameName
        showGameView(token, url)
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalLogout(logout: CommonEvent.OnGlobalLogout) {
        // The cancel-account path resets only token and uid and posts OnLogout(6). It never shows
        // the bind-account prompt.
        if (logout.isCancelAccount) {
            SC.get(IUserService::class.java).getProfile().getUserAccount().token = ""
            SC.get(IUserService::class.java).getProfile().getUserAccount().uid = 0L
            BellToast.showToast(ResUtils.getText(R.string.z4))
            L.m("GlobalEventHandler", "onGlobalLogout 1")
            CoreUtils.send(OldLoginEvent.OnLogout(6))
        } else {
            val userInfo = SC.get(IUserService::class.java).getProfile().getUserInfo()
            val bindResult = SC.get(IUserService::class.java).getProfile().getThreeBindResult()
            // The prompt appears only for an account flagged isNew that has no Google, mobile,
            // email, TikTok, Twitter, Telegram or SnapChat binding. Any one binding skips straight
            // to OnLogout(7).
            if (SC.get(IUserService::class.java).getProfile().getUserAccount().isNew
                && !bindResult.hasGoogle
                && !userInfo.isHasMobile() && !userInfo.isHasEmail()
                && !bindResult.hasTikTok
                && !bindResult.hasTwitter
                && !bindResult.hasTelegram
                && !bindResult.hasSnapChat
            ) {
                // isNew is cleared before the dialog is shown, so a second global logout goes
                // straight to OnLogout(7) instead of prompting again.
                SC.get(IUserService::class.java).getProfile().getUserAccount().isNew = false
                // If no activity is on the stack, the dialog is built on the application context
                // from BaseApp.gContext.
                var context = BaseApp.gStack.topActivity
                val baseDialog = BaseDialog(
                    context
                        ?: BaseApp.gContext,
                    ResUtils.getText(R.string.o), object : BaseDialog.OnDialogClickListener {
                        override fun onCancel() {
                            L.m("GlobalEventHandler", "onGlobalLogout onCancel")
                            // Declining the bind prompt is what logs out, with type 12. Choosing
                            // OK opens the bind-account page and does not log out.
                            CoreUtils.send(OldLoginEvent.OnLogout(12))
                        }

                        override fun onOk() {
                            RouterManager.openPage("/MGSet/BindAccount")
                        }
                    }
                )
                baseDialog.setOkText(ResUtils.getText(R.string.G3))
                baseDialog.setCancelText(ResUtils.getText(R.string.E))
                baseDialog.show()
            } else {
                L.m("GlobalEventHandler", "onGlobalLogout 2")
                CoreUtils.send(OldLoginEvent.OnLogout(7))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeGameShow(gameShow: CommonAction.OnHomeGameShow) {
        // Opens the game through the same GameManager path as banner type 7.
        startGame(gameShow.url)
    }

    /**
     * 踢人处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKicOut(kickout: OnKicOut?) {
        // Shows the kicked-out notice, then tears down the session with clickOut = false.
        BellToast.showToast(ResUtils.getText(R.string.m4))
        L.o("GlobalEventHandler", "onKicout has token: %s", !TextUtils.isEmpty(SC.get(IUserService::class.java).getProfile().getUserAccount().token))
        logout(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: OldLoginEvent.OnLogout) {
        L.o("GlobalEventHandler", "onLogout has token: %s", !TextUtils.isEmpty(SC.get(IUserService::class.java).getProfile().getUserAccount().token))
        // logoutType 1 is treated as a user-initiated logout. It skips the REGISTRATION_TICK step
        // and reaches logout with clickOut = true. Types 6, 7 and 12 posted in this object all
        // take the other branch with clickOut = false.
        if (event.logoutType != 1) {
            Config.d(BaseApp.gContext).l("REGISTRATION_TICK", "")
        }
        logout(event.logoutType == 1)
    }

    /**
     * 显示麦位提示弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMicBand(mic: HomeEvent.OnMicBand) {
        var activity = BaseApp.gStack.topActivity
        // A missing or finishing activity cannot host a dialog, so the event is dropped.
        if (activity == null || activity.isFinishing) {
            return
        }
        // secondMic is passed to the dialog's constructor and firstMic to setRoute. The dialog has
        // a single button and start-aligned message text.
        val baseDialog = BaseDialog(activity, mic.secondMic)
        baseDialog.setRoute(mic.firstMic)
        baseDialog.setSingleButton(true)
        baseDialog.setMessageGravity(Gravity.START)
        baseDialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetEvent(event: NetEvent?) {
        // Any NetEvent, whatever it carries, ends the session with clickOut = false.
        L.o("GlobalEventHandler", "onNetEvent has token: %s", !TextUtils.isEmpty(SC.get(IUserService::class.java).getProfile().getUserAccount().token))
        L.a("GlobalEventHandler", "onNetEvent")
        logout(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelationRemind(event: CommonEvent.OnRelationEvent) {
        val context = BaseApp.gStack.topActivity
        // The dialog needs a FragmentActivity; on any other top screen the reminder is skipped.
        if (context is FragmentActivity) {
            val msg = ResUtils.getString(R.string.I)
            val dialog = ShowMoreHintDialog(context, msg)
            dialog.setDismissCondition {
                // showRelationRule always returns true, so the dismiss condition always passes,
                // and it posts the rule page as an OnShowGameGlobalView event first.
                return@setDismissCondition showRelationRule()
            }
            dialog.show()
        }
    }

    /**
     * 显示全局游戏弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGameGlobalViewEvent(event: CommonAction.OnShowGameGlobalView) {
        val activity = BaseApp.gStack.topActivity
        // The is-check already rules out null; both checks are needed before
        // supportFragmentManager can be read.
        if (activity != null && activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            val bundle = mutableMapOf<String, Any>()
            // The event's type is passed to the fragment under the "height" key and its url under
            // "url", through the router's bundle.
            bundle["height"] = event.type
            bundle["url"] = event.url
            val fragment: Fragment? = RouterManager.resolveFragment("/MGGlobal/GameFragmentDialog", bundle)
            // Routes that resolve to nothing, or to a Fragment that is not a DialogFragment, are
            // ignored silently.
            if (fragment != null && fragment is DialogFragment) {
                fragment.show(fragmentManager, "RoomGameDialogFragment")
            }
        }
    }

    /**
     * 显示邀请CP的弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInviteCpDialogEvent(event: CommonEvent.ShowCpInfoViewEvent) {
        val context = BaseApp.gStack.topActivity
        if (context is FragmentActivity) {
            val fragmentManager = context.supportFragmentManager
            val coupleModuleSvr = SC.get(ICoupleModuleSvr::class.java)
            // Types 0 and 5 open the choose dialog directly, with 4 or 0 as the second argument.
            // Types 1 to 4 first fetch invite info through showCpInviteDialog. Any other type does
            // nothing. For types 0 and 5, getData() must hold a Number, or the cast throws.
            when (event.getType()) {
                0 -> {
                    coupleModuleSvr.showRelationInviteChooseDialog(
                        (event.getData() as Number).toLong(),
                        4,
                        event.getRelationType()
                    )
                }

                1, 2, 3, 4 -> {
                    showCpInviteDialog(event)
                }

                5 -> {
                    coupleModuleSvr.showRelationInviteChooseDialog(
                        (event.getData() as Number).toLong(),
                        0,
                        event.getRelationType()
                    )
                }
            }
        }
    }

    /**
     * Maps a non-accepting relation state to toast text. For example, state 3 gives R.string.G,
     * state 2 R.string.J0, and state 6 R.string.F. States 4, 5 and 7 share R.string.H with every
     * unlisted value.
     */
    private fun relationStateText(relationState: Int): String {
        return when (relationState) {
            3 -> ResUtils.getText(R.string.G)
            2 -> ResUtils.getText(R.string.J0)
            4, 5, 7 -> ResUtils.getText(R.string.H)
            6 -> ResUtils.getText(R.string.F)
            else -> ResUtils.getText(R.string.H)
        }
    }

    /**
     * Does nothing when no activity is on the stack. It is used as the fallback when a banner url
     * cannot be routed.
     */
    private fun gotoHome() {
        val activity = BaseApp.gStack.topActivity
        if (activity != null) {
            SC.get(IHomeModuleSvr::class.java).gotoMain(activity)
        }
    }

    /**
     * clickOut is true only for OnLogout events with logoutType 1. Every other caller here passes
     * false.
     */
    private fun logout(clickOut: Boolean) {
        L.a("GlobalEventHandler", "logout clickOut:$clickOut")
        // 重置绑定手机号提示
        Config.d(BaseApp.gContext).i("bind_phone_tip_show${SC.get(IUserService::class.java)?.getProfile()?.getUserInfo()?.getUid()}", false)
        // Both tip keys embed the uid read from the current profile. For example, uid 1001 gives
        // "bind_phone_tip_show_date1001". If any link in the ?. chain is null, the template
        // inserts "null" instead.
        Config.d(BaseApp.gContext).k("bind_phone_tip_show_date${SC.get(IUserService::class.java)?.getProfile()?.getUserInfo()?.getUid()}", 0L)
        // 清除游戏缓存
        GameWebView.release()
        L.m("GlobalEventHandler", "exitRoom 3")
        // Both flags are set before the room is exited. closeWebView banner clicks check
        // CommonConstant.isEnabled().
        CommonConstant.enabled = false
        CommonConstant.flag = false
        // The room is exited and the home list and a random room are requested before
        // loginCtrl.logout runs. The gift session, stat flush, socket and config, home and common
        // controllers are released afterwards.
        exitRoom3()
        refreshHomeRoom()
        SC.get(IRoomService::class.java).getRoomBasicMgr().requestRandomRoom()
        SC.get(IUserService::class.java).mgr.loginCtrl.logout(clickOut)
        SC.get(IGiftService::class.java).giftSession.clearSession()
        StatHelper.flushEvents()
        SC.get(IConnectSvr::class.java).destroySocket()
        SC.get(IAppSvr::class.java).configCtrl.release()
        SC.get(IHomeService::class.java).homeMgr.release()
        SC.get(IAppSvr::class.java).commonCtrl.release()
    }

    private fun handleBannerClick(type: Int, url: String?, sourceType: String?) {
        L.a("devtag", "onBannerClick type: $type, url: $url, sourceType: $sourceType")
        // A null or empty url ends the click with no action, for every type.
        if (TextUtils.isEmpty(url)) return

        url?.let {
            when (type) {
                // Types 1, 9 and 11 name an in-app action, optionally followed by "?key=value".
                // Any other path is handed to the router as the full url.
                1, 9, 11 -> {
                    // 判读是否带参跳转
                    try {
                        val (path, param) = if (it.contains("?")) {
                            // The path is everything before the first "?", and the param is
                            // everything after the first "=". For example, "openUserInfo?uid=123"
                            // gives path "openUserInfo" and param "123". A url without "?" uses
                            // param "0".
                            it.substring(0, it.indexOf("?")) to it.substring(it.indexOf("=") + 1)
                        } else {
                            it to "0"
                        }

                        // With no activity on the stack, none of these actions run and no fallback
                        // is taken.
                        BaseApp.gStack.topActivity?.let { activity ->
                            when (path) {
                                "openUserInfo" -> SC.get(IUserModuleSvr::class.java).showUserInfo(activity, JavaUtil.b(param))
                                "bindPhone" -> SC.get(IUserModuleSvr::class.java).startBindPhone(activity)
                                "makeFriends",
                                "inviteFriends" -> SC.get(IUserModuleSvr::class.java).startInvite(activity)
                                "openUserInvite" -> SC.get(IUserModuleSvr::class.java).startInvite(activity)
                                "openUserWallet" -> SC.get(IUserModuleSvr::class.java).startMoney(activity)
                                "openMICoinRecord" -> SC.get(IUserModuleSvr::class.java).startMiCoinRecord(activity)
                                "openCharge" -> {
                                    // Posts OnCloseGameView after starting the charge page.
                                    SC.get(IUserModuleSvr::class.java).startCharge(activity)
                                    //退出游戏dialog
                                    L.m("GlobalEventHandler", "OPEN_CHARGE:: OnCloseGameView")
                                    CoreUtils.send(CommonAction.OnCloseGameView())
                                }
                                "FirstCharge" -> SC.get(IUserService::class.java).getChargeMgr().showFirstCharge()
                                "openRankCharm" -> RankingListActivity.start(activity, 1)
                                "openRankWealth" -> RankingListActivity.start(activity, 0)
                                "openRankGift" -> RankingListActivity.start(activity, 2)
                                "MGRoomOpenBox" -> CoreUtils.send(RoomEvent.OnShowWishView())
                                "watchAdvertisement" -> {
                                }
                                "openShop" -> ShopActivity.startWithType(activity, 5)
                                "enterUserRoom" -> CommonConstant.exitRoom(JavaUtil.b(param))
                                "openAppStore" -> activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${BaseApp.getContext().packageName}")
                                    )
                                )
                                "uploadPhoto" -> {
                                    // Passes the logged-in account's uid, read at click time.
                                    UIHelper.openModifyTopBg(activity, SC.get(IUserService::class.java).getProfile().getUserAccount().uid)
                                }
                                "closeWebView" -> {
                                    // The close request is posted only while
                                    // CommonConstant.isEnabled() holds. Otherwise the click does
                                    // nothing.
                                    if (CommonConstant.isEnabled()) {
                                        L.m("GlobalEventHandler", "APP_CLOSE_WEB:: OnCloseGameView")
                                        CoreUtils.send(CommonAction.OnCloseGameView())
                                    }
                                }
                                else -> {
                                    // Unknown paths try the router with the whole url, query
                                    // included, and go to the main screen if routing fails.
                                    if (!RouterManager.routeTo(it)) gotoHome()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any Exception thrown while splitting the url or running an action gets
                        // the same router-then-home fallback as an unknown path.
                        if (!RouterManager.routeTo(it)) gotoHome()
                    }
                }
                // For type 2, the whole url string, not a split path, is what goes to JavaUtil.b.
                2 -> BaseApp.gStack.topActivity?.let { activity -> CommonConstant.exitRoomWithContext(activity, JavaUtil.b(it)) }
                3 -> BaseApp.gStack.topActivity?.let { activity -> CommonWebViewActivity.start(activity, it) }
                // Posts OnShowGameView with a dialog height derived by StringUtils.getDialogHeight
                // from the top activity and the url.
                5 -> BaseApp.gStack.topActivity?.let { activity -> CoreUtils.send(CommonAction.OnShowGameView(it, StringUtils.getDialogHeight(activity, it))) }
                7 -> startGame(it)
                10 -> {
                    // Types 10, 12 and 13 ask for confirmation with the same text. Only OK posts
                    // anything: OnGameCode with 1 for type 10, OnGameCode with 3 for type 12, or
                    // OnHMSdkGameClick with 5 for type 13. Each carries the url.
                    val baseDialog = BaseDialog(
                        BaseApp.gStack.getTopContext(),
                        ResUtils.getText(R.string.b),
                        object : BaseDialog.OnDialogClickListener {
                            override fun onOk() {
                                if (TextUtils.isEmpty(url)) {
                                    L.f("GlobalEventHandler", "GAME gameId=$url")
                                } else {
                                    CoreUtils.send(ConnectEvent.OnGameCode(url, 1))
                                }
                            }

                            override fun onCancel() {}
                        }
                    )
                    baseDialog.show()
                }
                12 -> {
                    val baseDialog12 = BaseDialog(
                        BaseApp.gStack.getTopContext(),
                        ResUtils.getText(R.string.b),
                        object : BaseDialog.OnDialogClickListener {
                            override fun onOk() {
                                if (TextUtils.isEmpty(url)) {
                                    L.f("GlobalEventHandler", "GAME gameId=$url")
                                } else {
                                    CoreUtils.send(ConnectEvent.OnGameCode(url, 3))
                                }
                            }

                            override fun onCancel() {}
                        }
                    )
                    baseDialog12.show()
                }
                13 -> {
                    val baseDialog13 = BaseDialog(
                        BaseApp.gStack.getTopContext(),
                        ResUtils.getText(R.string.b),
                        object : BaseDialog.OnDialogClickListener {
                            override fun onOk() {
                                if (TextUtils.isEmpty(url)) {
                                    L.f("GlobalEventHandler", "GAME gameId=$url")
                                } else {
                                    CoreUtils.send(ConnectEvent.OnHMSdkGameClick(url, 5))
                                }
                            }

                            override fun onCancel() {}
                        }
                    )
                    baseDialog13.show()
                }
                else -> {
                    // Types with no case of their own are treated as route strings, with the main
                    // screen as the fallback.
                    if (!RouterManager.routeTo(it)) gotoHome()
                }
            }
        }
    }

    private fun startGame(url: String) {
        // Both banner type 7 and OnHomeGameShow reach GameManager through this method.
        GameManager.showGame(url)
    }

    private fun showRelationRule(): Boolean {
        val ruleHeight = ResUtils.getDimen(R.dimen.c0)
        // The rule page url always carries windowHeight=560, while the height sent alongside comes
        // from the R.dimen.c0 dimension.
        val url = "${WebUrl.getRelationRule()}?windowHeight=560"
        CoreUtils.send(CommonAction.OnShowGameGlobalView(url, ruleHeight))
        return true
    }

    /**
     * Fetches the invite or relation info asynchronously and hands the result to
     * handleCpReceiveInfo. The fragment manager is captured now and used when the data arrives.
     */
    private fun showCpInviteDialog(event: CommonEvent.ShowCpInfoViewEvent) {
        val context = BaseApp.gStack.topActivity
        if (context is FragmentActivity) {
            val manager = context.supportFragmentManager
            val data = MutableLiveData<CoupleReceiveInfo>()
            data.observeForever { handleCpReceiveInfo(event, manager, it) }
            // CP invites use queryCpInviteInfo. Every other relation type uses
            // getRelationInviteInfo. Both fill the same LiveData.
            if (event.getRelationType() == Constants.RELATION_CP) {
                SC.get(ICoupleService::class.java).queryCpInviteInfo(event.getCpId(), data)
            } else {
                SC.get(ICoupleService::class.java).getRelationInviteInfo(event.getCpId(), data)
            }
        }
    }

    private fun handleCpReceiveInfo(event: CommonEvent.ShowCpInfoViewEvent, fragmentManager: FragmentManager, cpReceiveInfo: CoupleReceiveInfo) {
        // Only relationState 1 opens a dialog. For example, state 3 instead shows the R.string.G
        // toast through relationStateText.
        if (cpReceiveInfo.relationState == 1) {
            when (event.getType()) {
                // Types 3 and 2 open the invite dialog for the id in getData(), with 6 or 1 as the
                // second argument. Types 4 and 1 open the receive dialog for getCpId(), with 6 or
                // 4.
                3 -> {
                    SC.get(ICoupleModuleSvr::class.java).showInviteDialog((event.getData() as Number).toLong(), 6, event.getRelationType(), fragmentManager)
                }

                4 -> {
                    // Type 4 re-reads the top activity when the result arrives, and returns if it
                    // is finishing, rather than using the manager captured at request time.
                    val activity = BaseApp.gStack.topActivity
                    if (activity != null && activity is FragmentActivity) {
                        if (activity.isFinishing) return
                        SC.get(ICoupleModuleSvr::class.java).showReceiveDialog(event.getCpId(), 6, event.getRelationType(), activity.supportFragmentManager)
                    }
                }

                2 -> {
                    SC.get(ICoupleModuleSvr::class.java).showInviteDialog((event.getData() as Number).toLong(), 1, event.getRelationType(), fragmentManager)
                }

                1 -> {
                    SC.get(ICoupleModuleSvr::class.java).showReceiveDialog(event.getCpId(), 4, event.getRelationType(), fragmentManager)
                }
            }
        } else {
            BellToast.showToast(relationStateText(cpReceiveInfo.relationState))
        }
    }

    /**
     * 显示游戏
     */
    private fun showGameView(token: String, url: String?) {
        // A null or empty url shows nothing.
        if (TextUtils.isEmpty(url)) {
            return
        }
        L.c("GlobalEventHandler", "showGameView url: %s", url)
        L.c("GlobalEventHandler", "showGameView has token: %s", !TextUtils.isEmpty(token))
        BaseApp.gStack.topActivity?.let { activity ->
            url?.let {
                // Urls that carry "windowHeight" open as an in-place game dialog sized from the
                // url. All others open a web view activity. Both append "&token=" plus the token,
                // so a url ending in "?id=1" with token "abc" becomes "?id=1&token=abc".
                if (it.contains("windowHeight")) {
                    CoreUtils.send(CommonAction.OnShowGameView("$url&token=$token", StringUtils.getDialogHeight(activity, url)))
                } else {
                    // The top activity is read again here, and the activity captured above is used
                    // if this second read is null.
                    BaseApp.gStack.topActivity?.let { top ->
                        CommonWebViewActivity.startGame(top, "$url&token=$token")
                    } ?: CommonWebViewActivity.startGame(activity, "$url&token=$token")
                }
            }
        }
    }
}
