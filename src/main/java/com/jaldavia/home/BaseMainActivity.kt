/*
 * Abstract base for the home screen activity: it ties the MainPresenter, a BaseMainViewModel that
 * holds the current tab, EventBus subscriptions and a chain of delayed startup work together.
 * onCreate takes the page from the intent or saved state and feeds it through the view model to
 * applyPageState. It then registers for events and schedules push handling, routers, home data and
 * a 1200 ms background initialisation on mHandler and ExecutorCenter. Presenter callbacks from
 * IMainView become dialogs, permission requests and room entries; a room switch leaves the current
 * room first and enters the new one 80 ms later. Floating banners are shown one at a time, gated
 * by mIsAppScreenShowing and mIsPosterShowing, and the presenter is polled again until a suitable
 * top activity appears. Subclasses supply the tab bar, the tab display, the room status refresh
 * and the floating room view.
 */
package com.jaldavia.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.base.PushIntentBean
import com.base.core.base.PushRoomInfo
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.im.friend.IIMFriendCore
import com.base.core.im.message.IIMMessageCore
import com.base.core.im.message.ImMessageEvent
import com.base.core.medal.bean.Medal
import com.base.core.room.talk.RoomTalkEvent
import com.base.core.user.CoreUserEvent
import com.base.core.utils.BellToast
import com.base.core.utils.DateUtil
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.appraise.HomeAppraiseDialog
import com.jaldavia.home.dialog.AppCodeVerifyDialog
import com.jaldavia.home.dialog.DailyFirstPopDialog
import com.jaldavia.home.dialog.HomeNotificationDialog
import com.jaldavia.home.dialog.HomeRoomRecommendTopDialog
import com.jaldavia.home.dialog.InviteSuccessTipDialog
import com.jaldavia.home.dialog.NotificationStartLiveDialog
import com.jaldavia.home.dialog.exchange.HomeExchangeRewardDialog
import com.jaldavia.home.home.game.HomeGameDialog
import com.jaldavia.home.moment.find.moment.detail.MomentDetailActivity
import com.jaldavia.home.room.back.HomeBackRoomDialog
import com.jaldavia.home.sign.HomeSignInDialog
import com.jaldavia.home.update.AppUpdateDialog
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.app.AppGameGoldenView
import com.jaldavia.mobile.app.AppLuckyView
import com.jaldavia.mobile.app.AppRoomRecommendFloatView
import com.jaldavia.mobile.app.TopFloatScreenView
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.common.dialog.SocketConnectProgressDialog
import com.jaldavia.mobile.gift.api.GiftOptions
import com.jaldavia.mobile.gift.api.IGiftModuleSvr
import com.jaldavia.mobile.reciever.ConnectiveChangedReceiver
import com.jaldavia.mobile.report.BlackListOperateManager
import com.jaldavia.mobile.room.IRoomPage
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.safety.SafetyChecker
import com.jaldavia.mobile.share.CommonShareDialog
import com.jaldavia.mobile.share.ShareOptions
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.mobile.ui.web.BaseWebViewDialogFragment
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.AnimUtil
import com.jaldavia.mobile.utils.ImageLoader
import com.jaldavia.mobile.utils.SessionHelper
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.service.api.app.AppConstant
import com.jaldavia.service.api.app.AppGameGolden
import com.jaldavia.service.api.app.AppVerifyCode
import com.jaldavia.service.api.app.AppVersion
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.NotificationInfo
import com.jaldavia.service.api.app.TopFloatScreenBannerInfo
import com.jaldavia.service.api.app.adjust.AdjustUtil
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.ILogCtrl
import com.jaldavia.service.api.app.log.LogPushAction
import com.jaldavia.service.api.app.momo.EvaluationBean
import com.jaldavia.service.api.gift.bean.GiftLucky
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.AnchorNoticeRoute
import com.jaldavia.service.api.home.bean.ConnectDTO
import com.jaldavia.service.api.home.bean.ConnectData
import com.jaldavia.service.api.home.bean.HomeExchangeReward
import com.jaldavia.service.api.home.bean.HomeSchemeData
import com.jaldavia.service.api.home.bean.RecommendRoomInfo
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LiveFinishInfo
import com.jaldavia.service.api.room.bean.RecommendRoomBanner
import com.jaldavia.service.api.room.bean.RoomExpandInfo
import com.jaldavia.service.api.room.bean.RoomTypeInfo
import com.jaldavia.service.api.room.bean.RoomTypeInfo2
import com.jaldavia.service.api.room.info.RoomEnterInfo
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.service.api.room.session.IRoomSession
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.BindPhoneState
import com.jaldavia.service.api.user.bean.FirstChargeBean
import com.jaldavia.service.api.user.bean.HomeDailyPop
import com.jaldavia.service.api.user.bean.HomeSignData
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.thread.ExecutorCenter
import com.dalvenix.core.thread.WorkRunnable
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.JavaUtil
import com.pelridor.xchat_framework.util.util.TimeUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseMainActivity :
    MVPBaseActivity<IMainView, MainPresenter>(), IMainView, View.OnTouchListener,
    View.OnClickListener, HomePageSwitcher.IHomePageActivity {

    /**
     * Substrings matched against the top activity's localClassName in showScreenViewIfNeeded.
     * Outside the web view activity, a floating banner is shown only when the top activity's class
     * name contains one of these three.
     */
    private val activityNames = arrayOf(
        "MainActivity",
        "RoomActivity",
        "LiveActivity"
    )

    /**
     * Created lazily by requireDialogManager for whatever activity is on top at that moment, and
     * set back to null by dismissDialog. After each dismiss, the next showDialog therefore builds
     * a new manager bound to the then-current top activity.
     */
    private var dialogManager: DialogManager? = null
    /**
     * True while a banner started by showAppScreen is on screen, which keeps a second banner from
     * stacking on it. It is cleared by the animation end callback, by
     * showScreenViewIfNeeded(true), and whenever showAppScreen skips a data type.
     */
    private var mIsAppScreenShowing = false
    /**
     * Mirrors onVisibilityChanged. While a poster is visible, no floating banner is started;
     * hiding the poster triggers a new attempt.
     */
    private var mIsPosterShowing = false
    /**
     * Set by subclasses through runWhenReady. checkRecommendRoom posts it with a 1 s delay, and
     * removeDelayedTask cancels it. checkRecommendRoom dereferences it with !!, so it has to be
     * set before an armed recommendation delay runs out.
     */
    private var pendingTask: Runnable? = null
    /**
     * Sign-in data held while the activity is paused. onResume posts it back into
     * showSignInDialog, and showSignInDialog clears it once it has tried to show it.
     */
    private var pendingSignData: HomeSignData? = null
    private var firstChargeBean: FirstChargeBean? = null
    /**
     * A value of 0 means the recommendation schedule is disarmed; onEnterRoomSuccess sets it to 0.
     * Otherwise it is the moment from which the head delay in delayList is measured. It is reset
     * to now on leaving a room and each time a recommendation fires.
     */
    private var lastRecommendTime: Long = 0
    /**
     * Weak references to the container and view of the last floating banner. removeAppScreenView
     * can detach them through these without the activity keeping the views reachable.
     */
    private var gameRootRef: WeakReference<FrameLayout>? = null
    private var animatedViewRef: WeakReference<View>? = null
    /**
     * Remaining recommendation delays in milliseconds, used front first. Each elapsed delay is
     * removed, so every entry fires at most once.
     */
    private val delayList: MutableList<Int> = ArrayList()
    /**
     * Time of the last onResume. It stays 0 until the first resume, so the 3 minute refresh check
     * in onResume cannot fire on the very first resume.
     */
    private var lastResumeTime: Long = 0
    /**
     * True between onPause and onResume. showSignInDialog defers its dialog while this is set.
     */
    private var paused = false
    private var socketProgressDialog: SocketConnectProgressDialog? = null
    /**
     * Last state passed to showBindTipDialog. It is reused when the "INVITE_BIND_PHONE_SHOW" bus
     * fires, and it is still null if that signal arrives before any bind tip.
     */
    private var bindPhoneState: BindPhoneState? = null
    /**
     * Both are filled by initInnerReview. showReviewDialog does nothing until reviewInfo has come
     * back from a successful request.
     */
    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    /**
     * Open hook called from exitRoomAndCleanup. The base version only dismisses
     * socketProgressDialog when one exists.
     */
    open fun dismissLoadingDialog() {
        socketProgressDialog?.dismiss()
    }

    /**
     * applyPageState calls updateBottomTabs and showTab with currentPage on every page change,
     * including restores and new intents.
     */
    abstract fun updateBottomTabs(position: Int)
    protected abstract fun showTab(position: Int)
    /**
     * Called 500 ms after a message callback, 300 ms after a finish view, on every resume and on
     * leaving a room.
     */
    protected abstract fun updateRoomStatus()

    /**
     * Arms the recommendation schedule: it records the current time and appends 3*60*1000 = 180000
     * ms and 10*60*1000 = 600000 ms to delayList. A second call appends both delays again behind
     * any that are left. The delayed init calls it once.
     */
    protected open fun postRefreshRecommend() {
        lastRecommendTime = System.currentTimeMillis()
        delayList.add(3 * 60 * 1000)
        delayList.add(10 * 60 * 1000)
    }

    /**
     * Runs on every resume and compares the time since lastRecommendTime with the head delay.
     * Example: armed at T and resumed at T+200000: 200000 >= 180000, so pendingTask is posted, the
     * clock is reset and 180000 is dropped. The next recommendation then needs 600000 ms from that
     * reset. Nothing happens when the schedule is disarmed or the list is empty.
     */
    private fun checkRecommendRoom() {
        if (lastRecommendTime > 0 && delayList.size > 0) {
            val time = delayList[0]
            if (System.currentTimeMillis() - lastRecommendTime >= time) {

                //获取房间推荐的时候，如果点击频繁则不用再去调用
                if (clickLimiter.isFastClick("showRecommendView", 10000)) {
                    // A repeat within 10000 ms returns before the clock is reset or the delay is
                    // used up, so the same delay is tried again on the next resume.
                    return
                }
                lastRecommendTime = System.currentTimeMillis()
                mHandler.postDelayed(pendingTask!!, 1000)
                // For a List<Int>, remove with an Int value removes by element, not by index. It
                // takes out the first entry equal to the elapsed delay, which is the head.
                delayList.remove(time)
            }
        }
    }

    protected var lastEventTime: Long = 0

    /** Height of the bottom tab bar; the floating room view stays above it. */
    protected var bottomBarHeight = 0

    /** Offset of the finger from the floating room view's margins while it is dragged. */
    protected var downOffsetX = 0
    protected var downOffsetY = 0

    /** Reports the switch to the message tab (the tab index is the action). */
    protected fun reportMessageTab() {
        SC.get(IAppSvr::class.java).logCtrl.logEvents("100002", JsonParserUtil.toJson(BaseLogAction("3")))
    }

    /**
     * Index of the shown tab. It starts from the "page" extra, is replaced by a saved value only
     * when that value is positive, and then follows the view model observer, onNewIntent and
     * onRestoreInstanceState. onSaveInstanceState stores it under "page".
     */
    private var currentPage = 0

    protected fun currentTab(): Int = currentPage

    protected fun initialTab(): Int = subType
    /**
     * Read from the "subType" extra with a default of 1 in onCreate, and replaced by each non-live
     * onNewIntent. Subclasses read it through initialTab but cannot assign it.
     */
    protected var subType = 0
        private set

    //屏幕宽高
    protected var screenHeight = 0
        private set
    protected var screenWidth = 0
        private set

    protected var savedState = 0
    protected var savedSlot = 0
    protected var savedSubIndex = 0
    /**
     * Holds at most one verification dialog. A new AppVerifyCode event dismisses the old dialog
     * first, and the dialog's dismiss callback sets this back to null.
     */
    private var verifyDialog: AppCodeVerifyDialog? = null
    /**
     * One throttle shared by string key: "showRecommendView" with a 10000 ms window and
     * "showChargeView" with a 1500 ms window.
     */
    private val clickLimiter = LimitClickUtils()
    /**
     * Created in onCreate before any page is applied. Its pageLiveData drives currentPage and
     * applyPageState.
     */
    protected lateinit var viewModel: BaseMainViewModel

    /**
     * Only stores the task; checkRecommendRoom runs it later. Replacing it does not cancel a post
     * of the previous task that is already queued.
     */
    protected fun runWhenReady(task: Runnable?) {
        pendingTask = task
    }

    /**
     * Warms the image cache for animated (webp) medals. For each one it loads picMotionSmall when
     * that is non-empty and picSmall otherwise, as a square of the R.dimen.o size. A null list is
     * skipped.
     */
    private fun preloadMedals() {
        SC.get(IAppSvr::class.java).configCtrl.loadMedals { list ->
            val size = ResUtils.getDimen(R.dimen.o)
            if (list != null) {
                val webpMedals = list.filter { medal: Medal -> medal.isWebp() }
                for (medal in webpMedals) {
                    val context: Context = BaseApp.getContext()
                    ImageLoader.load(
                        context,
                        if (!medal.picMotionSmall.isNullOrEmpty()) medal.picMotionSmall else medal.picSmall,
                        size,
                        size
                    )
                }
            }
        }
    }

    /**
     * Posted 200 ms after onCreate by handlePushDelayed. It handles the launch intent's scheme URI
     * first, then the payload in Constants.pushJson, then Constants.schemeRoute. Only skipType "2"
     * enters a room: the live room when the pushed roomType equals RoomConstants.startLevel, the
     * audio room otherwise.
     */
    private fun handlePushJump() {
        handleSchemeUri(intent.data)
        if (!TextUtils.isEmpty(Constants.pushJson)) {
            val gson = Gson()
            try {
                val pushBean: PushIntentBean =
                    gson.fromJson(Constants.pushJson, PushIntentBean::class.java)
                if (pushBean.skipType == "2") {
                    val pushRoomInfo = gson.fromJson(
                        pushBean.data,
                        PushRoomInfo::class.java
                    )
                    val ticket = RoomTicket()
                    ticket.roomId = pushRoomInfo.roomId
                    ticket.roomUid = pushRoomInfo.roomUid
                    // The ticket's roomType is always startLevel, whatever the pushed room type;
                    // only the choice between live and audio entry follows the payload.
                    ticket.roomType = RoomConstants.startLevel
                    val params = HashMap<String, Any>()
                    params["enter_scene"] = "推送（端内外）"
                    ticket.bundleParams = params
                    if (pushRoomInfo.roomType == RoomConstants.startLevel) {
                        SC.get(IRoomModulesSvr::class.java)
                            .enterLiveRoom(this, ticket)
                    } else {
                        SC.get(IRoomModulesSvr::class.java)
                            .enterAudioRoom(this, ticket)
                    }
                }
            } catch (e: java.lang.Exception) {
                // pushJson is cleared on both failure and success, so a payload is handled at most
                // once even if it cannot be parsed.
                Constants.pushJson = ""
                L.error(tag(), "pushJump：" + e.message)
            }
            Constants.pushJson = ""
        }

        // openRouter clears Constants.schemeRoute only when it was non-empty, so an empty route is
        // left as it is.
        openRouter(Constants.schemeRoute)

    }

    /**
     * Posted 200 ms after onCreate. It handles the intent's banner extras, checks the app version
     * and queries banners with the arguments 9, 0 and false. It then fires the presenter's
     * requests, the room kill check, the bind phone check and the social link query.
     */
    private fun initHomeData() {
        handleIntentExtras()
        checkAppVersion()
        SC.get(IAppSvr::class.java)
            .configCtrl
            .queryBannerInfo(
                9,
                0,
                false
            )
        mPresenter.appIndexShow()
        mPresenter.getUserThirdBindInfo()
        checkRoomKill()
        mPresenter.checkBinPhoneState()
        SC.get(IUserService::class.java)
            .getMgr().queryLinkSocialData()
    }

    private fun checkGiftPackage() {
        mPresenter.checkRegisterGiftPackage()
    }

    private fun queryConfig() {
        mPresenter.queryConfig()
    }

    private fun queryMomentNotice() {
        mPresenter.queryMomentNotice()
    }

    private fun queryRecommendRoom() {
        // Only a user whose per-uid flag "isNewUser<uid>" is true in Config gets a recommend room
        // request; for everyone else nothing is sent.
        if (Config.getInstance(this).getBoolean(
                "isNewUser" + SC.get(IUserService::class.java)
                    .getProfile().userInfo.uid, false
            )
        ) {
            mPresenter.queryRecommendRoom()
        }
    }

    /**
     * 检查房间是否已被关闭
     */
    private fun checkRoomKill() {
        // The room id is stored per uid under "ROOM_KILL_ID<uid>", but the time key
        // "ROOM_KILL_TIME" has no uid.
        val roomId: Long = Config.getInstance(BaseApp.gContext).getLong(
            "ROOM_KILL_ID" + SC.get(IUserService::class.java)
                .getProfile().userInfo.uid, 0L
        )
        if (roomId > 0) {
            // A visible floating room view means a room is already shown, so no return-to-room
            // dialog is offered.
            if (isRoomViewVisible()) {
                return
            }
            val time: Long =
                Config.getInstance(BaseApp.gContext).getLong("ROOM_KILL_TIME", 0L)
            val timeDiff: Long = System.currentTimeMillis() - time
            // The dialog is offered only within 5*60*1000 = 300000 ms of the stored time. Example:
            // a time stored 4 minutes ago shows it, 6 minutes ago does not, and a time of 0 never
            // does.
            if (time > 0 && timeDiff <= 5 * 60 * 1000) {
                val homeBackRoomDialog = HomeBackRoomDialog()
                val bundle = Bundle()
                homeBackRoomDialog.setArguments(bundle)
                homeBackRoomDialog.show(getSupportFragmentManager(), "HomeBackRoomDialog")
            }
        }
    }

    private fun enterRecommendRoom(
        roomId: Long,
        type: Int
    ) {
        // A positive roomId calls openRoom(2, type, roomId, 0, 1). Otherwise openRoom(1, type, 0,
        // <own uid>, 1) is called with the user's own uid.
        if (roomId > 0) {
            SC.get(IHomeService::class.java)
                .getHomeMgr().openRoom(2, type, roomId, 0, 1)
        } else {
            SC.get(IHomeService::class.java)
                .getHomeMgr()
                .openRoom(
                    1,
                    type,
                    0,
                    SC.get(IUserService::class.java)
                        .getProfile().userInfo.uid,
                    1
                )
        }
    }


    /**
     * Entry happens only after RECORD_AUDIO is granted; a denial leaves the user where they are.
     */
    override fun checkAudioPermissionAndEnter(roomId: Long, type: Int) {
        checkPermission(
            arrayListOf(
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            enterRecommendRoom(
                roomId,
                type
            )
        }
    }

    /**
     * The action runs only when every requested permission is granted, so a partial grant does
     * nothing. On a denial marked do-not-ask-again, XXPermissions opens the permission settings
     * page; a plain denial only drops the action.
     */
    private fun checkPermission(
        list: ArrayList<String>,
        action: BaseAction
    ) {
        XXPermissions.with(this).permission(list)
            .request(
                object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: List<String>,
                        allGranted: Boolean
                    ) {
                        if (allGranted) {
                            action.call()
                        }
                    }

                    override fun onDenied(
                        permissions: List<String>,
                        doNotAskAgain: Boolean
                    ) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(
                                this@BaseMainActivity,
                                permissions
                            )
                        }
                    }
                }
            )
    }

    /**
     * Triggered by the "HOME_SHOW_NOTIFICATION" LiveDataBus signal. OnNotificationChange is sent
     * only on a full grant, while AppConstant.updateNoticeState runs after both grant and denial.
     */
    private fun requestNotificationPermission() {
        XXPermissions.with(this).permission(Permission.POST_NOTIFICATIONS)
            .request(
                object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: List<String>,
                        allGranted: Boolean
                    ) {
                        if (allGranted) {
                            CoreUtils.send(CommonAction.OnNotificationChange())
                        }
                        AppConstant.updateNoticeState()
                    }

                    override fun onDenied(
                        permissions: List<String>,
                        doNotAskAgain: Boolean
                    ) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(
                                this@BaseMainActivity,
                                permissions
                            )
                        }
                        AppConstant.updateNoticeState()
                    }
                }
            )
    }

    /**
     * Measures the screen before setupFloatingRoomView, so the subclass already has the pixel
     * sizes when it lays out its view.
     */
    override fun setView() {
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels
        setupFloatingRoomView()
    }

    /**
     * set up page ui
     */
    abstract fun setupFloatingRoomView()

    override fun findView() {}

    /**
     * 初始化延迟任务
     */
    protected fun initDelayedTasks() {
        // Schedules one WorkRunnable 1200 ms ahead on ExecutorCenter. The unread total is the IM
        // core's unread count plus the presenter's message count. The badge update and safety
        // check go through mHandler.post, and the other calls run directly inside the runnable.
        ExecutorCenter.getInstance().schedule(
            object : WorkRunnable() {
                override fun getTag(): String {
                    return "onDelayInit"
                }

                override fun run() {
                    val count: Int =
                        CoreManager.getCore(IIMMessageCore::class.java)
                            .queryUnreadMsg() + mPresenter.getMsgCount()
                    mHandler.post {
                        updateUnreadCount(count)
                        checkSafety()
                    }
                    postRefreshRecommend()
                    enterSquareRoom()
                    queryMomentNotice()
                    queryConfig()
                    initFirebaseAndAdjust()
                    reportPendingPayments()
                    queryRecommendRoom()

                    mPresenter.logEvent(
                        JsonParserUtil.toJson(
                            BaseLogAction("1")
                        )
                    )

                    // Starts the connectivity listener that onDestroy stops.
                    ConnectiveChangedReceiver.getInstance().onStartListening()
                    checkGiftPackage()
                    // The sign data is queried only while the user flag "HomeSignInDialog" is
                    // unset. showSignInDialog sets that flag when it shows a dialog, so later
                    // launches skip the query.
                    if (!CommonConstant.hasUserFlag("HomeSignInDialog")) {
                        mPresenter.querySignData()
                    }
                }
            },
            1200
        )
    }

    /**
     * Asks the presenter to report failed charges, then to request owned purchases, in that order.
     */
    private fun reportPendingPayments() {
        mPresenter.reportChargeFailed()
        mPresenter.ownedPurchasesReq()
    }

    /**
     * Called from onDestroy and from logoutAndLogin. Clearing every callback and message on
     * mHandler first stops delayed room entries, dialogs and banner polls from firing afterwards.
     * The EventBus unregister is guarded by isRegistered, so a second call skips it.
     */
    protected fun exitRoomAndCleanup() {
        mHandler.removeCallbacksAndMessages(null)
        removeDelayedTask()
        SC.get(IChatModuleSvr::class.java)
            .unregisterIMChatListener()
        L.info("avery", "exitRoom 5")
        dismissDialog()
        dismissLoadingDialog()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Cancels only queued posts of pendingTask; other messages on the handler stay in place.
     */
    protected fun removeDelayedTask() {
        val handler: Handler? = mHandler
        if (handler != null) {
            val task = pendingTask
            if (task != null) {
                handler.removeCallbacks(task)
            }
        }
    }

    fun onFirstChargeReady() {}

    /**
     * Both observers are bound to this activity's lifecycle: one requests notification permission
     * and one shows the invite success dialog.
     */
    protected fun init() {
        LiveDataBus.with("HOME_SHOW_NOTIFICATION")
            .observe(
                this
            ) {
                requestNotificationPermission()
            }
        LiveDataBus.with("INVITE_BIND_PHONE_SHOW")
            .observe(
                this
            ) {
                showInviteSuccessDialog()
            }
    }

    /**
     * Login is started before cleanup and finish, so the login screen is launched while this
     * activity is still valid as its context.
     */
    override fun logoutAndLogin(type: Int) {
        SC.get(IUserModuleSvr::class.java).startLogin(
            this, 0, type
        )
        exitRoomAndCleanup()
        finish()
    }

    override fun showGiftDialog(playerId: Long, type: Int) {
        // Nothing happens unless the top activity is a FragmentActivity, because the dialog needs
        // its fragment manager.
        if (BaseApp.gStack.topActivity is FragmentActivity) {
            val options = GiftOptions().apply {
                this.playerId = playerId
                this.type = type
            }
            SC.get(IGiftModuleSvr::class.java).showGiftDialog(
                (BaseApp.gStack.topActivity as FragmentActivity).supportFragmentManager,
                options
            )
        }

    }

    override fun showChargeDialog() {
        // A second call within 1500 ms is dropped. Otherwise a confirmation dialog opens on the
        // top activity, and OK starts the charge flow from this activity.
        if (clickLimiter.isFastClick("showChargeView", 1500)) {
            return
        }
        val baseDialog = BaseDialog(
            BaseApp.gStack.topActivity,
            ResUtils.getText(
                R.string.L
            ), object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {}
                override fun onOk() {
                    SC.get(IUserModuleSvr::class.java).startCharge(
                        this@BaseMainActivity
                    )
                }
            }
        )
        baseDialog.show()
    }

    open fun showReportView(
        uid: Long,
        userName: String,
        userNo: Long,
        reportType: Int
    ) {
        // With no top activity the report view is not requested. Exceptions from sending the event
        // are printed rather than rethrown.
        if (BaseApp.gStack
                .topActivity == null
        ) {
            return
        }
        try {
            CoreUtils.send(
                CoreUserEvent.OnShowReportView(
                    "",
                    reportType, "", userName, userNo, uid
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun showUserPopupMenu(
        uid: Long,
        nick: String,
        erbanNo: Long,
        reportType: Int
    ) {
        try {
            if (BaseApp.gStack.topActivity == null) {
                return
            }
            // Items are added in a fixed order: the optional warning item, then report, then the
            // blacklist toggle; cancel is passed separately. Any exception while building the menu
            // is caught and printed.
            val items: MutableList<ButtonItem> = ArrayList(5)
            val cancelItem = ButtonItem(
                ResUtils.getText(R.string.n)
            ) {}
            val myUid: Long = SC.get(IUserService::class.java)
                .getProfile().userInfo.uid
            val officialAdministratorUidList: List<Long>? =
                SC.get(IRoomService::class.java)
                    .roomSession.roomInfo.officialAdministratorUidList
            // The warning item appears only when the current room's official administrator list
            // contains the user's own uid and reportType is 1; a null or empty list hides it.
            if (!ListUtils.isEmpty(
                    officialAdministratorUidList
                ) &&
                officialAdministratorUidList!!.contains(myUid) &&
                1 == reportType
            ) {
                val warningItem = ButtonItem(
                    ResUtils.getText(R.string.J0)
                ) {
                    CoreUtils.send(CoreUserEvent.OnWarningShow())
                }
                items.add(warningItem)
            }
            val reportItem = ButtonItem(
                ResUtils.getText(R.string.I0)
            ) {
                showReportView(uid, nick, erbanNo, reportType)
            }

            // The label is chosen from the friend core's blacklist state: R.string.j when the uid
            // is not blacklisted, R.string.m when it is.
            val blackItem = ButtonItem(
                ResUtils.getText(
                    if (!CoreManager.getCore(
                            IIMFriendCore::class.java
                        ).isUserInBlackList(uid.toString())
                    )
                        R.string.j
                    else
                        R.string.m

                )
            ) {
                toggleBlackList(uid)
            }
            items.add(reportItem)
            items.add(blackItem)
            val dialog = CommonPopupDialog(
                BaseApp.gStack.topActivity,
                "",
                items,
                cancelItem
            )
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the uid as a string to BlackListOperateManager, whose bus registration happens in
     * onCreate.
     */
    private fun toggleBlackList(uid: Long) {
        BlackListOperateManager.showBlackDialogTop(uid.toString())
    }

    /**
     * The message text is ignored; only a room status refresh is scheduled, 500 ms later.
     */
    override fun onMessageReceived(msg: String) {
        mHandler.postDelayed({ updateRoomStatus() }, 500)
    }

    override fun updateScreenView() {
        // A non-forced attempt, so it does nothing while a banner or poster is showing. The banner
        // chain uses it to poll again.
        showScreenViewIfNeeded(false)
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter()
    }

    override fun checkNotification() {
        // The check runs only on API 33 (TIRAMISU) and above, where posting notifications needs a
        // runtime permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        L.debug("avery", "checkNotification")
        //游客，新用户 不执行
        if (!SC.get(IUserService::class.java).getProfile().userAccount.isNew &&
            !SC.get(IUserService::class.java).getProfile().userAccount.hasNewUser
        ) {
            val info: NotificationInfo? = SC.get(IAppSvr::class.java)
                .configCtrl.getNotificationInfo()
            if (info != null) {
                L.debug("avery", "checkNotification state: " + info.onSwitch)
                // All three must hold: the server switch onSwitch equals 1, notifications are off,
                // and the key "checkNotification" has not been marked today. Marking the day
                // before posting the dialog limits this path to once per day.
                if (info.onSwitch == 1 &&
                    !AppConstant.isNotificationEnabled() &&
                    !AppConstant.isCheckedToday("checkNotification")
                ) {
                    AppConstant.markDateToday("checkNotification")
                    mHandler.postDelayed(
                        {
                            showNotificationPermissionDialog()
                        },
                        500
                    )
                }
            }
            return
        }
        L.debug(
            "avery",
            "checkNotification return"
        )
    }

    /**
     * This has two paths. The first applies while the stored notice count is at most 3 and the
     * start count is at most 1: it shows the dialog and writes the time and count. Otherwise the
     * day gap since the last notice decides. checkNotifyOnStart writes 999 when notifications are
     * enabled, which always sends later calls to the second path.
     */
    open fun showNotificationPermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        val startCount = Config.getInstance(BaseApp.gContext).getInt("APP_START_COUNT", 0)
        val noticeCount = Config.getInstance(BaseApp.gContext).getInt("APP_NOTICE_COUNT", 0)
        var count = 1
        if (noticeCount <= 3 && startCount <= 1) {
            val dialog = HomeNotificationDialog()
            dialog.setArguments(Bundle())
            dialog.show(getSupportFragmentManager(), "HomeNotificationDialog")
            val lastTime = Config.getInstance(BaseApp.gContext).getLong("APP_NOTICE_TIME", 0L)
            if (lastTime > 0) {
                val today: String? = TimeUtils.format(System.currentTimeMillis(), "yyyy-MM-dd")
                val lastDay: String? = TimeUtils.format(lastTime, "yyyy-MM-dd")
                val todayValue: Int? = JavaUtil.toInteger(today!!.substring(0, today.length - 2))
                val lastDayValue: Int? = JavaUtil.toInteger(lastDay!!.substring(0, lastDay.length - 2))
                if (today == lastDay) {
                    if (lastDayValue!! - todayValue!! >= 1) {
                        count = 1 + Config.getInstance(BaseApp.gContext).getInt("APP_NOTICE_COUNT", 0)
                    }
                }
            }
            // The time and count are written whenever the first path shows the dialog, whichever
            // way the count was chosen.
            Config.getInstance(BaseApp.gContext).setLong("APP_NOTICE_TIME", System.currentTimeMillis())
            Config.getInstance(BaseApp.gContext).setInt("APP_NOTICE_COUNT", count)
        } else {
            // Days between the stored notice time and now, as computed by DateUtil.getGapCount. A
            // missing time is read as 0L, the epoch, which gives a large gap.
            val gapCount = DateUtil.getGapCount(
                Date(Config.getInstance(BaseApp.gContext).getLong("APP_NOTICE_TIME", 0L)),
                Date(System.currentTimeMillis())
            )
            val info: NotificationInfo? = SC.get(IAppSvr::class.java).configCtrl.getNotificationInfo()
            if (info != null) {
                // Example: with tipAgainDays 7 and a last notice 10 days ago, 10 > 7, so the count
                // is reset to 0, the dialog shows and the check state becomes false. A 3 day gap
                // only sets the check state to true. A null info changes nothing.
                if (gapCount > info.tipAgainDays) {
                    Config.getInstance(BaseApp.gContext).setInt("APP_NOTICE_COUNT", 0)
                    val dialog = HomeNotificationDialog()
                    dialog.setArguments(Bundle())
                    dialog.show(getSupportFragmentManager(), "HomeNotificationDialog")
                    Config.getInstance(BaseApp.gContext).setLong("APP_NOTICE_TIME", System.currentTimeMillis())
                    Config.getInstance(BaseApp.gContext).setBoolean("APP_NOTICE_CHECK_STATE", false)
                } else {
                    Config.getInstance(BaseApp.gContext).setBoolean("APP_NOTICE_CHECK_STATE", true)
                }
            }
        }
    }

    /**
     * Forcing clears the showing flag first. A banner needs no banner or poster on screen, a top
     * activity and non-null presenter data. In CommonWebViewActivity it shows only when the
     * current URL contains "isShowBanner=1" and not "wobbler". Otherwise the top activity's name
     * must match activityNames, or the attempt is retried after 5000 ms.
     */
    override fun showScreenViewIfNeeded(isForce: Boolean) {
        if (isForce) {
            mIsAppScreenShowing = false
        }
        if (!mIsAppScreenShowing &&
            !mIsPosterShowing &&
            BaseApp.gStack.topActivity != null
        ) {
            val data: Any? = mPresenter.getAppScreenData()
            if (data != null) {
                if (BaseApp.gStack.topActivity is CommonWebViewActivity) {
                    if (WebUrl.mCurrentWebUrl.contains("isShowBanner=1") && !WebUrl.mCurrentWebUrl.contains(
                            "wobbler"
                        )
                    ) {
                        showAppScreen(data)
                        return
                    }
                } else {
                    val localClassName: String = BaseApp.gStack.topActivity!!.localClassName
                    for (name in activityNames) {
                        if (localClassName.contains(name)) {
                            showAppScreen(data)
                            return
                        }
                    }
                }
                mHandler.postDelayed({ updateScreenView() }, 5000)
            }
        }
    }

    /**
     * The view is detached only when both weak references still resolve; its animation is cleared
     * first.
     */
    override fun removeAppScreenView() {
        if (gameRootRef != null && animatedViewRef != null) {
            if (gameRootRef!!.get() != null && animatedViewRef!!.get() != null) {
                animatedViewRef!!.get()!!.clearAnimation()
                val group: ViewGroup = gameRootRef!!.get()!!
                group.removeView(animatedViewRef!!.get())
            }
        }
    }

    /**
     * A null event or a non-positive roomId is ignored. When the user is already inside the target
     * room, the method returns. getCurrentRoomInfo is dereferenced with !!, so the room session
     * must have room info.
     */
    override fun onRandomRoomSuccess(event: RoomEvent.OnGetRandomRoomSucEvent?) {
        if (event != null) {
            val data: RoomTypeInfo2? = event.data
            if (data != null && data.roomId > 0) {
                if (SC.get(IRoomService::class.java)
                        .roomSession
                        .roomEnterInfo
                        .isEnterRoom
                ) {
                    if (SC.get(IRoomService::class.java)
                        .roomSession
                        .roomInfo
                        .roomId == data.roomId
                    ) return
                }
                // The current room is left only when its owner uid is positive and differs from
                // the target's roomUid, so re-entering the same owner's room does not leave it.
                if (getCurrentRoomInfo()!!.uid > 0 && getCurrentRoomInfo()!!.uid != data.roomUid) {
                    L.info("avery", "exitRoom 4")
                    mPresenter.leaveRoom()
                }
                // The entry is posted 80 ms after any leave call, not made in the same step.
                mHandler.postDelayed(
                    { enterRoomByInfo2(data) },
                    80
                )
            }
        }
    }

    override fun showMessageDialog(msg: String, schemeRoute: String?) {
        // Dialogs attach to the top activity, or to this activity when there is none.
        val aty: Activity = if (BaseApp.gStack
                .topActivity != null
        ) BaseApp.gStack.topActivity else this
        // An empty message skips the dialog and goes straight into room creation with preset index
        // 0.
        if (TextUtils.isEmpty(msg)) {
            startRoomModules(0)
        } else {
            val baseDialog = BaseDialog(aty, msg)
            baseDialog.setSingleButton(true)
            baseDialog.setRoute(schemeRoute)
            baseDialog.setMessageGravity(Gravity.START)
            baseDialog.show()
        }
    }

    /**
     * Reads the "type" extra (default 0) and the "url" extra. A missing or empty URL does nothing.
     */
    protected fun handleIntentExtras() {
        val bannerType: Int =
            intent.getIntExtra("type", 0)
        val url: String? = intent.getStringExtra("url")
        if (!TextUtils.isEmpty(url)) {
            val isJump = intent.getBooleanExtra("url_delay_jump", false)
            // When "url_delay_jump" is true, the banner click is sent after 4000 ms; otherwise the
            // same OnBannerClicked event with source "HomeBanner" is sent at once.
            if (isJump) {
                // 延迟4秒跳转
                mHandler.postDelayed({ sendBannerClicked(bannerType, url) }, 4000)
            } else {
                CoreUtils.send(
                    CommonAction.OnBannerClicked(
                        bannerType, url,
                        "HomeBanner"
                    )
                )
            }
        }
    }

    private fun sendBannerClicked(bannerType: Int, url: String?) {
        CoreUtils.send(
            CommonAction.OnBannerClicked(
                bannerType, url,
                "HomeBanner"
            )
        )
    }

    /**
     * Any earlier dialog is dismissed with state loss allowed, so this works even after state is
     * saved. When the top activity is not a FragmentActivity, verifyDialog stays null. The dismiss
     * callback clears the field, so a later event never dismisses a stale dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAppVerifyCodeDialogShow(appVerifyCode: AppVerifyCode) {
        //每次重新弹出就销毁之前的dialog
        verifyDialog?.dismissAllowingStateLoss()
        verifyDialog = null
        val topActivity = BaseApp.gStack.topActivity
        if (topActivity != null &&
            topActivity is FragmentActivity
        ) {
            verifyDialog = AppCodeVerifyDialog.show(
                topActivity.supportFragmentManager, appVerifyCode
            )
            verifyDialog?.run {
                setDismissCallback { verifyDialog = null }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Hiding the poster restarts the banner chain, which was held back while the poster was
        // showing.
        this.mIsPosterShowing = visible
        if (!visible) {
            updateScreenView()
        }
    }

    override fun startRoomWithPermission() {
        // Needs both CAMERA and RECORD_AUDIO before room creation starts with preset index 1;
        // showMessageDialog uses index 0 without any permission check.
        checkPermission(
            arrayListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            startRoomModules(
                1
            )
        }
    }

    private fun startRoomModules(preSetIndex: Int) {
        // This point is reached from permission callbacks and handler posts, which can fire after
        // the activity began finishing, so those cases return without starting anything.
        if (isFinishing || isDestroyed) {
            return
        }
        val roomModulesSvr: IRoomModulesSvr =
            SC.get(IRoomModulesSvr::class.java)
        roomModulesSvr.startCreate(this, preSetIndex)
    }

    /**
     * showFinishView接口回调
     */
    override fun showLiveFinish(info: LiveFinishInfo) {
        // The finish view opens first, and the room status is refreshed 300 ms later through
        // showFinishDelayed.
        SC.get(IRoomModulesSvr::class.java)
            .startFinishView(
                this,
                info
            )
        showFinishDelayed()
    }

    override fun showFinishDelayed() {
        mHandler.postDelayed({ updateRoomStatus() }, 300)
    }

    override fun showBindTipDialog(bindPhoneState: BindPhoneState) {
        // repeatOnLifecycle runs its block every time the lifecycle reaches STARTED, until the
        // scope ends. The AtomicBoolean lets only the first run show the dialog: at once when
        // already started, otherwise after the next start.
        this.bindPhoneState = bindPhoneState
        val currentLifecycle: Lifecycle = lifecycle
        val shown = AtomicBoolean(false)
        currentLifecycle.coroutineScope.launch {
            currentLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (shown.compareAndSet(false, true)) {
                    InviteSuccessTipDialog.show(supportFragmentManager, bindPhoneState)
                }
            }
        }
    }

    override fun showInviteSuccessDialog() {
        // Uses the state kept by showBindTipDialog, which is null if no bind tip has arrived yet.
        InviteSuccessTipDialog.show(supportFragmentManager, bindPhoneState)
    }

    override fun showShareDialog(dynamicId: Long) {
        // Share type 2 with the detail URL for the dynamic id and the copy-link option. The dialog
        // attaches to the top FragmentActivity, or to this activity otherwise.
        val shareOptions = ShareOptions()
        shareOptions.setShareType(
            2
        )
        shareOptions.setShareUrl(
            WebUrl.getShareDetailUrl(dynamicId)
        )
        shareOptions.setShowCopyLink(true)
        val shareDialog: BaseDialogFragment = CommonShareDialog(shareOptions)
        val topActivity = BaseApp.gStack.topActivity
        if (topActivity is FragmentActivity) {
            shareDialog.show(
                topActivity.supportFragmentManager, "CommonShareDialog"
            )
        } else {
            shareDialog.show(supportFragmentManager, "CommonShareDialog")
        }
    }

    override fun checkAppVersion() {
        val appVersion: AppVersion? =
            SC.get(IAppSvr::class.java)
                .configCtrl.getAppVersion()
        if (appVersion != null) {
            // Status 3 shows the update dialog with false, 4 and 5 show it with true, and any
            // other status or a null version shows nothing.
            when (appVersion.status) {
                3 -> {
                    showAppUpdateDialog(false)
                }

                4, 5 -> showAppUpdateDialog(true)
                else -> {}
            }
        }
    }

    private fun checkNotifyOnStart() {
        // Like checkNotification, this applies only on API 33 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        // With notifications already enabled, the count is set to 999, above the limit of 3, so
        // the first-time path in showNotificationPermissionDialog never runs again. Otherwise
        // checkNotification runs only once the stored start count is above 1. Example: on a first
        // launch with start count 1, nothing happens here.
        if (AppConstant.isNotificationEnabled()) {
            // 已有通知权限，不再提示
            Config.getInstance(BaseApp.gContext).setInt("APP_NOTICE_COUNT", 999)
        } else if (Config.getInstance(BaseApp.gContext).getInt("APP_START_COUNT", 0) > 1) {
            checkNotification()
        }
    }

    protected fun handleOpenAppRouter(router: String? = Constants.openAppRouter) {
        // The default argument is read from Constants.openAppRouter at call time. The value is
        // cleared even when empty, so each router opens once.
        if (router?.isNotEmpty() == true) {
            RouterManager.routeTo(router)
        }
        Constants.openAppRouter = ""
    }

    override fun showRecommendRoomBannerDialog(recommendRoomBanner: RecommendRoomBanner?) {
        // The same first-STARTED pattern as showBindTipDialog. The flag is claimed before the null
        // check, so a null banner uses up the single chance without showing anything.
        val currentLifecycle: Lifecycle = lifecycle
        val shown = AtomicBoolean(false)
        currentLifecycle.coroutineScope.launch {
            currentLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (shown.compareAndSet(false, true) && recommendRoomBanner != null) {
                    HomeRoomRecommendTopDialog.newInstance(supportFragmentManager, recommendRoomBanner)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page defaults to 0 and subType to 1 when the extras are missing.
        intent?.let { currentPage = it.getIntExtra("page", 0) }
        intent?.let { subType = it.getIntExtra("subType", 1) }
        if (savedInstanceState != null) {
            val savedPage = savedInstanceState.getInt("page", 0)
            // A saved page replaces the intent's page only when positive, so a saved 0 never
            // overrides a page from the intent.
            if (savedPage > 0) {
                currentPage = savedPage
            }
        }
        // The observer applies every page the view model emits. selectPage then hands it the
        // starting page, so tab switches made elsewhere also pass through applyPageState.
        viewModel = ViewModelProvider(this).get(BaseMainViewModel::class.java)
        viewModel.pageLiveData.observe(this) { value ->
            currentPage = value
            applyPageState()
        }
        viewModel.selectPage(currentPage)
        init()
        initDelayedTasks()
        // Registration is guarded, and the blacklist bus is registered only together with the
        // first EventBus registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            BlackListOperateManager.registerBus()
        }
        setListener()
        handlePushDelayed()
        handleOpenAppRouter()
        // Push handling and home data are both posted 200 ms ahead, while the open-app router runs
        // at once; the 1200 ms background initialisation was scheduled just above.
        mHandler.postDelayed({ initHomeData() }, 200)
        checkNotifyOnStart()
        preloadMedals()
        mPresenter.loadDailyFirstPop()
        mPresenter.loadRecommendRoomBanner()
    }

    override fun onDestroy() {
        // Cleanup runs after super.onDestroy. Stopping the connectivity listener matches the start
        // in the delayed init.
        super.onDestroy()
        exitRoomAndCleanup()
        ConnectiveChangedReceiver.getInstance().onStopListening()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the page that onCreate and onRestoreInstanceState read back.
        outState.putInt("page", currentPage)
    }

    /**
     * Acts only on a URI that has a "json" query parameter parsed as HomeSchemeData with a
     * non-empty action. Unknown actions are ignored. Example: action "dynamic" with commentId 42
     * opens MomentDetailActivity with dynamicID 42.
     */
    protected fun handleSchemeUri(data: Uri?) {
        L.debug(
            javaClass.simpleName,
            "getScheme data: $data"
        )
        if (data == null) {
            return
        }
        val json: String? = data.getQueryParameter("json")
        if (TextUtils.isEmpty(json)) {
            return
        }
        val schemeData: HomeSchemeData =
            JsonParserUtil.fromJson(
                json,
                HomeSchemeData::class.java
            )
        if (TextUtils.isEmpty(schemeData.getAction())) {
            return
        }
        when (schemeData.getAction()) {
            "userInfo" -> {
                val uid: Long = schemeData.getUid()
                if (uid > 0) {
                    SC.get(IUserModuleSvr::class.java).showUserInfo(
                        this@BaseMainActivity, uid
                    )
                }
            }

            "room" -> {
                // For "room", the uid field is read as the room id and passed to
                // CommonConstant.exitRoomWithContext.
                val roomId: Long = schemeData.getUid()
                if (roomId > 0) {
                    CommonConstant.exitRoomWithContext(
                        this@BaseMainActivity, roomId
                    )
                }
            }

            "dynamic" -> {
                val momentId: Long = schemeData.commentId
                if (momentId > 0) {
                    val intent = Intent(
                        this@BaseMainActivity,
                        MomentDetailActivity::class.java
                    )
                    intent.putExtra("dynamicID", momentId)
                    startActivity(intent)
                }
            }

            else -> {}
        }
    }

    override fun showRoomTypeView2(info: RoomTypeInfo2?) {
        // Any progress dialog is dismissed before the outcome is handled.
        dismissDialog()
        if (info != null) {
            if (info.roomId > 0) {
                // Returns only when the user is in that very room and it is not minimised; a
                // minimised room with the same id is entered again.
                if (SC.get(IRoomService::class.java)
                        .roomSession.roomEnterInfo.isEnterRoom &&
                    !SC.get(IRoomService::class.java)
                        .roomSession.roomEnterInfo.isRoomMini &&
                    SC.get(
                        IRoomService::class.java
                    ).roomSession.roomInfo.roomId
                    == info.roomId
                ) {
                    return
                }
                // The current room is left only when its owner uid is positive and differs from
                // the target's, and the entry follows 80 ms later.
                if (getCurrentRoomInfo()!!.uid > 0 &&
                    getCurrentRoomInfo()!!.uid != info.roomUid
                ) {
                    L.info("avery", "exitRoom 4")
                    mPresenter.leaveRoom()
                }
                mHandler.postDelayed(
                    { enterRoomByInfo2(info) },
                    80
                )
            } else {
                // A non-positive roomId opens the room owner's profile instead of a room.
                SC.get(IUserModuleSvr::class.java).showUserInfo(
                    this, info.roomUid
                )
            }
        } else {
            // A null info is reported through logCtrl and the user sees a toast.
            SC.get(IAppSvr::class.java).logCtrl.reportError(
                "errorMsg:info is null",
                "class:BaseMainActivity,fun:showRoomTypeView2 num:694"
            )
            BellToast.showToast(ResUtils.getText(R.string.Q0))
        }
    }

    private fun openRouter(router: String?) {
        // The route is cleared only after routing, and only when it was non-empty.
        if (!TextUtils.isEmpty(router)) {
            RouterManager.routeTo(router!!)
            Constants.schemeRoute = ""
        }
    }

    /**
     * google应用内评分
     */
    private fun initInnerReview() {
        // Requests the ReviewInfo ahead of time so showReviewDialog can start the flow at once.
        // Only a successful result is stored; a failure is logged and reviewInfo stays null.
        reviewManager = ReviewManagerFactory.create(this)
        val request: Task<ReviewInfo>? =
            reviewManager?.requestReviewFlow()
        request?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            } else {
                L.error(tag(), "initInnerReview exception: " + task.exception)
            }
        }
    }

    override fun showReviewDialog() {
        // No-op until initInnerReview has stored a ReviewInfo. The completion result is only
        // logged.
        val info = reviewInfo
        if (info != null) {
            val flow: Task<Void>? =
                reviewManager?.launchReviewFlow(this@BaseMainActivity, info)
            flow?.addOnCompleteListener { task ->
                L.info("avery", "showReviewDialog isSuccessful: " + task.isSuccessful)
            }
        }
    }


    override fun showDialog() {
        requireDialogManager().showProgressDialog(this@BaseMainActivity)
    }

    override fun dismissDialog() {
        // Dropping the manager after dismissing means the next showDialog binds a new one to the
        // current top activity.
        if (dialogManager != null) {
            dialogManager!!.dismissDialog()
            dialogManager = null
        }
    }

    private fun requireDialogManager(): DialogManager {
        if (dialogManager == null) {
            dialogManager = DialogManager(BaseApp.gStack.topActivity)
        }
        return dialogManager!!
    }

    override fun showRecommendRoomDialog(roomInfo: RecommendRoomInfo) {
        // Logs event "100002" with action "13" before opening the dialog; reportMessageTab sends
        // the same event id with action "3".
        val logCtrl: ILogCtrl = SC.get(IAppSvr::class.java).logCtrl
        logCtrl.logEvents(
            "100002",
            JsonParserUtil.toJson(
                BaseLogAction("13")
            )
        )
        RecommendRoomDialog(this, roomInfo).show()
    }

    override fun showExchangeRewardDialog(homeExchangeReward: HomeExchangeReward) {
        val dialog = HomeExchangeRewardDialog()
        val bundle = Bundle()
        // The reward is passed as a Serializable under the key "HomeExchangeReward".
        bundle.putSerializable("HomeExchangeReward", homeExchangeReward)
        dialog.setArguments(bundle)
        dialog.show(
            getSupportFragmentManager(), "HomeExchangeRewardDialog"
        )
    }

    /**
     * The return type is nullable, and every caller here dereferences the result with !!.
     */
    protected fun getCurrentRoomInfo(): RoomInfo? {
        return SC.get(IRoomService::class.java)
            .roomSession
            .roomInfo
    }

    override fun showRoomTypeView(info: RoomTypeInfo?) {
        dismissDialog()
        if (info != null) {
            // When the current room is a video room owned by the user, a confirmation dialog comes
            // first, and confirming runs leaveRoomAndEnter.
            if (SC.get(IRoomService::class.java)
                    .roomSession.roomInfo.isVideoRoom
            ) {
                val uid: Long = SC.get(IRoomService::class.java).roomSession.roomInfo.uid
                val myUid: Long = SC.get(IUserService::class.java).getProfile().userInfo.uid
                if (uid > 0 && uid == myUid) {
                    SC.get(IRoomModulesSvr::class.java)
                        .showEnterRoomTipDialog(
                            BaseApp.gStack.topActivity, info.roomId
                        ) { leaveRoomAndEnter(info) }
                    return
                }
            }
            // Unlike showRoomTypeView2, there is no check for a positive uid: any owner uid
            // different from the target's leads to leaving the current room.
            if (getCurrentRoomInfo()!!.uid != info.uid) {
                L.info("avery", "exitRoom 3")
                mPresenter.leaveRoom()
            }
            mHandler.postDelayed(
                { enterLiveRoomByInfo(info) },
                80
            )
        } else {
            SC.get(IAppSvr::class.java).logCtrl.reportError(
                "errorMsg:info is null",
                "class:BaseMainActivity,fun:showRoomTypeView num:667"
            )
            BellToast.showToast(ResUtils.getText(R.string.Q0))
        }
    }

    /**
     * Same leave-then-enter sequence as the end of showRoomTypeView, used as the confirmation
     * action.
     */
    private fun leaveRoomAndEnter(info: RoomTypeInfo) {
        val currentRoom = getCurrentRoomInfo()!!
        if (currentRoom.uid != info.uid) {
            L.info("avery", "exitRoom 3")
            mPresenter.leaveRoom()
        }
        mHandler.postDelayed(
            { enterLiveRoomByInfo(info) }, 80
        )
    }

    /**
     * Runs on every resume. It requires evaluation on, an app version whose status is not 2, a
     * positive configId, CommonConstant.enabled, and a key that is set neither in Config nor as a
     * user flag. Example: uid 123 and configId 4 give the key "123_evaluation_4".
     */
    override fun showAppraiseIfNeeded() {
        val evaluationBean: EvaluationBean? =
            SC.get(IAppSvr::class.java)
                .configCtrl.getEvaluation()
        L.info(tag(), "showAppraiseDialog version: $evaluationBean")
        if (evaluationBean != null && evaluationBean.evaluation) {
            val appVersion: AppVersion? =
                SC.get(IAppSvr::class.java)
                    .configCtrl.getAppVersion()
            if (appVersion != null && appVersion.status != 2 && evaluationBean.configId > 0) {
                val key: String =
                    SC.get(IUserService::class.java)
                        .getProfile().userInfo.uid.toString() + "_evaluation_" + evaluationBean.configId
                val state: Boolean =
                    Config.getInstance(BaseApp.gContext).getBoolean(key, false)
                L.info(tag(), "showAppraiseDialog key: $key, state: $state")
                if (CommonConstant.enabled && !state && !CommonConstant.hasUserFlag(key)) {
                    // The key is written before the delayed show, so each uid and config pair gets
                    // the appraise dialog at most once, even if the activity resumes again within
                    // 300 ms.
                    Config.getInstance(BaseApp.gContext).setBoolean(key, true)
                    mHandler.postDelayed(
                        {
                            val appraiseDialog = HomeAppraiseDialog()
                            val bundle = Bundle()
                            bundle.putInt("configId", evaluationBean.configId)
                            appraiseDialog.setArguments(bundle)
                            appraiseDialog.show(
                                supportFragmentManager, "HomeAppraiseDialog"
                            )
                            // The review info is prefetched only after the appraise dialog is
                            // shown.
                            initInnerReview()
                        },
                        300
                    )
                }
            }
        }
    }

    override fun createAudioRoom(roomId: Long) {
        // Ticket with source type 10000241 and the room creation scene label; no permission is
        // checked on this path.
        val ticket = RoomTicket()
        ticket.roomId = roomId
        ticket.sourceType = 10000241L
        val params = HashMap<String, Any>()
        params["enter_scene"] = "创建房间"
        ticket.bundleParams = params
        SC.get(IRoomModulesSvr::class.java)
            .enterAudioRoom(this, ticket)
    }

    override fun enterRoomWithCamera(roomId: Long, uid: Long, type: Int) {
        // A maxLevel type creates an audio room without a permission request. Every other type
        // needs CAMERA and RECORD_AUDIO before the live room is created.
        if (type == RoomConstants.maxLevel) {
            createAudioRoom(roomId)
        } else {
            checkPermission(
                arrayListOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                createRoom(
                    roomId,
                    uid
                )
            }
        }
    }

    private fun createRoom(roomId: Long, uid: Long) {
        // The live room ticket carries type 0, the owner uid and the room creation scene label.
        val ticket = RoomTicket()
        ticket.roomId = roomId
        ticket.type = 0
        ticket.roomUid = uid
        val params = HashMap<String, Any>()
        params["enter_scene"] = "创建房间"
        ticket.bundleParams = params
        SC.get(IRoomModulesSvr::class.java)
            .enterLiveRoom(this, ticket)
    }

    private fun enterSquareRoom() {
        mPresenter.enterSquareRoom()
    }

    protected fun handlePushDelayed() {
        // Delayed by 200 ms after onCreate, the same delay as initHomeData.
        mHandler.postDelayed({ handlePushJump() }, 200)
    }

    private fun initFirebaseAndAdjust() {
        // Logs "app_open" to the firebase collector and tracks the Adjust token event, once per
        // delayed init.
        SC.get(IAppSvr::class.java).firebaseCollector.logEvent("app_open")
        AdjustUtil.trackTokenEvent("ADJUST_EVENT_TOKEN")
    }

    override fun showUserInfoDelayed(uid: Long) {
        // Starts a SessionHelper session for the uid on the top activity 150 ms later; the top
        // activity is read when the post runs, not when it is scheduled.
        mHandler.postDelayed({ SessionHelper.startSession(BaseApp.gStack.topActivity, uid.toString()) }, 150)
    }

    override fun showDailyFirstPop(popInfo: HomeDailyPop?) {
        // A null pop is ignored. The dialog attaches to the top FragmentActivity, or to this
        // activity otherwise.
        popInfo?.let {
            DailyFirstPopDialog.show(
                if (BaseApp.gStack.topActivity is FragmentActivity) {
                    (BaseApp.gStack.topActivity as FragmentActivity).supportFragmentManager
                } else {
                    supportFragmentManager
                },
                popInfo
            )

        }

    }

    override fun showGameDialog(url: String) {
        val bundle: Bundle = Bundle().apply {
            putString("url", url)
        }
        // The URL travels in the fragment arguments under "url", and the dialog is shown on the
        // top FragmentActivity when there is one.
        val dialog: HomeGameDialog = HomeGameDialog().apply {
            arguments = bundle
        }
        if (BaseApp.gStack.topActivity is FragmentActivity) {
            dialog.show(
                (BaseApp.gStack.topActivity as FragmentActivity).supportFragmentManager,
                "HomeGameDialog"
            )
        } else {
            dialog.show(supportFragmentManager, "HomeGameDialog")
        }
    }

    override fun showWebViewDialog(bundle: Bundle) {
        val fragment = BaseWebViewDialogFragment()
        // The height comes from StringUtils.getDialogHeight for the bundle's URL, and only a
        // positive result is applied.
        val height = StringUtils.getDialogHeight(this, bundle.getString("url"))
        if (height > 0) {
            fragment.setHeight(height)
        }
        fragment.setArguments(bundle)
        val topActivity = BaseApp.gStack.topActivity
        if (topActivity is FragmentActivity) {
            fragment.show(topActivity.supportFragmentManager, "BaseWebViewDialogFragment")
        } else {
            fragment.show(supportFragmentManager, "BaseWebViewDialogFragment")
        }
    }

    override fun showFirstCharge(bean: FirstChargeBean) {
        firstChargeBean = bean
        // Stores the bean, then calls the onFirstChargeReady hook.
        onFirstChargeReady()
    }

    override fun showTipDialog(msg: String?) {
        // An empty or null message shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        BaseDialog(BaseApp.gStack.topActivity, msg).show()
    }

    override fun showSignInDialog(data: HomeSignData?) {
        // The data is stored first. When paused, the method returns and onResume passes it back
        // in.
        pendingSignData = data
        if (paused) {
            return
        }
        if (data != null) {
            // The flag is set before the dialog is shown, which stops later delayed inits from
            // querying sign data again. A null data only clears the pending value.
            CommonConstant.setUserFlag("HomeSignInDialog")
            val dialog = HomeSignInDialog()
            val bundle = Bundle()
            bundle.putSerializable("HomeSignInDialog", data)
            dialog.setArguments(bundle)
            dialog.show(getSupportFragmentManager(), "HomeSignInDialog")
        }
        pendingSignData = null
    }

    override fun showStartLiveNotification(data: ConnectDTO<ConnectData<AnchorNoticeRoute>>) {
        // Nothing is shown when there is no top activity.
        if (BaseApp.gStack.topActivity != null) {
            NotificationStartLiveDialog(BaseApp.gStack.topActivity!!, data).show()
        }
    }

    private fun showAppScreen(data: Any?) {
        // The flag is set before the type check. Each skipped or unknown type clears it again and
        // tries the next poll at once. GiftLucky uses duration 2 and the default margin.
        // RecommendRoomBanner uses duration 5, a 35 dp margin, full width, and the content root
        // even inside a room.
        mIsAppScreenShowing = true
        if (data is GiftLucky) {
            val view = AppLuckyView(BaseApp.gStack.topActivity)
            view.updateView(data)
            showAppScreenView(view, 2, 0f, false, false)
        } else if (data is AppGameGolden) {
            // Inside a room activity, a game banner is skipped when the room says game notices are
            // off.
            if (isInRoomActivity() && !isGameNoticeShown()) {
                mIsAppScreenShowing = false
                updateScreenView()
                return
            }
            val view = AppGameGoldenView(BaseApp.gStack.topActivity)
            view.updateView(data)
            showAppScreenView(view, data.duration, 0f, false, false)
        } else if (data is TopFloatScreenBannerInfo) {
            // Only game-type top banners are subject to the room's game notice setting; other top
            // banners always show, placed at their bannerY margin.
            if (data.isGameType &&
                isInRoomActivity() && !isGameNoticeShown()
            ) {
                mIsAppScreenShowing = false
                updateScreenView()
                return
            }
            val view = TopFloatScreenView(BaseApp.gStack.topActivity)
            view.bindData(data)
            val bannerY: Float = data.bannerY
            showAppScreenView(
                view,
                data.duration,
                bannerY,
                false,
                false
            )
        } else if (data is RecommendRoomBanner) {
            val view = AppRoomRecommendFloatView(BaseApp.gStack.topActivity)
            view.updateView(data)
            showAppScreenView(
                view,
                5,
                35f,
                true,
                true
            )
        } else {
            mIsAppScreenShowing = false
            updateScreenView()
        }
    }

    private fun showAppScreenView(
        view: View,
        duration: Int,
        topMargin: Float = 0f,
        mathWidth: Boolean = false,
        isRootViewInRoom: Boolean = false
    ) {
        // In a room activity the room module's game root view is used unless isRootViewInRoom asks
        // for the content root. When no game root view is available, the top activity's
        // android.R.id.content is used. Outside rooms the content root is always used.
        var gameRootView: FrameLayout?
        if (isInRoomActivity()) {
            gameRootView = if (!isRootViewInRoom) {
                SC.get(IRoomModulesSvr::class.java).gameRootView
            } else {
                null
            }
            if (gameRootView == null) {
                val decorView: View = BaseApp.gStack.topActivity!!.window.decorView
                gameRootView = (decorView as ViewGroup).findViewById(android.R.id.content)
            }
        } else {
            val decorView: View = BaseApp.gStack.topActivity!!.window.decorView
            gameRootView = (decorView as ViewGroup).findViewById(android.R.id.content)
        }
        // Width is MATCH_PARENT when mathWidth is set and WRAP_CONTENT otherwise, centred
        // horizontally. A topMargin of 0 or less becomes 115 dp; other values are converted from
        // dp to pixels, so 35f means 35 dp.
        val params = FrameLayout.LayoutParams(
            if (mathWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL
        // 未指定位置时使用默认上边距
        params.topMargin = DensityUtil.dip2px(BaseApp.gContext, if (!(topMargin > 0f)) 115f else topMargin)
        view.layoutParams = params
        gameRootView?.addView(view)
        // Stores the references that removeAppScreenView uses later to detach the banner.
        gameRootRef = WeakReference<FrameLayout>(gameRootView)
        animatedViewRef = WeakReference(view)
        // When the animation ends, the showing flag is cleared and the next banner poll runs 100
        // ms later, which continues the chain.
        AnimUtil.startViewAnim(gameRootView, view, duration, 300L) {
            mIsAppScreenShowing = false
            mHandler.postDelayed({ updateScreenView() }, 100)
        }
    }

    private fun isInRoomActivity(): Boolean {
        // With no top activity the name is empty, so the result is false.
        val localClassName: String = BaseApp.gStack.topActivity?.localClassName ?: ""
        return localClassName.contains("RoomActivity") || localClassName.contains("LiveActivity")
    }

    private fun isGameNoticeShown(): Boolean {
        val service: IRoomService? = SC.get(IRoomService::class.java)
        val roomSession: IRoomSession? = service?.roomSession
        val enterInfo: RoomEnterInfo? = roomSession?.roomEnterInfo
        val roomExpandInfo: RoomExpandInfo? = enterInfo?.roomExpandInfo
        // Every link in the chain may be null, and then the result is true, so missing room data
        // never suppresses a game banner.
        return roomExpandInfo?.isShowGameNotice ?: true
    }

    private fun showAppUpdateDialog(isUpdate: Boolean) {
        // The flag from checkAppVersion is passed straight to AppUpdateDialog.
        AppUpdateDialog(
            this@BaseMainActivity, isUpdate
        ).show()
    }

    private fun enterLiveRoomByInfo(info: RoomTypeInfo) {
        // Uses source type 1000029 and the info's extra params. startLevel enters a live room with
        // cover, ticket, payment and password flags; maxLevel enters an audio room; any other type
        // only shows a toast.
        L.infoFormat(tag(), "enterLiveRoom type: %d", info.type)
        val ticket = RoomTicket()
        ticket.roomUid = info.uid
        ticket.sourceType = 1000029L
        ticket.roomId = info.roomId
        ticket.bundleParams = info.extraParams
        val type: Int = info.type
        if (type == RoomConstants.startLevel) {
            ticket.ownerCover = info.cover
            ticket.ticket = info.ticket
            ticket.setIsPay(info.isHasPayment)
            ticket.setHasPwd(info.isHasPwd)
            SC.get(IRoomModulesSvr::class.java)
                .enterLiveRoom(this, ticket)
        } else if (type == RoomConstants.maxLevel) {
            SC.get(IRoomModulesSvr::class.java)
                .enterAudioRoom(this, ticket)
        } else {
            BellToast.showToast(ResUtils.getText(R.string.f))
        }
    }

    private fun enterRoomByInfo2(info: RoomTypeInfo2) {
        // Same dispatch as enterLiveRoomByInfo, but for RoomTypeInfo2 and without the cover,
        // ticket, payment and password fields.
        L.infoFormat(tag(), "enterLiveRoom2 type: %d", info.roomType)
        val ticket = RoomTicket()
        ticket.roomUid = info.roomUid
        ticket.sourceType = 1000029L
        ticket.roomId = info.roomId
        ticket.bundleParams = info.extraParams
        val roomType: Int = info.roomType
        if (roomType == RoomConstants.startLevel) {
            SC.get(IRoomModulesSvr::class.java)
                .enterLiveRoom(this, ticket)
        } else if (roomType == RoomConstants.maxLevel) {
            SC.get(IRoomModulesSvr::class.java)
                .enterAudioRoom(this, ticket)
        } else {
            BellToast.showToast(ResUtils.getText(R.string.f))
        }
    }

    fun tag(): String {
        // The runtime simple class name, so log tags show the concrete subclass.
        return javaClass.simpleName
    }

    override fun checkSafety() {
        // Runs only while Constants.logReportSwitch is 1.
        if (Constants.logReportSwitch != 1) {
            return
        }
        // The check runs as a WorkRunnable on ExecutorCenter, and the dialog is created on the
        // main thread through CoreUtils.runInMainThread when the check reports true.
        ExecutorCenter.getInstance().execute(
            object : WorkRunnable() {
                override fun getTag(): String {
                    return this@BaseMainActivity.tag()
                }

                override fun run() {
                    val isHook = SafetyChecker.isHooked(BaseApp.getContext())
                    L.debugFormat(this@BaseMainActivity.tag(), "isHook: %b", isHook)
                    if (isHook) {
                        CoreUtils.runInMainThread { SafetyDialog(this@BaseMainActivity).show() }
                    }
                }
            }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val value: String? = intent.getStringExtra("notificationLiveType")
        L.debug(tag(), "onNewIntent notificationLiveType:$value")
        // An intent whose notificationLiveType is "live" is ignored entirely. Any other intent
        // resets page and subType to the extras, with defaults 0 and 1, so an intent without
        // "page" switches to the first tab.
        if ("live" != value) {
            currentPage = intent.getIntExtra("page", 0)
            subType = intent.getIntExtra("subType", 1)
            applyPageState()
            // The lambda reads the data of the new intent passed in here, not the activity's
            // intent.
            mHandler.postDelayed({ handleSchemeUri(intent.data) }, 200)
            handleOpenAppRouter()
            openRouter(intent.getStringExtra("schemeRoute"))
            val actionValue: String? = intent.getStringExtra("notificationAction")
            if (!TextUtils.isEmpty(actionValue)) {
                // The notification action JSON is parsed, its action is set to "9", and it is
                // logged under event "200000".
                val action: LogPushAction =
                    JsonParserUtil.fromJson(actionValue, LogPushAction::class.java)
                action.action = "9"
                SC.get(IAppSvr::class.java).logCtrl.logEvents(
                    "200000",
                    JsonParserUtil.toJson(action)
                )
            }
        }
    }

    protected fun applyPageState() {
        updateBottomTabs(currentPage)
        showTab(currentPage)
        // Publishes the page in CommonConstant.level. Dark status bar text is used on every page
        // except page 1.
        CommonConstant.level = currentPage
        val barBuilder = ImmersionBar.with(this, false)
        barBuilder.statusBarDarkFont(currentPage != 1)
        barBuilder.init()
    }

    override fun onRestoreInstanceState(inState: Bundle) {
        super.onRestoreInstanceState(inState)
        // Reads "page" with a default of 0 and applies it again, so subclasses redraw the restored
        // tab.
        currentPage = inState.getInt("page")
        applyPageState()
    }

    public override fun onResume() {
        super.onResume()
        paused = false
        // The presenter refreshes user info, audit state and connection on every resume.
        if (mPresenter != null) {
            mPresenter.requestUserInfo()
            mPresenter.checkAudit()
            mPresenter.checkConnect()
        }
        // A home refresh is sent only when at least 1000*60*3 = 180000 ms have passed since the
        // previous resume. Example: a return after 200000 ms refreshes, one after 60000 ms does
        // not.
        if (lastResumeTime > 0 && System.currentTimeMillis() - lastResumeTime >= 1000 * 60 * 3) {
            CoreUtils.send(HomeAction.OnHomePageRefresh(1))
        }
        lastResumeTime = System.currentTimeMillis()
        checkRecommendRoom()

        // These run after the current frame of work: room status, the appraise check and the
        // notice state.
        mHandler.post {
            updateRoomStatus()
            showAppraiseIfNeeded()
            AppConstant.updateNoticeState()
        }
        SC.get(IHomeService::class.java).getHomeMgr().setRecommendShowing(false)

        // Sign-in data that arrived while paused is shown once the activity resumes.
        pendingSignData?.let { signData ->
            mHandler.post {
                showSignInDialog(
                    signData
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Clears the launcher badge each time the activity pauses.
        ShortcutBadger.applyCount(this, 0)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onRecommendRoomBannerFetch(event: HomeEvent.OnRecommendRoomBannerFetch) {
        // The banner is dropped when the top activity is not a FragmentActivity, is the web view
        // activity, or is finishing or destroyed.
        val currentActivity = BaseApp.gStack.topActivity
        if (currentActivity !is FragmentActivity) {
            return
        }
        val topActivity = currentActivity as FragmentActivity
        if (topActivity is CommonWebViewActivity) {
            //webView 内不显示推荐房间
            return
        }
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            return
        }
        val data: RecommendRoomBanner = event.banner ?: return
        // No banner when the top room page already shows that room. Otherwise currentRoomId is set
        // to that page's room, or 0 off room pages.
        if (topActivity is IRoomPage &&
            topActivity.isInRoom(event.banner.roomId)
        ) {
            return
        }
        data.currentRoomId = if (topActivity is IRoomPage) topActivity.getCurrentRoomId() else 0L
        val entryType: Int = event.bannerIndex
        // FETCH_TYPE_1 opens the top dialog, FETCH_TYPE_3 hands the banner straight to
        // showAppScreen, and FETCH_TYPE_2 posts a room chat message with talk type 122 that
        // carries the title, room id, cover and room type.
        if (entryType == HomeEvent.OnRecommendRoomBannerFetch.FETCH_TYPE_1) {
            HomeRoomRecommendTopDialog.newInstance(topActivity.supportFragmentManager, data)
        } else if (entryType == HomeEvent.OnRecommendRoomBannerFetch.FETCH_TYPE_3) {
            showAppScreen(data)
        } else if (entryType == HomeEvent.OnRecommendRoomBannerFetch.FETCH_TYPE_2) {
            val roomMessage = RoomMessage()
            roomMessage.setTalkType(122)
            roomMessage.setContent(data.title)
            roomMessage.setRoom_id(data.roomId.toString())
            roomMessage.setCover(data.cover)
            roomMessage.setRoomType(data.roomType)
            CoreUtils.send(RoomTalkEvent.OnChatMessageAccept(roomMessage))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLeaveRoom(event: RoomEvent.OnRoomLeave?) {
        // Leaving a room restarts the recommendation clock, so the head delay counts from now.
        lastRecommendTime = System.currentTimeMillis()
        updateRoomStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomSuccess(onEnterRoomSuccess: RoomEvent.OnEnterRoomSuccess?) {
        // Entering a room disarms checkRecommendRoom until the user leaves again.
        lastRecommendTime = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSendMsgFailed(event: ImMessageEvent.OnSendMsgFailed) {
        // With an empty failure message, the R.string.L0 text is shown instead.
        if (TextUtils.isEmpty(event.msg)) {
            BellToast.showToast(ResUtils.getString(R.string.L0))
        } else {
            BellToast.showToast(event.msg)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back moves the whole task to the background instead of finishing, so this activity and
        // its state stay alive.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            true
        } else super.onKeyDown(keyCode, event)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Only request code 100 with RESULT_OK refreshes the room owner info; other
                // results are passed to super only.
                100 -> {
                    SC.get(IRoomService::class.java)
                        .roomBasicMgr
                        .requestRoomOwnerInfo()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRecommendRoom(recommendRoom: HomeEvent.OnGetRecommendRoomEvent) {
        // The recommend page opens only when the result is loaded, has a recommend room and
        // openBroadCast is false. Otherwise roomTypeInfo goes to showRoomTypeView2, which reports
        // and toasts when it is null.
        if (recommendRoom.isLoaded &&
            recommendRoom.roomRsp.recommendRoom != null &&
            recommendRoom.roomRsp.openBroadCast == false
        ) {
            RouterManager.openPage(
                "/MGRoomROOM/RecommendRoom"
            ) { content ->
                content["content"] = recommendRoom.roomRsp
            }
        } else {
            showRoomTypeView2(recommendRoom.roomTypeInfo)
        }
    }

    companion object
}
