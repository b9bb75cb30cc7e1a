package com.jaldavia.service.api.user.account;

import com.jaldavia.service.api.user.IUserBaseCtrl;

/**
 * The account's login password. The answer comes through UserEvent on the bus
 * (OnSetPwdSuccess, or OnLoginFailed with the server's message).
 */
public interface IAccountCtrl extends IUserBaseCtrl {

    void setPassword(String password);

    /** Changes the password: the current one checked by the server, then the new one. */
    void resetPwd(String oldPwd, String newPwd);
}
