package com.jaldavia.user.login.id;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.login.LoginAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Logs the page's events and hands the picked country code to the view. The login itself is sent
 * as LoginAction.OnLogin to LoginPresenter.
 */
public class IdLoginPresenter extends BasePresenter<IIdLoginView> {

    public void logEvent(String event) {
        // Reported under id "100001", like the phone login page; `event` tells the entries apart.
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100001", event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountrySelected(LoginAction.OnCountrySelected event) {
        if (getView() == null) {
            return;
        }
        getView().setCountryCode(event.getCountryCode());
    }
}
