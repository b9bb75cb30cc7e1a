/*
 * Converts between JSON text and Java objects, lists and maps through one shared Gson, configured
 * to write NaN and infinite doubles instead of throwing on them. Most methods are only other names
 * for fromJson, toJson, parseList and parseMap. Only the fromJson overload with a default catches
 * failures; the others let exceptions from Gson reach the caller.
 */
package com.dalvenix.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson conversions between JSON text and objects, lists and maps. Callers also use the short
 * names b (parseMap), c (fromJson) and d (toJson).
 */
public class JsonParserUtil {
    /**
     * A single instance serves all callers; Gson instances are thread-safe, so no locking is
     * needed.
     */
    private static final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** Like fromJson, but gives def when the text is empty or not of that type. */
    public static <T> T fromJson(String json, Class<T> cls, T def) {
        try {
            // Gson returns null for null or empty text, so both cases fall through to def, as does
            // a JsonSyntaxException, a RuntimeException, for text of the wrong shape.
            T value = gson.fromJson(json, cls);
            return value != null ? value : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static <T> T parseJsonObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        // Primitives.wrap turns int.class into Integer.class because a List needs a boxed element
        // type; the parameterized TypeToken keeps the element type that erasure would lose. Null
        // or empty text gives a new empty list.
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, Primitives.wrap(cls)).getType());
        return list != null ? list : new ArrayList<T>();
    }

    public static <T> List<T> parseJsonList(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        return parseList(json, cls);
    }

    public static <K, V> Map<K, V> parseMap(String json, Class<K> keyClass, Class<V> valueClass) {
        // Unlike parseList, null or empty text gives null here, not an empty map.
        return gson.fromJson(json, TypeToken.getParameterized(Map.class, keyClass, valueClass).getType());
    }

    public static <K, V> Map<K, V> toMap(String json, Class<K> keyClass, Class<V> valueClass) {
        return parseMap(json, keyClass, valueClass);
    }

    public static <K, V> Map<K, V> b(String json, Class<K> keyClass, Class<V> valueClass) {
        return parseMap(json, keyClass, valueClass);
    }

    public static <T> T c(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static String d(Object object) {
        return toJson(object);
    }
}
