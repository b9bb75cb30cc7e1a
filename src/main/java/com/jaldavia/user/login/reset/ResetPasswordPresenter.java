/*
 * Links the reset screen to the user service. resetPassword hands the new password to the account
 * controller. EventBus delivers the success event on the main thread, and it is passed to the
 * view.
 */
package com.jaldavia.user.login.reset;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordPresenter extends BasePresenter<IResetPasswordView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPwdSuccess(UserEvent.OnSetPwdSuccess event) {
        // If the view is already detached when the event arrives, the event is dropped.
        if (getView() == null) {
            return;
        }
        getView().showResetSuccess();
    }

    public void resetPassword(String pwd) {
        SC.get(IUserService.class).getMgr().getAccountCtrl().setPassword(pwd);
    }

    public void logEvent(String actionId) {
        // Every action id is logged under the same fixed event code.
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100001", actionId);
    }
}
