/*
 * Base presenter for user pages that runs the onUserInfoReady hook once user info has loaded,
 * whether the success event arrives before or after onCreate. The EventBus handler sets
 * mIsGetInfoSuccess and calls the hook on the main thread. onCreate calls the hook again if the
 * flag is already set, so a subclass can see it run twice.
 */
package com.jaldavia.user.main;

import com.base.core.auth.IAuthCore;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserBasePresenter<UIInterface> extends BasePresenter<UIInterface> {
    protected static final String TAG = "UserBasePresenter";
    protected boolean mIsGetInfoSuccess;

    /**
     * Reads the current uid from the auth core on every call rather than caching it.
     */
    public boolean isMe(long uid) {
        return uid == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Covers the case where the success event came before onCreate.
        if (mIsGetInfoSuccess) onUserInfoReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoSuccess(UserEvent.OnGetUserInfoSuccess loginEvent) {
        L.info(TAG, "onGetInfoSuccess: ");
        mIsGetInfoSuccess = true;
        onUserInfoReady();
    }

    /**
     * Empty by default. Subclasses override it and should allow for more than one call.
     */
    protected void onUserInfoReady() {

    }

}
