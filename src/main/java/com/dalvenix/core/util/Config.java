/*
 * Each Config wraps the SharedPreferences file of its name, and getInstance caches one object per
 * name, so all callers of a name share the same preferences. Reads return the stored value or the
 * given default. Writes go through an editor and apply, which updates memory at once and writes to
 * disk later.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value settings kept in SharedPreferences, one file a name (the default file is "config").
 * Instances are cached by name. Callers use both get/put and get/set names, and a few short
 * names (b, f, g, h, i, j, k, l and the factories d, e), which map onto the same calls.
 */
public class Config {
    private static final String DEFAULT_NAME = "config";
    /**
     * Keyed by file name only; guarded by the synchronized getInstance.
     */
    private static final Map<String, Config> INSTANCES = new HashMap<>();

    private final SharedPreferences sp;

    private Config(Context context, String name) {
        sp = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Config getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    /**
     * The first caller for a name creates and caches the instance; later calls get that same
     * object whatever context they pass.
     */
    public static synchronized Config getInstance(Context context, String name) {
        Config config = INSTANCES.get(name);
        if (config == null) {
            config = new Config(context, name);
            INSTANCES.put(name, config);
        }
        return config;
    }

    public static Config get(Context context) {
        return getInstance(context);
    }

    public static Config getDefault(Context context) {
        return getInstance(context);
    }

    public static Config getByName(Context context, String name) {
        return getInstance(context, name);
    }

    public static Config d(Context context) {
        return getInstance(context);
    }

    public static Config e(Context context, String name) {
        return getInstance(context, name);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    /**
     * SharedPreferences keeps each key's type, so reading a key stored by putLong with getInt
     * throws ClassCastException instead of returning def.
     */
    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public float getFloat(String key, float def) {
        return sp.getFloat(key, def);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    /**
     * apply returns before the disk write finishes, but a read right after it already sees the new
     * value.
     */
    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Stores a value of any of the preference types; anything else is stored as its text.
     */
    public void putValue(String key, Object value) {
        // One editor and one apply per call. A Double such as 3.5, a Short or any other type is
        // stored as text, so it must be read back with getString ("3.5"), not getFloat.
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            // A null value removes the key instead of storing anything.
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        // Empties only this name's file; other names' files are left as they are.
        sp.edit().clear().apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public void setLong(String key, long value) {
        putLong(key, value);
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    /**
     * Of the short aliases, b, f, g, k and h(String, String) read, while i, j, l and h(String,
     * boolean) write.
     */
    public boolean b(String key, boolean def) {
        return getBoolean(key, def);
    }

    public int f(String key, int def) {
        return getInt(key, def);
    }

    public String g(String key, String def) {
        return getString(key, def);
    }

    /**
     * Overloading picks by the second argument: h(key, "x") reads a string, while h(key, true)
     * stores a boolean.
     */
    public String h(String key, String def) {
        return getString(key, def);
    }

    public void i(String key, boolean value) {
        putBoolean(key, value);
    }

    public void j(String key, int value) {
        putInt(key, value);
    }

    public long k(String key, long def) {
        return getLong(key, def);
    }

    public void l(String key, String value) {
        putString(key, value);
    }

    public void h(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * j with a String stores text and j with an int stores an int, so j(key, "5") and j(key, 5)
     * leave different types under the same key.
     */
    public void j(String key, String value) {
        putString(key, value);
    }
}
