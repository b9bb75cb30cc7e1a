/*
 * Opens the private preference file named NAME, or an editor on it, for a given context.
 */
package com.core.glcore.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The filters' own preference file.
 */
public class PreferenceUtil {

    private static final String NAME = "glcore_preferences";

    public static SharedPreferences getDefault(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call gives a new editor; its changes count only after commit or apply.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getDefault(context).edit();
    }
}
