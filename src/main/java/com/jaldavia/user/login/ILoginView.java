/*
 * Callbacks a login screen implements for LoginPresenter. The screen reports its login type and
 * agreement checkbox state, and takes commands to show or hide loading, switch pages, and move to
 * profile setup, the main page, registration or a room.
 */
package com.jaldavia.user.login;

import androidx.annotation.Nullable;

import com.jaldavia.service.api.user.UserEvent;

public interface ILoginView {

    void showLoadingDialog();

    void hideLoadingDialog();

    int getLoginType();

    boolean isAgreementChecked();

    void hanleHmsCoreEvent(UserEvent.OnHmsCoreEvent event);

    void switchPage(int pageIndex, int reportId);

    void showSetupProfile();

    void showMainPage();

    void stopCountdown();

    void showLoginState(int loginType, String code, String phone, String email, String emailPwd);

    void showRegisterView();

    void showRegisterComplete();

    void showKeyLoginError(String message);

    void showAuthSmsDeviceSuccess();

    void showSmsSent();

    void showLoginFailed(String phoneNo, int codeType, boolean special, @Nullable String token);

    void showBindPhoneSuccess();

    void showChangeDevice(String deviceId);

    void enterRoom(int roomType, long roomId, String scheme, String enterScene);
}
