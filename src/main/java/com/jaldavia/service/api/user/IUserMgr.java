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
    /**
     * 初始化
     */
    void init();

    ILoginCtrl getLoginCtrl();

    IInviteCtrl getInviteCtrl();

    IUserCtrl getUserCtrl();
    com.jaldavia.service.api.user.mail.IEmailCtrl emailCtrl();

    com.jaldavia.service.api.user.account.IAccountCtrl getAccountCtrl();

    /** Results of the pickers a web page opens. */
    IActivityResultCtrl getActivityResultCtrl();

    void saveToken(String token);

    void clearSession();

    void reset();

    void clearCache();

    /**
     * 设置免打扰模式
     */
    void setDndMode(boolean mute);

    void setMuted(boolean muted);

    void onResume();

    void pause();

    void connect();

    void release();

    /**
     * Takes both the target user and the flag, so visibility is set per user rather than globally.
     */
    void setUserVisible(long userId, boolean visible);

    void setAccountToken(String token);

    /** Whether the session is taken as logged in; false once the backend refused the token. */
    void setLoginState(boolean login);

    void setChannelPayCtrl(ChannelPayCtrl channelPayMgr);

    /**
     * 关注用户
     */
    void followUser(long userId);

    /**
     * 取关
     */
    void unfollowUser(long userId);

    /** The callers' form of the follow request, which UserMgr implements as updateRemark (praise type 1; the nick rides on the success event). */
    default void follow(long userId, String from) {
        updateRemark(userId, from);
    }

    /** The callers' form of the unfollow request, which UserMgr implements as setUserVisible (praise type 2). */
    default void unfollow(long userId, boolean notify) {
        setUserVisible(userId, notify);
    }

    /**
     * 更新备注
     */
    default void getBlackList(int pageNum) {
        setStatusCode(pageNum);
    }
    default void queryNickState() {
        clearCache();
    }
    default void deletePhoto(long pid) {
        queryUserLevel(pid);
    }
    void updateRemark(long userId, String remark);

    /**
     * 用户订阅
     */
    void subscribeUser(long userId);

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
    boolean isInBlackList2(String account);

    /**
     * 请求用户信息
     */
    void requestUserInfo(long userId);

    /** A user's moments; UserEvent.OnGetUserMomentSuccess answers with them and the uid. */
    void queryUserMoment(long userId);

    /**
     * Returns nothing, so a caller cannot read the level from this call; getUserLevel() is the
     * synchronous read.
     */
    void queryUserLevel(long userId);

    void requestFollowList(long userId);

    void requestFansList(long userId);

    void requestUserStatus(long userId);

    IGooglePayCtrl getGooglePayCtrl();

    /**
     * The only pay getter annotated nullable; callers must check the result before using it.
     */
    @Nullable
    IHmsCorePayCtrl getHmsCorePayCtrl();

    void deleteUser(long userId);

    /**
     * 刷新用户信息
     */
    void refreshUserInfo();

    void loadUserInfo(long userId);

    UserLevelBean getUserLevel();

    /**
     * This account is a long, while the blacklist methods take a String account.
     */
    void checkUserRelation(long otherAccount);

    /**
     * 同步账号数据
     */
    void queryUserDynamicPermission();

    /**
     * 设置login 状态
     */
    void setStatusCode(int loginStatus);

    /**
     * 设置登录类型
     */
    void setUserType2(int userType2);

    /**
     * 加载配置
     */
    void loadConfig();

    /**
     * 举报用户
     */
    void reportUser(long type, boolean showReportPop, HashMap<String, Object> msg);

    /**
     * The caller owns the LiveData passed in. Since the method returns nothing, that LiveData is
     * its only way to hand back data.
     */
    void observeUserInfo(long userId, MutableLiveData<UserInfo> liveUserInfo);

}
