/*
 * Keeps per-user configuration entries keyed by user id, an optional callback for request results,
 * and a list of allowed key names that the private constructor fills and sorts.
 */
package com.talvetra.medialog;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MediaCfg {

    private ConcurrentHashMap<String, UserConfig> userConfigs = new ConcurrentHashMap<>();
    private ConfigCallback callback = null;

    private List<String> allowedKeys = new ArrayList<>();

    private Object lock = new Object();

    private static class Sigleton {
        static {
            new MediaCfg();
        }
    }

    public interface ConfigCallback {
        void onConfigResult(final long ec, final String msg);
    }

    /**
     * Does nothing when no callback is set, so callers can dispatch results without checking
     * first.
     */
    final void dispatchCallback(final long ec, final String msg) {
        if (callback != null) {
            callback.onConfigResult(ec, msg);
        }
    }

    /**
     * A null or empty id returns null without a map lookup; otherwise the lookup runs under the
     * lock and returns null for an unknown id.
     */
    public UserConfig getUserConfig(final String userId) {
        synchronized (lock) {
            if (TextUtils.isEmpty(userId)) {
                return null;
            } else {
                return userConfigs.get(userId);
            }
        }
    }

    private MediaCfg() {
        allowedKeys.clear();
        allowedKeys.add("appid");
        allowedKeys.add("secret");
        allowedKeys.add("net");
        allowedKeys.add("userid");
        allowedKeys.add("random");
        allowedKeys.add("time");
        allowedKeys.add("roomid");
        allowedKeys.add("roomconfig");
        // After sorting the order is appid, net, random, roomconfig, roomid, secret, time, userid.
        Collections.sort(allowedKeys);

    }

    public class UserConfig {
    }
}
