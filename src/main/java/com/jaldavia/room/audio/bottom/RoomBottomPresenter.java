package com.jaldavia.room.audio.bottom;

import com.base.core.im.message.IIMMessageCore;
import com.base.core.im.message.ImMessageEvent;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogRoomSwitchAction;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomMuteEvent;
import com.jaldavia.service.api.room.VoiceRoomStyle;
import com.jaldavia.service.api.user.UserEvent;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBottomPresenter extends RoomBasePresenter<IRoomBottomView> {

    public void applyToSitChair() {
        //申请上麦
        mRoomBasicMgr.getChairCtrl().sitChair(getUid(), mRoomBasicMgr.getChairCtrl().getEmptyOpenChairIndex());
    }

    public void applyToLeaveChair() {
        mRoomBasicMgr.getChairCtrl().leaveChair(getRoomId(), findPlayerPositionByChair(getUid()), getUid());
    }

    public void setMicState() {
        SC.getService(IAppSvr.class).getLogCtrl()
                .logEvents("100006", JsonParserUtil.toJson(new LogRoomSwitchAction("32", !getMasterInfo().isSpeakOnOff() ? 1 : 0)));
        //切换麦克风
        mRoomBasicMgr.getChairCtrl().setSpeakOnOff(!getMasterInfo().isSpeakOnOff());

        if (getView() != null) {
            getView().updateMicState(getMasterInfo().isSpeakOnOff(), getMasterInfo().isBanSpeak());
        }
    }

    public void queryUnreadMsg() {
        int count = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
        if (getView() == null) {
            return;
        }
        getView().updateUnreadCount(count);
    }

    @Override
    protected void joinRoomSuccess() {
        super.joinRoomSuccess();
        if (getView() != null) {
            getView().refreshSeatView();
        }
    }

    public void leaveBossSeat() {
        mRoomBasicMgr.getBossCtrl().leaveBossSeat();
    }

    public boolean isBelongCNArea() {
        return "cn".equals(getRoomInfo().getArea());
    }

    public int findEmptyChairPos() {
        return mRoomBasicMgr.getChairCtrl().getEmptyOpenChairIndex();
    }

    public void closeGame() {
        mRoomBasicMgr.getSudGameCtrl().exitSudGame();
    }

    public boolean shouldShowCloseSudGameIcon() {
        VoiceRoomStyle playStyle = getAudioRoomStyle();
        boolean isCaptain = isSudGameCaptain();
        boolean isSudGameStyle = playStyle == VoiceRoomStyle.SUD_GAME;
        return isCaptain || (isSudGameStyle && hasOpenSudGamePermission());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLoading(UserEvent.OnCloseLoading loading) {
        if (getView() != null) {
            getView().hideLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOpen(ConnectEvent.OnGameOpen gameOpen) {
        if (getView() == null) {
            return;
        }

        if (isRoomOwner()) {
            getView().showGameOpenIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveChairSucceed(RoomEvent.OnLeaveChairSucceedEvent event) {
        if (getView() == null) {
            return;
        }

        if (isSelfOnMic()) {
            getView().setSeatedState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate event) {
        L.log(TAG, "onChairChange");
        if (getView() == null) {
            return;
        }

        getView().refreshSeatView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomEvent.OnChairChange ignored) {
        L.log(TAG, "onChairChange");
        if (getView() == null) {
            return;
        }
        getView().refreshSeatView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerCaptainState(RoomEvent.OnPlayerCaptainState event) {
        if (getView() == null) {
            return;
        }
        getView().refreshCaptainState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameClose(ConnectEvent.OnGameClose closeEvent) {
        if (getView() == null) {
            return;
        }

        if (isRoomOwner()) {
            getView().hideGameEntry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonMsg(ConnectEvent.OnCommonMsg msg) {
        if (getView() == null) {
            return;
        }

        getView().refreshMessageView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteEvent(RoomMuteEvent muteEvent) {
        if (getView() == null) {
            return;
        }
        if (muteEvent.getUid() == getUid() && muteEvent.getRoomId().equals("" + getRoomId())) {
            getRoomInfo().setMute(muteEvent.getSecond() == 1);
            getView().refreshMessageView();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onShowRedPoint(ImMessageEvent.OnImMsgCountChange ignored) {
        L.log(TAG, "onChairChange");
        queryUnreadMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameOpen(ConnectEvent.OnSudGameOpen event) {
        if (getView() == null) {
            return;
        }
        if (shouldShowCloseSudGameIcon() && event.isGameOpened()) {
            getView().showSudGameIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameClose(ConnectEvent.OnSudGameClose event) {
        if (getView() == null) {
            return;
        }
        int closeCode = event.getCloseCode();
        if (closeCode == 2) {
            if (event.isGameOpened()) {
                getView().hideSudGameIcon();
            } else {
                event.isGameFinished();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossUpEvent(RoomEvent.OnBossUpEvent event) {
        if (getView() == null) {
            return;
        }

        getView().setMicVisible(isSelfOnMic());
        getView().setSeatedState(isSelfOnMic());
        getView().setFaceViewVisible(isSelfOnMic());
        getView().updateMicState(getMasterInfo().isSpeakOnOff(), getMasterInfo().isBanSpeak());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossMicStateUpdate(RoomEvent.OnBossMicStateUpdate event) {
        if (getView() == null) {
            return;
        }

        getView().updateMicState(getMasterInfo().isSpeakOnOff(), getMasterInfo().isBanSpeak());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossKickEvent(RoomEvent.OnBossKickEvent event) {
        if (getView() == null) {
            return;
        }

        if (event.getDuration() == getUid()) {
            getView().setMicVisible(isSelfOnMic());
            getView().setSeatedState(isSelfOnMic());
            getView().setFaceViewVisible(isSelfOnMic());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossInsufficientDown(RoomEvent.OnBossInsufficientDown event) {
        if (getView() == null) {
            return;
        }

        if (event.getAmount() == getUid()) {
            getView().setMicVisible(isSelfOnMic());
            getView().setSeatedState(isSelfOnMic());
            getView().setFaceViewVisible(isSelfOnMic());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossDownEvent(RoomEvent.OnBossDownEvent event) {
        if (getView() == null) {
            return;
        }

        getView().setMicVisible(isSelfOnMic());
        getView().setSeatedState(isSelfOnMic());
        getView().setFaceViewVisible(isSelfOnMic());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMicModeChange(RoomEvent.OnRoomMicModeChange event) {
        if (getView() == null) {
            return;
        }

        getView().setMicVisible(isSelfOnMic());
        getView().setSeatedState(isSelfOnMic());
        getView().setFaceViewVisible(isSelfOnMic());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLevelEvent(UserEvent.OnUserLeverEvent event) {
        if (event != null && event.isUpgraded() && getView() != null) {
            getView().showLevelUpTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSitChairSucceed(RoomEvent.OnSitChairSucceedEvent event) {
        if (getView() == null) {
            return;
        }

        if (getUid() == event.getUserId()) {
            getView().setSeatedState(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFirstOnSeatAwardResultEvent(RoomEvent.GetFirstOnSeatAwardResultEvent event) {
        if (event == null || !event.isSuccess()) {
            return;
        }

        if (getView() != null) {
            getView().showFirstOnSeatAward(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteEvent(RoomEvent.OnMuteState event) {
        if (getView() == null) {
            return;
        }
        if (event.getEndTime() == getUid() && event.getStartTime() == getRoomId()) {
            getRoomInfo().setMute(event.isMuted());
            getView().refreshMessageView();
        }
    }

}
