/*
 * Callbacks for fetched user info; the current user's info also arrives through
 * onCurrentUserInfoUpdate.
 */
package com.base.core.user;

import com.base.core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Listener of IUserCore's user info.
 */
public interface IUserClient extends ICoreClient {
    void onRequestUserInfo(UserInfo userInfo);

    void onCurrentUserInfoUpdate(UserInfo userInfo);
}
