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
    //更新未读取信息点
    void updateUnreadMessageDot();

    void handleBundle(Bundle bundle);

    // 更新金额
    void updateBalance(long mongeCion);

    // 核身认证进入结果
    void onVerifyResult(int result);

    /**
     * Sign-in state arrives through separate callbacks: this one with a data object, onSignFailed
     * with a String, and onNotSigned and onSigned with nothing.
     */
    void showSignData(HomeSignData signData);

    // 签到失败
    void onSignFailed(String signData);

    // 未签到
    void onNotSigned();

    // 已签到
    void onSigned();

    // 未读取通知点
    void updateUnreadNoticeDot();

    // 更新用户删除账号状态
    void updateDeleteAccountState(boolean isDelete);

    // 首页头列表刷新
    void refreshHeaderList();

    void refreshList();

    void handleId(long id);

    // 首页头列刷新
    void refreshHeaderTabs();

    // 重新加载页面
    void reloadPage(long roomId, int type);

    // 暂无存储权限
    void onNoStoragePermission();

    // kYc认证成功
    void onKycVerified();

    // 获取全局 随机房间数据
    void onGetRandomRoom(RoomEvent.OnGetRandomRoomSucEvent event);

    // 账号注销
    void onAccountCancelled();

    void updateState();

    // 改手机号
    void changeMobile(long mobile);

    // 房间被封禁,联系客服
    void onRoomBanned(long roomId, int kefu);

    // 显示 充话费
    void showDailyPop(HomeDailyPop homeDailyPop);

    // 更新刷新请求
    void showFirstCharge(FirstChargeBean firstChargeBean);

    // 更新 加载Dialog
    void updateLoadingDialog();

    //更新用户手机号状态
    void updateBindPhoneState(@NotNull BindPhoneState bindPhoneState);

    void showExchangeReward(HomeExchangeReward reward);

    /**
     * Takes an int type alongside the ids, as reloadPage does with a room id.
     */
    void handleUserRoom(long userId, long roomId, int type);

    // 刷新 房间列表 推荐数据
    void showRecommendRoomBanner(RecommendRoomBanner randomRoom);

    // 显示 手机绑定banner
    void showBindPhoneBanner(String smsPrice);

    // 刷新 房间列表
    void showRecommendRoom(RecommendRoomInfo recommendRoomInfo);

    // 刷新 房间列表
    void showRoomInfo(long roomId, String roomName, long roomOnlineNum, int type);

    // 刷新 房间列表
    void showAnchorNotice(ConnectDTO<ConnectData<AnchorNoticeRoute>> connectDTO);

    // 更新日志
    void updateLog(String logContent);

    // 刷新房间类型
    void refreshRoomType(RoomTypeInfo roomTypeInfo);

    // 刷新房间类型
    void refreshRoomTypeV2(RoomTypeInfo2 roomTypeInfo);

    // 更新弹框
    boolean tryShowPopup();

    // 更新加载Dialog
    void showLoadingDialog(boolean isShow);

    // 首页底部tab切换
    void onBottomTabChanged(int position);

    // 首页底部标签点击
    void onBottomTabClicked(int position);

    // 更新真人认证
    void updateRealPersonVerify();

    void showMessage(String title, String message);

    void refreshView();

    void dismissDialog();

    void updateUi();

    void showLiveFinish(LiveFinishInfo liveFinishInfo);

    void reloadData();
}
