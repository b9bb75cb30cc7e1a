/*
 * Passes the fragment's password requests to the user service's account controller and turns
 * EventBus results back into view calls. resetPwd serves change mode and setPwd serves set mode.
 * Outcomes reach the subscriber methods on the main thread, where they may touch views.
 */
package com.jaldavia.user.setting.phone.pwd;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPwdPresenter extends BasePresenter<IPwdView> {

    public void resetPwd(final String oldPwd, final String newPwd) {
        SC.get(IUserService.class).getMgr().getAccountCtrl().resetPwd(oldPwd, newPwd);
    }

    public void setPwd(final String etPwdStr) {
        SC.get(IUserService.class).getMgr().getAccountCtrl().setPassword(etPwdStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasswordLimit(final UserEvent.OnLoginFailed event) {
        // No view may be attached when an event arrives, so both handlers return early in that
        // case.
        if (getView() == null) {
            return;
        }
        // Only failures flagged isNeedVerify reach showError; others are ignored here.
        if (event.isNeedVerify()) {
            getView().showError(event.getErrorMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPwdSuccess(final UserEvent.OnSetPwdSuccess event) {
        if (getView() == null) {
            return;
        }
        // A successful set empties all three fields.
        getView().clearInputs();
    }
}
