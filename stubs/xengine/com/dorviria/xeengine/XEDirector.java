// Stand-in for the XE engine's director (see XE3DEngine): keeps the safe area it is given.
package com.dorviria.xeengine;

import android.util.Log;

public class XEDirector {
    private final float[] safeArea = {0f, 0f, 1f, 1f};
    private final Logger logger = new Logger();

    public void updateSafeArea(float left, float top, float width, float height) {
        safeArea[0] = left;
        safeArea[1] = top;
        safeArea[2] = width;
        safeArea[3] = height;
    }

    public Logger getLogger() {
        return logger;
    }

    public static class Logger {
        public void printStakeTrace(Throwable throwable) {
            Log.e("XE3DEngine", String.valueOf(throwable), throwable);
        }
    }
}
