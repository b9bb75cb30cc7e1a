// Stand-in for the XE engine (com.dorviria.xeengine), a proprietary native 3D render engine that
// can't be had: an engine that draws nothing.
package com.dorviria.xeengine;

import android.content.Context;

public class XE3DEngine {
    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
