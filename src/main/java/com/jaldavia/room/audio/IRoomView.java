/*
 * Declares the calls a room screen in the audio package receives, and it extends IRoomPage, so any
 * implementer is also usable as that page type. Every method returns void: callers push data or
 * commands into the view and get nothing back. Several methods take RoomEvent nested types, so
 * those events reach the view as they are. Many come in pairs such as showGiftPanel and
 * hideGiftPanel, or showGuideStep and hideGuideStep.
 */
package com.jaldavia.room.audio;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.mobile.room.IRoomPage;
import com.jaldavia.service.api.app.ExchangeAwardNotice;
import com.jaldavia.service.api.app.game.GameUrlData;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.AudioPkState;
import com.jaldavia.service.api.room.bean.GameSettlementBean;
import com.jaldavia.service.api.room.bean.RoomBossBullet;
import com.jaldavia.service.api.room.bean.RoomBoxValue;
import com.jaldavia.service.api.room.bean.RoomExpandInfo;
import com.jaldavia.service.api.room.bean.RoomFirstOnSeatAwardInfo;
import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo;
import com.jaldavia.service.api.room.bean.RoomPkState;
import com.jaldavia.service.api.room.info.AnimInfo;

public interface IRoomView extends IRoomPage {
    void showRoomLoading();

    void showBossEffect();

    /**
     * The invitee is identified three ways: openId, the String uid and the long userId. The
     * interface does not relate them, so each must be passed as the implementer reads it.
     */
    void showInviteDialog(String name, int type, String openId, String uid, long chair, long userId);

    void dismissCountdown();

    /**
     * Unlike showBossBullet, this takes no argument, so any content it shows must come from state
     * the implementer already holds.
     */
    void showBossBullet2();

    void updatePkState(RoomPkState state);

    void hideBossEntry();

    void showSeatPromotion(int seat, int type, long uid);

    /**
     * Both counts are long, so swapping total and hot still compiles; argument order is the only
     * guard.
     */
    void updateGiftCount(long total, long hot);

    void showGuideMask();

    void openGameWebView(GameUrlData url);

    void onSitChairSucceeded(RoomEvent.OnSitChairSucceedEvent event);

    void playAnimation(AnimInfo animInfo);

    void hideMicWaveAnim();

    void clearChatList();

    void handleRoomExpandInfo(RoomExpandInfo expandInfo);

    void showBossBullet(RoomBossBullet bossBullet);

    void showShareDialog();

    void showEmptyRoom();

    void updateRoomHot(long hot);

    void showNoticeBar();

    void showMessageDialog(String message);

    void refreshSeats();

    void hideSeats();

    void showEmpty();

    void showWishDialog();

    void showRoomMode(int mode);

    void showBackground(String background);

    /**
     * The old owner is passed as id then name, but the new owner as name then id. Since both ids
     * are long, misordering them compiles silently.
     */
    void showRoomOwnerChange(long oldOwner, String oldName, String newOwnerName, boolean isVipRoom, long newOwner);

    void showInfoViewUnderGift(RoomEvent.ShowInfoViewUnderGiftEffectLayerInRoom event);

    void showBannerText(String bannerText);

    void hideBanner();

    void showSeatAwardDialog(int type, int level, RoomFirstOnSeatAwardInfo awardInfo);

    void setAudioGuideEnabled(boolean enabled);

    void showGiftPanel();

    void hideGiftPanel();

    void onLiveNoticeSuccess(RoomEvent.OnLiveNoticeSuccess event);

    /**
     * pos and bossPos are both int, so swapping them still compiles. The online count travels with
     * each seat change rather than through updateOnlineCount.
     */
    void updateMemberOnSeat(long uid, int pos, int bossPos, boolean isSitDown, int onlineCount);

    void setChatInputEnabled(boolean enabled);

    void clearMessages();

    void onRoomMessage(RoomMessage message);

    void showRoomBoxDialog();

    void showKeyboard();

    void initView();

    void showToast(String message);

    void updateOnlineCount(int count);

    void updateAudioPk(AudioPkState state);

    void refreshRoomHeader();

    void showErrorMessage(String message);

    void hideRoomMenu();

    void showRedPacketRain();

    void showGameSettlement(GameSettlementBean bean);

    void addMemberEntry(IMChatRoomMember imChatRoomMember);

    void showFirstGiftAward(RoomFirstSendGiftAwardInfo giftInfo);

    void dismissDialogs();

    void showExchangeAward(ExchangeAwardNotice notice);

    void hideExchangeAward();

    /**
     * A plain int with no enum, so nothing here limits its range. setPkDialogStyle takes the same
     * kind of int.
     */
    void updateRoomTheme(int style);

    void showGuideStep();

    void hideGuideStep();

    void showRoomOwnerMenu();

    void hideRoomOwnerMenu();

    void showPayGuide();

    void showTreasureBox(RoomBoxValue boxValue);

    void showGiftTip(String giftName, int giftNum);

    void showProgressDialog();

    void setPkDialogStyle(int roomTheme);

    void showUserInfo(long uid, boolean isOwner);

    void setGuideStep2Location(RoomEvent.OnGuideStep2Location location);

    void hideGuideStep2();

    void showRoomSettings();

    /**
     * Only the new room id is passed; the previous room is not identified.
     */
    void onRoomChanged(long roomId);
}
