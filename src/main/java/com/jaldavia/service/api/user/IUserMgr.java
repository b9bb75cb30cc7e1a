package com.jaldavia.service.api.user;

import androidx.lifecycle.MutableLiveData;

import com.base.core.channel.ChannelPayCtrl;
import com.base.core.user.bean.UserInfo;
import com.jaldavia.service.api.room.bean.UserLevelBean;
import com.jaldavia.service.api.user.charge.IGooglePayCtrl;
import com.jaldavia.service.api.user.charge.IHmsCorePayCtrl;
import com.jaldavia.service.api.user.invite.IInviteCtrl;
import com.jaldavia.service.api.user.login.ILoginCtrl;

import java.util.HashMap;

import javax.annotation.Nullable;

/**
 * 用户相关
 */
public interface IUserMgr {
    void queryGuideUserInfo();

    ILoginCtrl getLoginCtrl();

    IInviteCtrl getInviteCtrl();

    IUserCtrl getUserCtrl();
    com.jaldavia.service.api.user.mail.IEmailCtrl emailCtrl();

    com.jaldavia.service.api.user.account.IAccountCtrl getAccountCtrl();

    /** Results of the pickers a web page opens. */
    IActivityResultCtrl getActivityResultCtrl();

    void queryFriendList(String keyWord);

    void requestOwnUserInfo();

    void queryAnchorGoldUidList();

    void queryNickState();

    /** UserEvent.OnUserLeverEvent answers, carrying showLevelUpTip. */
    void queryUserLevel(boolean showLevelUpTip);

    void logout(boolean isAuto);

    void querySearchRecommend();

    void checkFirstJoinFanClub();

    void queryRanksConfig();

    void requestRankGifts();

    /** Cancels the praise (type 2) of the user. */
    void unfollow(long userId, boolean isCheckAttention);

    void searchRoom(String keyword);

    /** Whether the session is taken as logged in; false once the backend refused the token. */
    void setLoginState(boolean login);

    void setChannelPayCtrl(ChannelPayCtrl channelPayMgr);

    void queryNewExpandUserInfo(long userId);

    void queryGiftWall(long userId);

    /** Praises (type 1) the user; the nick rides on the success event. */
    void follow(long userId, String nick);

    void queryRelationsForHome(long userId);

    /**
     * 更新用户信息
     */
    void updateUserInfo(UserInfo userInfo);

    /**
     * 用户加入黑名单
     */
    void addToBlackList(String account);

    /**
     * 用户从黑名单移除
     */
    void removeFromBlackList(String account);

    /**
     * 判断用户是否在黑名单中
     */
    boolean isInBlackList(String account);

    /**
     * 请求用户信息
     */
    void requestUserInfo(long userId);

    /** A user's moments; UserEvent.OnGetUserMomentSuccess answers with them and the uid. */
    void queryUserMoment(long userId);

    void deletePhoto(long pid);

    void clubFansLuckDraw(long fanClubId);

    void queryFansClubInfo(long fanClubId);

    void joinFanClub(long fanClubId);

    IGooglePayCtrl getGooglePayCtrl();

    /**
     * The only pay getter annotated nullable; callers must check the result before using it.
     */
    @Nullable
    IHmsCorePayCtrl getHmsCorePayCtrl();

    void queryFansClubIntimacyTask(long fanClubId);

    void queryUserType();

    void queryUserInfoInFansClub(long fanClubId);

    UserLevelBean getUserLevel();

    void queryUserExpandInfo(long userId);

    /**
     * 同步账号数据
     */
    void queryUserDynamicPermission();

    void queryBlackList(int pageNum);

    void queryOneRankGift(int giftId);

    void queryLinkSocialData();

    /**
     * The room the user is in: with roomStateOnly, UserEvent.OnGetUserAtRoomStateSuccess answers;
     * otherwise RoomEvent.OnGetRoomTypeSuccess carries extraParams on.
     */
    void queryUserInRoom(long userId, boolean roomStateOnly, HashMap<String, Object> extraParams);

    /**
     * The caller owns the LiveData passed in. Since the method returns nothing, that LiveData is
     * its only way to hand back data.
     */
    void observeUserInfo(long userId, MutableLiveData<UserInfo> liveUserInfo);

}
