package com.jaldavia.service.api.user.account;

import com.jaldavia.service.api.user.IUserBaseCtrl;

/**
 * The account's login password. The answer comes through UserEvent on the bus
 * (OnSetPwdSuccess, or OnLoginFailed with the server's message).
 */
public interface IAccountCtrl extends IUserBaseCtrl {

    void setPassword(String password);
}
