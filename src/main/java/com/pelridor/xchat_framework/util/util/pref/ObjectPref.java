/*
 * Stores Serializable objects as Base64 text of their Java serialization in the private
 * "object_pref" preferences file, apart from SpUtils' file. putObject and getObject use the same
 * Base64 flags, so stored text round-trips.
 */
package com.pelridor.xchat_framework.util.util.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept in preferences (Java serialization, Base64 text).
 */
public class ObjectPref {
    private static ObjectPref instance;
    private final SharedPreferences sp;

    private ObjectPref(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("object_pref", Context.MODE_PRIVATE);
    }

    public static synchronized ObjectPref getInstance(Context context) {
        // Only the first caller's context matters; later contexts are ignored.
        if (instance == null) instance = new ObjectPref(context);
        return instance;
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            sp.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A value that is not Serializable fails this cast, and the catch rethrows it as
            // IllegalArgumentException naming the key.
            out.writeObject((Serializable) value);
            // Closing first flushes the stream's buffered data into bytes before they are read.
            out.close();
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
    }

    /** The stored object, or null when there is none or it can't be read. */
    public Object getObject(String key) {
        String text = sp.getString(key, null);
        if (text == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            // Text that no longer deserialises, such as an object whose class changed, also gives
            // null.
            return null;
        }
    }
}
