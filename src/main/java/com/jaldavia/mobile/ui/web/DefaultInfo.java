/*
 * Plain holder for five app details: device id, language, app version, OS and app id, each with a
 * getter and a setter. Fields are not given defaults, so any that are never set stay null.
 */
package com.jaldavia.mobile.ui.web;

/**
 * App information handed to web pages (getDefaultAppInfo / getAppInfo) as JSON.
 */
public class DefaultInfo {
    private String deviceId;
    private String language;
    private String appVersion;
    private String os;
    private String appId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
