/*
 * Holds nine device and app description strings shared by metrics payloads, and MetricsEntity
 * extends it with an event list. Every field starts null. setDefaultEntity fills all nine at once
 * from the platform build info, BasicConfig.INSTANCE and VersionUtil, and the plain setters can
 * replace any of them afterwards.
 */
package com.jaldavia.service.api.app.metrics;

import android.os.Build;

import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    private String appVersion;
    private String appid;
    private String country;
    private String deviceId;
    private String imei;
    private String language;
    private String oaid;
    private String os;
    private String osVersion;

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getAppid() {
        return this.appid;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getImei() {
        return this.imei;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getOaid() {
        return this.oaid;
    }

    public String getOs() {
        return this.os;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Overwrites every field, so values set earlier through individual setters are lost; call it
     * first and then adjust.
     */
    public void setDefaultEntity() {
        setOs("android");
        // Build.VERSION.RELEASE is the Android version string shown to users, read at call time.
        setOsVersion(Build.VERSION.RELEASE);
        setAppid("xchat");
        // imei, deviceId and oaid each get the result of a separate getOaid call, so all three
        // match whenever that value is stable.
        setImei(BasicConfig.INSTANCE.getOaid());
        // appVersion comes from VersionUtil using the app context that BasicConfig holds.
        setAppVersion(VersionUtil.getVersionName(BasicConfig.INSTANCE.getAppContext()));
        setDeviceId(BasicConfig.INSTANCE.getOaid());
        setOaid(BasicConfig.INSTANCE.getOaid());
        setLanguage(BasicConfig.INSTANCE.getLanguage());
        setCountry(BasicConfig.INSTANCE.getCountry());
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
