/*
 * Runs the audio room screen: it turns EventBus events about the room, games, users and the
 * connection into calls on the attached IRoomView. It also leaves the room, joins games, sends
 * text and queries award info through mRoomBasicMgr, mRoomSession and services looked up with SC.
 * Every subscriber here uses ThreadMode.MAIN, so EventBus delivers them on the main thread. Most
 * handlers fetch the view with getView() and return early when it is null, so events that arrive
 * while no view is attached change nothing on screen. Some toast-only handlers skip that check.
 * Room state shared between handlers, such as enter info, the member-arrival queue and the chair
 * list, lives in mRoomSession, inherited from RoomBasePresenter.
 */
package com.jaldavia.room.audio;

import android.text.TextUtils;

import com.base.core.BaseApp;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.common.CommonEvent;
import com.base.core.im.custom.bean.message.RoomWarningData;
import com.base.core.user.CoreUserEvent;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.service.api.app.ExchangeAwardNotice;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.game.GameOptions;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.RoomExpandInfo;
import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo;
import com.jaldavia.service.api.room.bean.ShowFunGameSettlement;
import com.jaldavia.service.api.room.manager.IEnterRoomUserConfigCtrl;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.dalvenix.core.log.L;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPresenter extends RoomBasePresenter<IRoomView> {

    /**
     * The base class closes the room UI first; open dialogs are then dismissed only if a view is
     * still attached.
     */
    @Override
    protected void closeRoomUI() {
        super.closeRoomUI();
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.dismissDialogs();
    }

    /**
     * 加入房间失败
     */
    @Override
    protected void onJoinRoomFail(int code, String msg) {
        // Leaving runs before the toast, so the mic push and mRoomBasicMgr.leaveRoom happen even
        // with no view attached, and the server's message is then shown as given.
        leaveRoom();
        BellToast.showToast(msg);
    }

    /**
     * 进入密码房
     */
    @Override
    protected void onNeedPassword() {
        // Acts only once per flag: the need-password flag in the enter info is cleared before the
        // view call, so later calls (including those from onShowPwdDialog) do nothing until
        // something sets the flag again.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        if (mRoomSession.getRoomEnterInfo().isNeedPwd()) {
            mRoomSession.getRoomEnterInfo().setIsNeedPwd(false);
            view.showRedPacketRain();
        }
    }

    /**
     * Entry point used when the room is entered and again after a social account is bound; it only
     * delegates to the first-on-seat query.
     */
    public void getEnterRoomUserAwardInfo() {
        getFirstOnSeatAwardInfo();
    }

    /**
     * 第一次上麦送礼物奖励
     */
    public void getFirstOnSeatAwardInfo() {
        // A null controller is skipped silently. The first-on-seat award info for this room is
        // queried when the controller exists.
        IEnterRoomUserConfigCtrl configCtrl = mRoomBasicMgr.getEnterRoomUserConfigCtrl();
        if (configCtrl != null) {
            configCtrl.queryFirstOnSeatAwardInfo(getRoomId());
        }
    }

    /**
     * 获取飘屏消息
     */
    public IMChatRoomMember getRoomIntoPlayer() {
        // Pops one member from the session's concurrent arrival queue per call, so each queued
        // member is handed out once; returns null when the queue is empty, and callers must handle
        // that.
        ConcurrentLinkedQueue<IMChatRoomMember> mMemberComeMsgQueue = mRoomSession.getUserListInfo().getMemberComeMsgQueue();
        L.c(TAG, "memberComeMsgQueue size: %d", mMemberComeMsgQueue.size());
        if (!mMemberComeMsgQueue.isEmpty()) {
            IMChatRoomMember temMember = mMemberComeMsgQueue.poll();
            return temMember;
        }
        return null;
    }

    /**
     * Uses a constant-first equals, so a null area gives false instead of throwing; the match is
     * exact and case-sensitive, so "CN" also gives false.
     */
    public boolean isBelongCNArea() {
        return "cn".equals(getRoomInfo().getArea());
    }

    @Override
    public boolean isEnterRoom() {
        // Reads the entered flag straight from the session's enter info rather than keeping a copy
        // in this presenter.
        return mRoomSession.getRoomEnterInfo().isEnterRoom();
    }

    /**
     * Login type is 1 for the room owner and 2 for everyone else. Nick and avatar come from the
     * current user's profile, and the built options are stored on the game controller rather than
     * returned.
     */
    public void joinGame(String gameId, long roomId, long uid) {
        int loginType = isRoomOwner() ? 1 : 2;
        GameOptions options = new GameOptions(gameId, SC.get(IUserService.class).getProfile().getUserInfo().getNick(),
                SC.get(IUserService.class).getProfile().getUserInfo().getAvatar(), roomId, uid, loginType);
        SC.get(IAppSvr.class).getGameCtrl().setOptions(options);
    }

    @Override
    public void joinRoomSuccess() {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.initView();
    }

    @Override
    public void leaveRoom() {

        // Done before leaveRoom() while this room's mic list is still the one being read. Mic
        // action 0 is pushed only when the current user holds a mic.
        long uid = getUid();
        if (getMicUidList().contains(uid)) {
            mRoomBasicMgr.getEnterRoomUserConfigCtrl().pushMicCoupleInfo(getRoomId(), uid, 0);
        }

        mRoomBasicMgr.leaveRoom();
        // The room has already been left at this point, so a missing view only skips dismissing
        // dialogs.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.dismissDialogs();

    }

    /**
     * Chat input follows mic state: it is enabled exactly when isSelfOnMic() is true, recomputed
     * on every chair change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnChairPlayerChange(RoomEvent.OnChairChange onChairChange) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.setChatInputEnabled(isSelfOnMic());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetPkStateFailed(RoomEvent.OnGetPkStateFailed failed) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.setPkDialogStyle(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetPkStateSuccess(RoomEvent.OnGetPkStateSuccess success) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.updatePkState(success.getPkState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAdminSuccess(RoomEvent.OnAddAdminSuccess event) {
        if (isMe(event.getUserId())) {
            BellToast.showToast(BaseApp.gContext.getResources().getString(R.string.I6));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddHostSuccess(RoomEvent.OnAddHostSuccess event) {
        if (isMe(event.getUserId())) {
            BellToast.showToast(BaseApp.gContext.getResources().getString(R.string.Y3));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnimEffectShowEvent(RoomEvent.OnShowAnimEffectEvent event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showGiftTip(event.getEffectName(), event.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPkStart(RoomEvent.OnAudioPkStart event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.hideGuideStep2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPkStop(RoomEvent.OnAudioPkStop event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.hideSeats();
    }

    /**
     * 社交账号绑定成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindSocialAccountSucceed(UserEvent.OnBindSocialAccountSucceedEvent event) {
        // Binding a social account may change the award data, so the first-on-seat award info is
        // queried again; nothing else happens here.
        getEnterRoomUserAwardInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossBullet(RoomEvent.OnBossBullet event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showBossBullet(event.getBullet());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossMicStateUpdate(RoomEvent.OnGuideChairChange event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.setAudioGuideEnabled(event.isChanged());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossSwitchUpdate(RoomEvent.OnBossSwitchUpdate event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.hideGiftPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossUpEvent(RoomEvent.OnBossUpEvent event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showBossEffect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoxDrawChange(RoomEvent.OnBoxDrawChange event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so the treasure box is shown only when the
        // box value carries a non-empty special URL.
        if (!TextUtils.isEmpty(event.getBoxValue().getSpecialUrl())) {
            view.showTreasureBox(event.getBoxValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairCharmChange(RoomEvent.OnChairCharmChange event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.hideGuideStep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairKicout(RoomEvent.OnChairKicout event) {
        BellToast.showToast(BaseApp.gContext.getResources().getString(R.string.v5));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairLongClick(RoomAction.OnChairLongClick event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.updateOnlineCount(event.getChairPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRoom(RoomAction.OnCloseRoomUI event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        L.m("dev", "RoomAction.OnCloseRoomUI 5");
        view.dismissDialogs();
    }

    /** The room opened as a video room (the function panel's video item): the screen hands it on to its live. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenVideoRoomSuccess(RoomEvent.OnOpenVideoRoomSuccess event) {
        IRoomView view = getView();
        if (view != null) view.onRoomChanged(event.getRoomId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloverRemindEvent(RoomEvent.OnCloverRemind event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showSeatPromotion(event.getType(), event.getCount(), event.getRemindTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinExchangeNotice(RoomEvent.OnCoinExchangeNoticeEvent event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        ExchangeAwardNotice resultData = event.getData();
        view.showExchangeAward(resultData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissPkWaitView(RoomAction.OnDismissPkWaitView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.hideRoomOwnerMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissProcess(RoomEvent.OnDismissProcess event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showRoomLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstSendGiftAwardTextV2(RoomEvent.GetFirstSendGiftAwardTextV2 event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        RoomFirstSendGiftAwardInfo resultData = event.getData();
        if (resultData != null) {
            view.showFirstGiftAward(resultData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameClose(ConnectEvent.OnGameClose event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.refreshRoomHeader();
        int loginType = isRoomOwner() ? 1 : 2;
        SC.get(IAppSvr.class).getGameCtrl().joinRoom(getRoomId(), getUid(), loginType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOpen(ConnectEvent.OnGameOpen event) {
        joinGame(event.getGameUrl(), getRoomId(), getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameSuccess(AppEvent.OnGameSuccess event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.openGameWebView(event.getGameUrlData());
    }

    /**
     * 获取房间拓展信息成功 显示信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomExpandInfoSuc(RoomEvent.OnGetRoomExpandInfoSucEvent event) {
        // Three guards in order: null event, then null data, then no view; the view call happens
        // only when all three pass.
        if (event == null) {
            return;
        }
        RoomExpandInfo resultData = event.getData();
        if (resultData != null) {
            IRoomView view = getView();
            if (view == null) {
                return;
            }
            view.handleRoomExpandInfo(resultData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideStep2(RoomEvent.OnGuideStep2Location event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.setGuideStep2Location(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHMSDKGameEvent(ConnectEvent.OnHMGameEvent event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        if (event.getEventType() == 2) {
            view.hideRoomMenu();
        } else if (event.getEventType() == 1) {
            view.showGuideStep();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteChair(RoomEvent.OnInviteChair event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showRoomMode(event.getChairIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickoutMemberFailed(RoomEvent.OnKickoutMemberFailed event) {
        if (event.getCode() == 90000001) {
            IRoomView view = getView();
            if (view == null) {
                return;
            }
            view.showNoticeBar();
            return;
        }

        BellToast.showToast(event.getReason());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickoutMemberSuccess(RoomEvent.OnKickoutMemberSuccess event) {
        BellToast.showToast(ResUtils.getText(R.string.h4));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveRoom(RoomAction.OnLeaveRoom event) {
        L.m("dev", "RoomAction.OnLeaveRoom 5");
        leaveRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNoticeSuccess(RoomEvent.OnLiveNoticeSuccess event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        if (event.getType() == 0) {
            BellToast.showToast(BaseApp.gContext.getResources().getString(R.string.Y1));
            return;
        }
        if (event.getType() == 1) {
            view.onLiveNoticeSuccess(event);
            return;
        }
        if (event.getType() == 2 && !TextUtils.isEmpty(event.getNotice())) {
            BellToast.showToast(event.getNotice());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePkTimeChange(RoomEvent.OnLivePkTimeChange event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.updateRoomTheme(event.getRemainTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberKicked(CommonEvent.OnMemberKicked event) {
        if (getView() == null) {
            return;
        }
        L.c(TAG, "onMemberKicked msg: %s", event.getMsg());
        if (event.getPlayerId() == getUid()) {
            leaveRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkEndResult(RoomEvent.OnPkEndResult event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.hideBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkMsg(RoomEvent.OnPkMsg event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        L.a(TAG, "onPkMsg");
        view.onRoomMessage(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkValueUpdate(RoomEvent.OnPkValueUpdate update) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.hideMicWaveAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryAudioRoomStateInfoResult(RoomEvent.OnQueryAudioRoomStateResult event) {
        IRoomView view = getView();
        if (view == null || event == null) {
            return;
        }
        view.updateAudioPk(event.getPkState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAdminSuccess(RoomEvent.OnRemoveAdminSuccess event) {
        if (isMe(event.getUserId())) {
            BellToast.showToast(BaseApp.gContext.getResources().getString(R.string.z5));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveBlackSuccess(RoomEvent.OnRemoveBlackSuccess event) {
        L.a(TAG, "onAddBlackSuccess");
        BellToast.showToast(ResUtils.getText(R.string.h4));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveHostSuccess(RoomEvent.OnRemoveHostSuccess event) {
        if (isMe(event.getUserId())) {
            BellToast.showToast(BaseApp.gContext.getResources().getString(R.string.c3));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportFailed(RoomEvent.OnReportFailed event) {
        BellToast.showToast(ResUtils.getText(R.string.g3));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccess(RoomEvent.OnReportSuccess event) {
        BellToast.showToast(ResUtils.getText(R.string.t3));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomAttenderHintEvent(RoomEvent.OnRoomAttenderHintEvent event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.addMemberEntry(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomCommonActivityRefreshEvent(RoomEvent.OnRoomCommonActivityRefreshEvent event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        mRoomSession.getRoomEnterInfo().setCommonActivityInfo(event.getActivityInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate event) {
        L.a(TAG, "onRoomInfoUpdate");
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showGiftPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLevelUpAnim(RoomEvent.OnLevelUpgradeAnimation event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.playAnimation(event.getAnimInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMicModeChange(RoomEvent.OnRoomMicModeChange event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.clearChatList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomPlayerComeIn(RoomEvent.OnRoomPlayerComeIn event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.hideBossEntry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomThemeCancel(RoomAction.OnRoomThemeCancel event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showGiftPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomThemeChange(RoomAction.OnRoomThemeChange event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        if (event.getRoomBg() != null) {
            view.showRoomOwnerChange(event.getRoomBg().getId(), event.getRoomBg().getPic(), event.getRoomBg().getDynamicsPic(), event.getRoomBg().isDynamicType(), event.getRoomBg().getCustomizeBg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomThemeDialogShow(RoomAction.OnRoomThemeDialogShow event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showBossBullet2();
    }

    /**
     * 直播间违规警告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomWaring(RoomWarningData data) {
        // Only the regulation type of the warning is passed to the view.
        if (getView() == null) {
            return;
        }
        getView().showBackground(data.getRegulationType());
    }

    /**
     * 超级VIP防踢事件，仅处理自己
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSVIPPreventKickEvent(RoomEvent.SVIPPreventKickEvent event) {
        // Compares against the uid from the user service's account rather than getUid(); messages
        // are cleared only when the event names that user.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        if (event.getUserId() == SC.get(IUserService.class).getProfile().getUserAccount().getUid()) {
            view.clearMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendTextFailed(RoomEvent.OnSendTextFailed event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showMessageDialog(event.getReason());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendTextSuccess(RoomEvent.OnSendTextSuccess event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showEmptyRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetAdminFailed(RoomEvent.OnSetAdminFailed event) {
        BellToast.showToast(event.getReason());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetAdminSuccess(RoomEvent.OnSetAdminSuccess event) {
        BellToast.showToast(ResUtils.getText(R.string.h4));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAddedFansView(CommonAction.OnShowAddedFansViewEvent event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.updateGiftCount(event.getUid(), event.getRoomId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBoxView(RoomAction.OnShowBoxView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showRoomBoxDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCoverView(RoomAction.OnShowCoverView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFansView(CommonAction.OnShowFansView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.updateRoomHot(event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFindHe(CommonAction.OnShowFindHe event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showErrorMessage(event.getTargetUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFirstOnSeatAwardTips(RoomEvent.OnShowFirstOnSeatAwardTipsEvent event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showSeatAwardDialog(event.getSeatNo(), event.getGiftCount(), event.getAwardInfo());
    }

    /** 显示游戏结算弹窗(娱乐) */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGameSettlementDialogFragment(ShowFunGameSettlement event) {
        // The settlement data is passed as is.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showGameSettlement(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftView(RoomAction.OnShowGiftView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.updateMemberOnSeat(event.getGiftId(), 0, 0, false, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowInputView(RoomAction.OnShowInputView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showRoomSettings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLightView(RoomAction.OnShowLightView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showToast(event.getLightSource());
    }

    /** 显示匹配页面 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMatchDialogFragment(RoomEvent.OnShowMatchDialogFragment event) {
        // The view receives the event's type as the dialog style, where the failed PK state query
        // passes 0.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.setPkDialogStyle(event.getType());
    }

    /**
     * 展示更多麦位提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMoreMic(RoomAction.OnShowMoreMic event) {
        // The event is not read; only hideExchangeAward is called.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.hideExchangeAward();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgView(RoomAction.OnShowMsgView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showPayGuide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowProcess(RoomAction.OnShowProcess event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPwdDialog(RoomEvent.OnShowPwdDialog event) {
        onNeedPassword();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowReportView(CoreUserEvent.OnShowReportView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showInviteDialog(event.getTargetId(), event.getType(), event.getContent(), event.getUserName(),
                event.getUserNo(), event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRoomTipView(ConnectEvent.OnShowRoomTipView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showBannerText(event.getTipText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowShareView(RoomAction.OnShowShareView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showShareDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserInfo(RoomAction.OnShowUserInfo event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showUserInfo(event.getUserId(), event.isAnonymous());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowWishView(RoomEvent.OnShowWishView event) {
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showWishDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSitChairSucceed(RoomEvent.OnSitChairSucceedEvent event) {
        IRoomView view = getView();
        if (view != null) {
            view.onSitChairSucceeded(event);
        }
    }

    /**
     * 处理游戏关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameClose(ConnectEvent.OnSudGameClose event) {
        // Only close code 2 is handled, and within it the opened flag is checked before the
        // finished flag, so an event with both set only calls showEmpty.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        if (event.getCloseCode() == 2) {
            if (event.isGameOpened()) {
                view.showEmpty();
            }
            else if (event.isGameFinished()) {
                view.dismissCountdown();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameOpen(ConnectEvent.OnSudGameOpen event) {
        // The chair count is logged first. The opened flag takes precedence: refreshSeats runs
        // when it is set, and showGuideMask runs only when the game is finished and not opened.
        IRoomView view = getView();
        if (view == null) {
            return;
        }

        L.m(TAG, "list size: " + getChairsList().size());
        if (event.isGameOpened()) {
            view.refreshSeats();
        } else if (event.isGameFinished()) {
            view.showGuideMask();
        }
    }

    /**
     * 显示警告提醒
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWarningShow(CoreUserEvent.OnWarningShow event) {
        // Calls showRoomOwnerMenu when a view is attached.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.showRoomOwnerMenu();
    }

    public void sendMsg(String value) {
        // The text goes to the talk controller as given; success and failure come back as
        // OnSendTextSuccess and OnSendTextFailed.
        mRoomBasicMgr.getTalkCtrl().sendTextMessage(value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInfoViewUnderGiftEffectView(RoomEvent.ShowInfoViewUnderGiftEffectLayerInRoom event) {
        IRoomView view = getView();
        if (view != null) {
            view.showInfoViewUnderGift(event);
        }
    }

    public void updateChairHeaderItemType() {
        // Delegates to the session's chair info, so the change is held in shared session state.
        mRoomSession.getChairsInfo().updateChairHeaderItemType();
    }

    /**
     * 老板特效在房间内只显示一次
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossUpEvent(RoomEvent.OnUpdateBossInfo event) {
        // Shows the boss effect at most once per room ticket, and only with a positive boss uid.
        // Example: an event with boss uid 0 leaves the flag false and shows nothing; a later one
        // with uid 42 sets the flag and shows the effect; any event after that is skipped.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        if(!getRoomTicKet().isShowBossEffect()){
            if(getBossUid() > 0){
                getRoomTicKet().setShowBossEffect(true);
                view.showBossEffect();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftView(CommonAction.OnShowGiftView event) {
        // Full-detail overload: amount, type, anonymous flag and count all come from the
        // CommonAction event.
        IRoomView view = getView();
        if (view == null) {
            return;
        }
        view.updateMemberOnSeat(event.getGiftId(), event.getAmount(), event.getType(),
                event.isAnonymous(), event.getCount());
    }

}
