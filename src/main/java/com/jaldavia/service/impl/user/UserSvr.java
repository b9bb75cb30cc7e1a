/*
 * Creates and exposes the user service's profile, user manager, charge manager and task controller
 * when the service starts, and keeps the profile's user info current from auth events. onStart
 * registers with the event bus, builds the profile and restores any cached account. It copies that
 * account's token and token head into both parameter utilities, then hands the same profile
 * instance to UserMgr and ChargeMgr. All getters return null before onStart.
 */
package com.jaldavia.service.impl.user;

import com.base.core.DemoCache;
import com.base.core.ParamUtil;
import com.base.core.auth.AuthEvent;
import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.service.api.user.IUserMgr;
import com.jaldavia.service.api.user.IUserProfile;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.charge.IChargeMgr;
import com.jaldavia.service.api.user.task.ITaskCtrl;
import com.jaldavia.service.impl.user.base.TaskCtrl;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.user.charge.ChargeMgr;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import org.greenrobot.eventbus.Subscribe;

public class UserSvr extends AbsXService implements IUserService {

    private IChargeMgr mChargeMgr;
    private UserProfile mProfile;
    private IUserMgr mUserMgr;
    private ITaskCtrl mTaskCtrl;

    @Subscribe
    public void LoginSuccess(AuthEvent.OnUpdateInfoSuccess info) {
        // The subscriber is registered before mProfile is assigned, so this guard skips an update
        // that finds no profile yet.
        if (mProfile != null) {
            mProfile.setUserInfo(info.getUserInfo());
        }
    }

    @Override
    public IChargeMgr getChargeMgr() {
        return mChargeMgr;
    }


    @Override
    public ITaskCtrl getTaskCtrl() {
        return mTaskCtrl;
    }

    @Override
    public IUserMgr getMgr() {
        return mUserMgr;
    }

    @Override
    public IUserProfile getProfile() {
        return mProfile;
    }

    @Override
    public void onStart(IXService... args) {
        super.onStart(args);
        CoreUtils.register(this);
        mProfile = new UserProfile();
        UserAccount bean = (UserAccount) DemoCache.readUserAccount();
        // With no cached account, the profile keeps its empty default account and no token is set.
        if (bean != null) {
            mProfile.setUserAccount(bean);
            CommonParamUtil.setToken(bean.getToken());
            CommonParamUtil.setTokenHead(bean.getTokenHead());
            ParamUtil.setToken(bean.getToken());
            ParamUtil.setTokenHead(bean.getTokenHead());
        }
        // Both managers share this one profile, so a change made through either is seen by the
        // other and by getProfile.
        mUserMgr = new UserMgr(mProfile);
        mChargeMgr = new ChargeMgr(mProfile);
        mTaskCtrl = new TaskCtrl();
    }
}
