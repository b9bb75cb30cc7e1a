package com.base.core.user;

import com.base.core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Users' info by uid, fetched from the backend and cached.
 */
public interface IUserCore extends IBaseCore {
    /**
     * Fetches uid's info; it reaches IUserClient listeners.
     */
    void requestUserInfo(long uid);

    /**
     * The cached info of uid, or null; refresh (or a miss) also requests it.
     */
    UserInfo getCacheUserInfoByUid(long uid, boolean refresh);
}
