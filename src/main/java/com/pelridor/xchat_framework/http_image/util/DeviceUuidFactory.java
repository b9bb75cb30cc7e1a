package com.pelridor.xchat_framework.http_image.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random device id made on first use and kept in the app's preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS = "device_id.xml";
    private static final String KEY = "device_id";
    private static volatile String uuid;

    public static String getDeviceId(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                    String id = sp.getString(KEY, null);
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                        sp.edit().putString(KEY, id).apply();
                    }
                    uuid = id;
                }
            }
        }
        return uuid;
    }
}
