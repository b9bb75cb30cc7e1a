package com.jaldavia.core;

import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * The client's identity sent with socket requests: app version and language.
 */
public class BellsCore {
    public static String appVersion = "";

    public static void setClientInfo(Context context, String version, String language) {
        appVersion = version == null ? "" : version;
        if (language != null) {
            BasicConfig.INSTANCE.setLanguage(language);
        }
    }
}
