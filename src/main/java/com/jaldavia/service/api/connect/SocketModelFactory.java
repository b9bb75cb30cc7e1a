/*
 * Builds route-tagged JSON request messages. Each build method fills a payload with its own fields
 * and passes it to buildRequest, which wraps it in an envelope that carries the route name, app
 * version and language. Callers reach the class through the single shared instance that
 * getInstance creates lazily.
 */
package com.jaldavia.service.api.connect;

import com.base.core.BaseApp;
import com.jaldavia.core.BellsCore;
import com.dalvenix.core.util.Json;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public class SocketModelFactory {
    private static SocketModelFactory instance;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static SocketModelFactory getInstance() {
        if (instance == null) {
            synchronized (SocketModelFactory.class) {
                if (instance == null) {
                    instance = new SocketModelFactory();
                }
            }
        }
        return instance;
    }

    public Json buildLoginRequest(String ticket, long uid) {
        Json json = new Json();
        json.putString("ticket", ticket);
        json.putLong("uid", uid);
        json.putInt("page_name", 2);
        return buildRequest("login", json);
    }

    public Json buildPollQueueRequest(String gid, int channelId, long uid) {
        Json json = new Json();
        json.putString("room_id", gid);
        json.putInt("key", channelId);
        json.putLong("target_uid", uid);
        return buildRequest("pollQueue", json);
    }

    /**
     * The passed payload is changed in place, gaining appVersion and language, so both the
     * envelope and req_data carry them. A null payload yields an envelope without req_data. For
     * example, buildLoginRequest gives {route:login, appVersion, language, req_data:{ticket, uid,
     * page_name, appVersion, language}}.
     */
    public Json buildRequest(String key, Json json) {
        Json json2 = new Json();
        json2.putString("route", key);
        json2.putString("appVersion", BellsCore.appVersion);
        BasicConfig instance = BasicConfig.INSTANCE;
        json2.putString("language", instance.getLanguage());
        if (json != null) {
            json.putString("appVersion", BellsCore.appVersion);
            json.putString("language", instance.getLanguage());
            json2.putJson("req_data", json);
        }
        return json2;
    }

    public Json buildUpdateQueueRequest(String gid, int channelId, long seatId, long uid) {
        Json json = new Json();
        json.putString("room_id", gid);
        json.putInt("key", channelId);
        // The seatId argument goes under the key uid, and the uid argument goes under inviteUid.
        json.putLong("uid", seatId);
        json.putLong("inviteUid", uid);
        if (BaseApp.isEmulator()) {
            json.putInt("simulator", 1);
        } else {
            json.putInt("simulator", 0);
        }
        return buildRequest("updateQueue", json);
    }
}
