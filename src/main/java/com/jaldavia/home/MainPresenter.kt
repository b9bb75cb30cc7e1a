package com.jaldavia.home

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.common.CommonEvent
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.AppHomeIconConfig
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.connect.IConnectSvr
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RecommendRoomBanner
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.bean.BindPhoneState
import com.jaldavia.ui.mvp.BasePresenter
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter of the main screen: sends the start-up and resume requests to the home, user, app,
 * room and connect services, and hands their results (sign-in, daily pop, rewards, recommended
 * rooms, bindings, unread notices) to the main view on the main thread.
 */
class MainPresenter : BasePresenter<IMainView>() {

    private val homeMgr get() = SC.get(IHomeService::class.java).homeMgr

    fun appIndexShow() {
        homeMgr.queryAppIndexShow()
    }

    fun getUserThirdBindInfo() {
        homeMgr.queryThirdBindInfo()
    }

    fun checkBinPhoneState() {
        RetrofitManager.getInstance().post(
            NewUrl.bindPhoneStatusUrl(),
            ParamUtil.getDefaultParam(),
            object : RetrofitManager.MyCallBack<ServiceResult<BindPhoneState>>() {
                override fun onError(e: Exception) {
                    L.error(TAG, "checkBinPhoneState onError: ", e)
                }

                override fun onResponse(result: ServiceResult<BindPhoneState>) {
                    val state = result.data
                    // Only a state the server asks to show (showAlert 1) reaches the view.
                    if (result.isSuccess && state != null && state.showAlert == 1) {
                        view?.showBindTipDialog(state)
                    }
                }
            })
    }

    fun checkRegisterGiftPackage() {
        homeMgr.checkRegisterGiftPackage()
    }

    fun queryConfig() {
        SC.get(IAppSvr::class.java).configCtrl.reportFcmToken()
    }

    fun queryMomentNotice() {
        SC.get(IHomeService::class.java).momentMgr.queryLatestMomentMsg()
    }

    fun queryRecommendRoom() {
        homeMgr.queryRecommendRoomForCampaign()
    }

    /**
     * Unread moment notices (comments and likes on the user's posts).
     */
    fun getMsgCount(): Int {
        return homeMgr.commentNotice?.unreadNum ?: 0
    }

    fun logEvent(content: String) {
        SC.get(IAppSvr::class.java).logCtrl.logEvents("100002", content)
    }

    fun querySignData() {
        homeMgr.querySignData()
    }

    /**
     * Uploads the charge records that failed to report before.
     */
    fun reportChargeFailed() {
        SC.get(IUserService::class.java).getMgr().getGooglePayCtrl().release()
    }

    /**
     * Re-delivers owned but unconsumed purchases (Huawei channel only).
     */
    fun ownedPurchasesReq() {
        SC.get(IUserService::class.java).getMgr().getHmsCorePayCtrl()?.close()
    }

    /**
     * The next floating screen message waiting to be shown, or null.
     */
    fun getAppScreenData(): Any? {
        return homeMgr.pollAppScreenMsg()
    }

    fun leaveRoom() {
        SC.get(IRoomService::class.java).roomBasicMgr.leaveRoom()
    }

    /**
     * Joins the make-friends square, the one room all users share (no previous room to leave).
     */
    fun enterSquareRoom() {
        homeMgr.enterSquareRoom(0L)
    }

    fun requestUserInfo() {
        val uid = SC.get(IUserService::class.java).profile.userAccount?.uid ?: return
        if (uid > 0) {
            SC.get(IUserService::class.java).getMgr().requestUserInfo(uid)
        }
    }

    /**
     * The review (audit) switches come with the app config: loads it when it is not there yet.
     */
    fun checkAudit() {
        val configCtrl = SC.get(IAppSvr::class.java).configCtrl
        if (!configCtrl.isConfigLoaded()) {
            configCtrl.reportFcmToken()
        }
    }

    fun checkConnect() {
        SC.get(IConnectSvr::class.java).connectImSocket()
    }

    fun loadDailyFirstPop() {
        homeMgr.queryDailyFirstPop()
    }

