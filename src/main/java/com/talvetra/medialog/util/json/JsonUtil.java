/*
 * Serializes objects to JSON through one shared Gson instance, which is thread-safe, so callers on
 * any thread may share it.
 */
package com.talvetra.medialog.util.json;

import com.google.gson.Gson;

public class JsonUtil {

    private static final JsonUtil INSTANCE = new JsonUtil();

    private final Gson gson = new Gson();

    private JsonUtil() {}

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
