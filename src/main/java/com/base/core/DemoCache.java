/*
 * Persists two objects in the "demo_cache" shared preferences, each stored as its class name, a
 * newline, then its Gson JSON. read splits at the first newline, loads that class by name and
 * parses the rest into it, so the object comes back as the class that was saved. Saving null
 * removes the key. While BaseApp.gContext is unset, save does nothing and read returns null.
 */
package com.base.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.base.core.auth.AccountInfo;
import com.dalvenix.core.log.L;
import com.google.gson.Gson;

/**
 * Keeps the current account and the user account across starts, in shared preferences (class name
 * and JSON), so reading one back gives an object of the class that was saved.
 */
public class DemoCache {
    private static final String TAG = "DemoCache";
    private static final String PREFS = "demo_cache";
    private static final String KEY_ACCOUNT_INFO = "current_account_info";
    private static final String KEY_USER_ACCOUNT = "user_account";
    private static final Gson GSON = new Gson();

    public static AccountInfo readCurrentAccountInfo() {
        Object info = read(KEY_ACCOUNT_INFO);
        // Anything under this key that is not an AccountInfo reads as null.
        return info instanceof AccountInfo ? (AccountInfo) info : null;
    }

    public static void saveCurrentAccountInfo(AccountInfo info) {
        save(KEY_ACCOUNT_INFO, info);
    }

    public static Object readUserAccount() {
        return read(KEY_USER_ACCOUNT);
    }

    public static void saveUserAccount(Object account) {
        save(KEY_USER_ACCOUNT, account);
    }

    private static SharedPreferences prefs() {
        Context context = BaseApp.gContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void save(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        // e.g. an AccountInfo is stored as its full class name, a newline, then its JSON; apply()
        // writes in the background.
        prefs.edit().putString(key, value.getClass().getName() + "\n" + GSON.toJson(value)).apply();
    }

    private static Object read(String key) {
        SharedPreferences prefs = prefs();
        String stored = prefs == null ? null : prefs.getString(key, null);
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        // A Java class name holds no newline, so the first newline is the separator.
        int split = stored.indexOf('\n');
        try {
            // A missing class or bad JSON is caught, logged and read as null. With no newline,
            // split is -1 and substring throws, which is caught the same way.
            return GSON.fromJson(stored.substring(split + 1), Class.forName(stored.substring(0, split)));
        } catch (Exception e) {
            L.info(TAG, "read " + key + " failed: " + e);
            return null;
        }
    }
}
