/*
 * Wraps one org.json JSONObject held in obj, which is never null: the constructors fall back to an
 * empty object, while parse gives null, when text isn't a JSON object. Both use toJsonObject for
 * the lenient parse. Every typed put goes through put, which unwraps a Json value into its
 * JSONObject, swallows JSONException and returns this for chaining. Reads use the opt family of
 * JSONObject, so a missing key yields a default rather than an exception, and getJson and
 * getJsonArray also accept a value stored as a string and parse it.
 */
package com.dalvenix.core.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A JSON object whose reads and writes never throw: missing or mistyped values read as the
 * default (0, false, null or "").
 */
public class Json {
    private final JSONObject obj;

    public Json() {
        obj = new JSONObject();
    }

    public Json(String text) {
        JSONObject parsed = toJsonObject(text);
        // Null, empty or unparseable text gives an empty object instead of failing.
        obj = parsed != null ? parsed : new JSONObject();
    }

    public Json(JSONObject object) {
        obj = object != null ? object : new JSONObject();
    }

    /** Parses text into a Json; null when it isn't a JSON object. */
    public static Json parse(String text) {
        JSONObject parsed = toJsonObject(text);
        return parsed == null ? null : new Json(parsed);
    }

    /** Parses text into a JSONObject; null when it isn't one. */
    public static JSONObject toJsonObject(String text) {
        // Empty text is turned away before the constructor, which would throw on it; any
        // JSONException, for instance on text such as [1,2] that holds an array, ends in null.
        if (text == null || text.isEmpty()) return null;
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject getJSONObject() {
        return obj;
    }

    public Json put(String key, Object value) {
        try {
            // A Json value is stored as its inner JSONObject so that it nests as JSON. A write
            // that JSONObject.put rejects, such as a NaN or infinite double or a null key, is
            // dropped silently and the object stays as it was.
            obj.put(key, value instanceof Json ? ((Json) value).obj : value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public Json putString(String key, String value) {
        return put(key, value);
    }

    public Json putInt(String key, int value) {
        return put(key, value);
    }

    public Json putLong(String key, long value) {
        return put(key, value);
    }

    public Json putDouble(String key, double value) {
        return put(key, value);
    }

    public Json putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public Json putJson(String key, Json value) {
        return put(key, value);
    }

    public Json putJsonArray(String key, JSONArray value) {
        return put(key, value);
    }

    public boolean has(String key) {
        return obj.has(key);
    }

    public Object get(String key) {
        return obj.opt(key);
    }

    public Object remove(String key) {
        return obj.remove(key);
    }

    public Iterator<String> keys() {
        return obj.keys();
    }

    public int length() {
        return obj.length();
    }

    public String getString(String key) {
        // isNull is checked first because optString would turn JSONObject.NULL into the text
        // "null"; a missing key reads as null here as well, where optStr gives "" instead.
        return obj.isNull(key) ? null : obj.optString(key, null);
    }

    public String optStr(String key) {
        return obj.optString(key, "");
    }

    public String optStr(String key, String def) {
        return obj.optString(key, def);
    }

    public int getInt(String key) {
        return obj.optInt(key);
    }

    public int getInt(String key, int def) {
        return obj.optInt(key, def);
    }

    public long getLong(String key) {
        return obj.optLong(key);
    }

    public long getLong(String key, long def) {
        return obj.optLong(key, def);
    }

    public double getDouble(String key) {
        // The default 0 is given explicitly because the one-argument JSONObject.optDouble falls
        // back to NaN.
        return obj.optDouble(key, 0);
    }

    public boolean getBoolean(String key) {
        return obj.optBoolean(key);
    }

    public boolean getBoolean(String key, boolean def) {
        return obj.optBoolean(key, def);
    }

    /** The value at key as Json: an object as is, a string holding an object parsed; else null. */
    public Json getJson(String key) {
        Object v = obj.opt(key);
        if (v instanceof JSONObject) return new Json((JSONObject) v);
        // A string value is parsed, so a field holding the text {"a":1} comes back as an object; a
        // string that is not an object gives null.
        if (v instanceof String) return parse((String) v);
        return null;
    }

    public Json optJson(String key) {
        return getJson(key);
    }

    public JSONArray getJsonArray(String key) {
        Object v = obj.opt(key);
        if (v instanceof JSONArray) return (JSONArray) v;
        if (v instanceof String) {
            try {
                // The same applies to a string holding an array; text that doesn't parse as one
                // falls through to null.
                return new JSONArray((String) v);
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    public String toJSONString() {
        return obj.toString();
    }

    @Override
    public String toString() {
        return obj.toString();
    }
}
