/*
 * Gives one process-wide Gson, through getInstance, that parses JSON text or a Reader into a given
 * class.
 */
package com.core.glcore.util;

import com.google.gson.Gson;

import java.io.Reader;

/**
 * One shared Gson for the filters' resource descriptions.
 */
public class JsonUtil {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final JsonUtil instance = new JsonUtil();

    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return instance;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(Reader reader, Class<T> type) {
        return gson.fromJson(reader, type);
    }
}
