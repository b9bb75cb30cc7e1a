// Stand-in for the NIM SDK (com.netease.nimlib.sdk): a user's profile.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    GenderEnum getGenderEnum();

    String getSignature();

    String getBirthday();

    String getMobile();

    String getEmail();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
