package com.jaldavia.core.im;

import com.dalvenix.core.util.Json;
import com.jaldavia.core.BellsCore;

/**
 * Builds socket request envelopes: the route name, the client version and the payload.
 */
public class IMModelFactory {
    private static final IMModelFactory instance = new IMModelFactory();

    public static IMModelFactory getInstance() {
        return instance;
    }

    public Json createRequest(String route, Json reqData) {
        Json json = new Json();
        json.putString("route", route);
        json.putString("appVersion", BellsCore.appVersion);
        if (reqData != null) {
            json.putJson("req_data", reqData);
        }
        return json;
    }
}
