package com.jaldavia.service.api.user.mail;

import com.jaldavia.service.api.user.IUserBaseCtrl;

/**
 * The account's mailbox: a verification code sent to it, binding it, replacing (releasing) it, and
 * resetting the login password through it. Each request answers through UserEvent on the bus.
 */
public interface IEmailCtrl extends IUserBaseCtrl {

    void sendEmailCode(String mail, int type);

    void bindEmail(String mail, String code);

    void releaseEmail(String mail, String code);

    void resetPwdByMail(String mail, String code, String newPwd, String confirmNewPwd);
}
