package cn.zenbedex.android.common.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/** Reads Android system properties (android.os.SystemProperties, which is hidden). */
public final class PropertyUtil {
    private PropertyUtil() {
    }

    /** The property's value, or null when it is unset or can't be read. */
    public static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Throwable e) {
            return null;
        }
    }
}
