package com.dalvenix.core;

import android.content.Context;

/**
 * Holds the application context and the debug flag for the core library. The host application
 * calls init once from its onCreate.
 */
public class CoreApp {
    public static Context context;
    public static Context appContext;
    private static boolean debug;

    public static void init(Context ctx, boolean isDebug) {
        appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        context = appContext;
        debug = isDebug;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isDebug() {
        return debug;
    }
}
