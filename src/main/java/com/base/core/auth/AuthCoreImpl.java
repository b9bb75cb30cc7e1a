/*
 * Keeps the signed-in account in memory and mirrors every change to DemoCache. The constructor
 * loads the saved account and falls back to an empty one, so the field starts non-null.
 * setAccountInfo and logout replace both copies, while the getters read only the memory copy.
 */
package com.base.core.auth;

import android.text.TextUtils;

import com.base.core.DemoCache;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

/**
 * <p> 保持登陆的实现 </p>
 */
public class AuthCoreImpl extends AbstractBaseCore implements IAuthCore {

    private static final String TAG = "AuthCoreImpl";

    private AccountInfo currentAccountInfo; // 内存缓存

    public AuthCoreImpl() {
        currentAccountInfo = DemoCache.readCurrentAccountInfo(); // 初始化内存缓存
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
    }

    private void reset() {
        L.m(TAG, "reset");
        currentAccountInfo = new AccountInfo();
        // Saves a second fresh AccountInfo rather than the in-memory one, so the two copies are
        // separate objects.
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
    }

    /**
     * 获取uid
     *
     * @return
     */
    @Override
    public long getCurrentUid() {
        // Returns 0 when no account is held.
        return currentAccountInfo == null ? 0 : currentAccountInfo.getUid();
    }

    /**
     * 获取当前票据
     *
     * @return
     */
    @Override
    public String getTicket() {
        // A missing token reads as an empty string, so callers never receive null.
        if (currentAccountInfo != null && currentAccountInfo.getAccess_token() != null) {
            return currentAccountInfo.getAccess_token();
        }
        return "";
    }

    /**
     * 是否登陆
     *
     * @return
     */
    @Override
    public boolean isLogin() {
        L.m(TAG, "isLogin currentAccountInfo = " + currentAccountInfo);
        // Login requires a held account with a non-empty access token.
        return currentAccountInfo != null &&
                !TextUtils.isEmpty(currentAccountInfo.getAccess_token()) &&
                !TextUtils.isEmpty(currentAccountInfo.getUid() + "") &&
                currentAccountInfo.getAccess_token() != null;

    }

    @Override
    public void logout() {
        L.m(TAG, "logout reset: ");
        reset();
    }

    @Override
    public void setAccountInfo(AccountInfo info) {
        this.currentAccountInfo = info;
        DemoCache.saveCurrentAccountInfo(info);
    }
}
