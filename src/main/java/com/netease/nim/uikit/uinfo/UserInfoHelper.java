package com.netease.nim.uikit.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Names shown for a session, and the user info observers of the chat screens.
 */
public class UserInfoHelper {

    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();

    /**
     * Title of a session: the user's name (P2P), else the id itself (teams too).
     */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            return id;
        }
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(id);
        return info == null || TextUtils.isEmpty(info.getName()) ? id : info.getName();
    }

    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        userInfoObservable.registerObserver(observer);
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        userInfoObservable.unregisterObserver(observer);
    }

    public static void notifyChanged(java.util.List<String> accounts) {
        userInfoObservable.notifyUserInfoChanged(accounts);
    }
}
