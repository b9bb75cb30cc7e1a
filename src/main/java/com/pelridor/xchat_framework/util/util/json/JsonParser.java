/*
 * Thin wrappers over one shared Gson instance that turn JSON text into objects, lists and maps,
 * and objects back into JSON.
 */
package com.pelridor.xchat_framework.util.util.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson conversions of JSON text.
 */
public class JsonParser {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Untyped parse: objects become maps, arrays lists. */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json) {
        // Numbers in untyped results come back as Double, e.g. 3 becomes 3.0.
        return (T) gson.fromJson(json, Object.class);
    }

    public static <T> T parseJsonObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> parseJsonList(String json, Class<T> cls) {
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        // Gson returns null for null or empty text, which becomes an empty list here.
        return list != null ? list : new ArrayList<T>();
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        return parseJsonList(json, cls);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> toMap(String json) {
        // Values are Gson's own maps, lists, strings, Double and Boolean.
        return gson.fromJson(json, Map.class);
    }
}
