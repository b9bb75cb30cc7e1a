package com.base.core.im_cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IM user profiles by account: those the app adds (e.g. from attention and fan lists) and those
 * fetched from the IM user service.
 */
public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    /**
     * The cached profile, else the IM user service's stored one (then cached), else null.
     */
    public NimUserInfo getUserInfo(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        NimUserInfo info = users.get(account);
        if (info == null) {
            info = NIMClient.getService(UserService.class).getUserInfo(account);
            if (info != null) {
                users.put(account, info);
            }
        }
        return info;
    }

    public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        NimUserInfo info = TextUtils.isEmpty(account) ? null : NIMClient.getService(UserService.class).getUserInfo(account);
        if (info != null) {
            users.put(account, info);
        } else if (!TextUtils.isEmpty(account)) {
            info = users.get(account);
        }
        if (callback == null) {
            return;
        }
        if (info != null) {
            callback.onSuccess(info);
        } else {
            callback.onFailed(ResponseCode.RES_ENONEXIST);
        }
    }

    /**
     * Stores the given profiles under their accounts. notify is kept for the callers' form; no
     * observer listens here.
     */
    public void addOrUpdateUsers(List<? extends NimUserInfo> userInfos, boolean notify) {
        if (userInfos == null) {
            return;
        }
        for (NimUserInfo info : userInfos) {
            if (info != null && !TextUtils.isEmpty(info.getAccount())) {
                users.put(info.getAccount(), info);
            }
        }
    }

    void clear() {
        users.clear();
    }
}
