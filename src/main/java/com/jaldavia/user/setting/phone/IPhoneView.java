/*
 * Callbacks the phone presenter uses to drive the phone screen: switching pages, the bind type,
 * the loading dialog and success messages.
 */
package com.jaldavia.user.setting.phone;

public interface IPhoneView {
    void dismissDialog();

    int getBindType();

    void showBindSuccess();

    void showDialog();

    void showPage(int position);

    void showSetPwdSuccess();

    void showSmsSent();

    void switchPage(int position, Object data);

    void switchPageWithType(int page, int bindType);
}
