package com.base.core.im.friend;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.List;

public interface IIMFriendCore extends IBaseCore {
    /**
     * 是否自己的好友
     * @param identifier 云信id or uid
     */
    boolean isMyFriend(String identifier);

    /**
     * 添加黑名单
     * @param imAccount     IM账户
     */
    void addToBlackList(String imAccount);

    /**
     * 移除黑名单
     * @param imAccount     IM账户
     */
    void removeFromBlackList(String imAccount);

    /**
     * 是否是黑名单
     * @param imAccount     IM账户
     */
    boolean isUserInBlackList(String imAccount);

    /**
     * 获取好友列表
     */
    List<NimUserInfo> getMyFriends();
}
