/*
 * Contract of callbacks offered by the main screen. It has commands to show dialogs and popups, to
 * start or enter rooms, to check permissions, app version, safety and notifications, and to
 * refresh parts of the screen such as bottom icons, bind tips and unread counts. It fixes only
 * signatures and payload types, many of them beans from the service API, and leaves all behaviour
 * to implementers.
 */
package com.jaldavia.home;

import android.os.Bundle;

import com.jaldavia.service.api.home.bean.AnchorNoticeRoute;
import com.jaldavia.service.api.home.bean.ConnectDTO;
import com.jaldavia.service.api.home.bean.ConnectData;
import com.jaldavia.service.api.home.bean.HomeExchangeReward;
import com.jaldavia.service.api.home.bean.RecommendRoomInfo;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.bean.LiveFinishInfo;
import com.jaldavia.service.api.room.bean.RecommendRoomBanner;
import com.jaldavia.service.api.room.bean.RoomTypeInfo;
import com.jaldavia.service.api.room.bean.RoomTypeInfo2;
import com.jaldavia.service.api.user.bean.BindPhoneState;
import com.jaldavia.service.api.user.bean.FirstChargeBean;
import com.jaldavia.service.api.user.bean.HomeDailyPop;
import com.jaldavia.service.api.user.bean.HomeSignData;

import org.jetbrains.annotations.NotNull;

public interface IMainView {
    void showChargeDialog();

    void showWebViewDialog(Bundle bundle);

    void showShareDialog(long mongeCion);

    void logoutAndLogin(int result);

    void showSignInDialog(HomeSignData signData);

    void showTipDialog(String signData);

    void updateScreenView();

    void checkNotification();

    void removeAppScreenView();

    void showScreenViewIfNeeded(boolean isDelete);

    void startRoomWithPermission();

    void showFinishDelayed();

    void createAudioRoom(long id);

    void showInviteSuccessDialog();

    void checkAudioPermissionAndEnter(long roomId, int type);

    void checkAppVersion();

    void showReviewDialog();

    /**
     * Receives the whole event object rather than its fields, so implementers read what they need
     * from it.
     */
    void onRandomRoomSuccess(RoomEvent.OnGetRandomRoomSucEvent event);

    void showDialog();

    void showAppraiseIfNeeded();

    void showUserInfoDelayed(long mobile);

    void showGiftDialog(long roomId, int kefu);

    void showDailyFirstPop(HomeDailyPop homeDailyPop);

    // 更新刷新请求
    void showFirstCharge(FirstChargeBean firstChargeBean);

    void checkSafety();

    void showBindTipDialog(@NotNull BindPhoneState bindPhoneState);

    void showExchangeRewardDialog(HomeExchangeReward reward);

    void enterRoomWithCamera(long userId, long roomId, int type);

    void showRecommendRoomBannerDialog(RecommendRoomBanner randomRoom);

    void showGameDialog(String smsPrice);

    void showRecommendRoomDialog(RecommendRoomInfo recommendRoomInfo);

    void showUserPopupMenu(long roomId, String roomName, long roomOnlineNum, int type);

    /**
     * The payload nests two generic wrappers, so implementers unwrap ConnectDTO and then
     * ConnectData to reach the AnchorNoticeRoute.
     */
    void showStartLiveNotification(ConnectDTO<ConnectData<AnchorNoticeRoute>> connectDTO);

    void onMessageReceived(String logContent);

    void showRoomTypeView(RoomTypeInfo roomTypeInfo);

    /**
     * A separate method rather than an overload of showRoomTypeView, taking the distinct
     * RoomTypeInfo2 bean.
     */
    void showRoomTypeView2(RoomTypeInfo2 roomTypeInfo);

    /**
     * The only method that returns a value; every other member is a void command.
     */
    boolean isRoomViewVisible();

    void onVisibilityChanged(boolean isShow);

    void updateUnreadCount(int position);

    void showRecallDialog(int position);

    void clearFragments();

    void showMessageDialog(String title, String message);

    void showAutoCloseVideoLiveRoomHintDialog();

    void dismissDialog();

    void updateBindTip();

    void showLiveFinish(LiveFinishInfo liveFinishInfo);

    void updateBottomIcons();
}