    fun loadRecommendRoomBanner() {
        RetrofitManager.getInstance().post(
            NewUrl.getRecommendRoomBannerUrl(),
            ParamUtil.getDefaultParam(),
            object : RetrofitManager.MyCallBack<ServiceResult<RecommendRoomBanner>>() {
                override fun onError(e: Exception) {
                    L.error(TAG, "loadRecommendRoomBanner onError: ", e)
                }

                override fun onResponse(result: ServiceResult<RecommendRoomBanner>) {
                    if (result.isSuccess && result.data != null) {
                        view?.showRecommendRoomBannerDialog(result.data)
                    }
                }
            })
    }

    fun getAppHomeIconConfig(): AppHomeIconConfig? {
        return SC.get(IAppSvr::class.java).configCtrl.getAppHomeIconConfig()
    }

    fun requestRecommendRoomInfo() {
        homeMgr.queryRecommendRoomInfo()
    }

    /** The chat's gift action (and the chat page's one-shot flag) asks for the gift panel on the top screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGiftView(event: CommonEvent.OnShowBaseGiftView) {
        view?.showGiftDialog(event.uid, event.type)
    }

    /** A gift refused for too little gold (the chat's and the room's send): the main screen's charge prompt on the top screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedRecharge(event: GiftEvent.OnNeedRecharge) {
        view?.showChargeDialog()
    }

    /** A room looked up by its owner (enterRoom: the web page's openRoom, the find-user link...): the main screen opens it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomType(event: RoomEvent.OnGetRoomTypeSuccess) {
        view?.showRoomTypeView(event.roomType)
    }

    /** A live opened from the home room dialog or the live deep link (the start level): the create screen's live tab, once permitted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenRoom(event: CommonAction.OnOpenRoom) {
        if (event.type == RoomConstants.startLevel) view?.startRoomWithPermission()
    }

    /** The live the user watched ended (the room socket's liveBroadcastOver): the main screen opens the live's end page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveFinished(event: ConnectEvent.OnLiveFinished) {
        view?.showLiveFinish(event.liveFinishInfo)
    }

    /** A sign-out's account, handed on after its device query: the login screen opens in place of the main screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoggedOut(event: AppEvent.LoginOutInfo) {
        view?.logoutAndLogin(0)
    }

    /**
     * A room link (ShowRoom) or a room looked up by id: the backend's skip-recommend check, whose answer
     * (OnGetRecommendRoomEvent) opens the recommended room or this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomType(event: RoomEvent.OnGetRoomTypeSuccess2) {
        event.a()?.let { homeMgr.queryPushRoomLiveState(it) } ?: view?.showRoomTypeView2(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSignData(event: HomeEvent.OnGetSignDataSuccess) {
        view?.showSignInDialog(event.signData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDailyPop(event: HomeEvent.DailyPop) {
        view?.showDailyFirstPop(event.dailyPop)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeReward(event: HomeEvent.OnGetExchangeDataSuccess) {
        val reward = event.exchangeReward ?: return
        view?.showExchangeRewardDialog(reward)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThreeBindInfo(event: HomeEvent.ThreeBindInfo) {
        view?.updateBindTip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecommendRoomInfo(event: HomeEvent.OnGetRecommendRoomInfoSuccess) {
        val info = event.roomInfo ?: return
        view?.showRecommendRoomDialog(info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentNotice(event: HomeEvent.OnGetMomentNoticeSuccess) {
        view?.updateUnreadCount(getMsgCount())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorNotice(event: HomeEvent.OnAnchorNoticeRoute) {
        val data = event.connectData ?: return
        view?.showStartLiveNotification(data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppScreenMsg(event: HomeEvent.OnAppScreenMsg) {
        view?.showScreenViewIfNeeded(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstCharge(event: UserEvent.OnGetFirstChargeSuccess) {
        val bean = event.firstChargeBean ?: return
        view?.showFirstCharge(bean)
    }

    companion object {
        private const val TAG = "MainPresenter"
    }
}
