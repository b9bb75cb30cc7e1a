package com.pelridor.xchat_framework.http_image.util;

import android.os.Build;

import com.jaldavia.core.BellsCore;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every backend request carries: the signed-in user's token (with its head, e.g.
 * "Bearer ") and the client's description.
 */
public class CommonParamUtil {
    private static volatile String token = "";
    private static volatile String tokenHead = "";

    public static void setToken(String value) {
        token = value == null ? "" : value;
    }

    public static void setTokenHead(String value) {
        tokenHead = value == null ? "" : value;
    }

    public static String getToken() {
        return token;
    }

    public static Map<String, String> getCommonParams() {
        Map<String, String> map = new HashMap<>();
        if (!token.isEmpty()) {
            map.put("Authorization", tokenHead + token);
        }
        BasicConfig config = BasicConfig.INSTANCE;
        map.put("os", "android");
        map.put("osVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        map.put("model", Build.MODEL == null ? "" : Build.MODEL);
        map.put("appVersion", BellsCore.appVersion);
        map.put("channel", config.getChannel());
        map.put("language", config.getLanguage());
        if (BasicConfig.appContext != null) {
            map.put("deviceId", DeviceUuidFactory.getDeviceId(BasicConfig.appContext));
        }
        return map;
    }
}
