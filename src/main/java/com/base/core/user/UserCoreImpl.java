/*
 * Fetches user info by uid through RetrofitManager, stores each good reply in an in-memory cache
 * and tells IUserClient listeners. getCacheUserInfoByUid answers from that cache at once and
 * starts a fetch on a miss or when asked to refresh. The fresh value therefore arrives only later,
 * through onRequestUserInfo.
 */
package com.base.core.user;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.auth.IAuthCore;
import com.base.core.user.bean.UserInfo;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IUserCore over the backend's user info call; the current user's info also goes out as
 * onCurrentUserInfoUpdate.
 */
public class UserCoreImpl extends AbstractBaseCore implements IUserCore {
    /**
     * Filled only by successful replies and never cleared or evicted in this class.
     */
    private final Map<Long, UserInfo> cache = new ConcurrentHashMap<>();

    @Override
    public void requestUserInfo(long uid) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("queryUid", String.valueOf(uid));
        RetrofitManager.getInstance().get(UriProvider.getUserInfo(), params,
                new RetrofitManager.MyCallBack<ServiceResult<UserInfo>>() {
                    // A failed request leaves the cache as it was and notifies nobody.
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<UserInfo> response) {
                        // A reply without data changes nothing and notifies nobody, just like an
                        // error.
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            return;
                        }
                        UserInfo info = response.getData();
                        cache.put(uid, info);
                        notifyClients(IUserClient.class, "onRequestUserInfo", info);
                        // For the current user's uid both callbacks fire, first onRequestUserInfo
                        // and then onCurrentUserInfoUpdate.
                        if (uid == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                            notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", info);
                        }
                    }
                });
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid, boolean refresh) {
        UserInfo info = cache.get(uid);
        // Every call during a miss starts another request, and the value returned is the old one
        // even when refreshing.
        if (info == null || refresh) {
            requestUserInfo(uid);
        }
        return info;
    }
}
