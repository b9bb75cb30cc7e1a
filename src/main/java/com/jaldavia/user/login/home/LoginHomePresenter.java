/*
 * Presenter for the login home screen that adds nothing to BasePresenter.
 */
package com.jaldavia.user.login.home;

import com.jaldavia.ui.mvp.BasePresenter;

public class LoginHomePresenter extends BasePresenter<ILoginView> {

    public LoginHomePresenter() {
    }
}
