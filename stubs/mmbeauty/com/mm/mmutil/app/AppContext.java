// Stand-in for the MMBeauty SDK's utilities (com.mm.mmutil), part of a proprietary renderer
// library that can't be had: holds the application context the SDK was started with.
package com.mm.mmutil.app;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
