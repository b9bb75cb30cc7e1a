/*
 * Callbacks a splash view implements: an error with code, type and optional route, the security
 * config, login success, and a device-exists result.
 */
package com.jaldavia.mobile.ui.launch.activity;

import androidx.annotation.Nullable;

import com.jaldavia.service.api.app.AppSecurityConfigInfo;

public interface ISplashView {
    void handleError(String msg, int code, int type, @Nullable String route);

    void onSecurityConfig(AppSecurityConfigInfo info);

    void onLoginSuccess();

    void onDeviceExistsResult(int ifDeviceExists);
}
