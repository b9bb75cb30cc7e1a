/*
 * View contract the reset presenter calls once a password change succeeds.
 */
package com.jaldavia.user.login.reset;

public interface IResetPasswordView {
    void showResetSuccess();
}
