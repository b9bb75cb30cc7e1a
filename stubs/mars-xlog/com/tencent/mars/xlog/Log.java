// Stand-in for Mars xlog (com.tencent.mars.xlog): the log front end; lines go to the installed implementation and, when the console is open, to logcat.
package com.tencent.mars.xlog;

public final class Log {

    public interface LogImp {
        void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void appenderClose();

        void appenderFlush();

        void write(char level, String tag, String message);
    }

    private static LogImp logImp;
    private static boolean consoleLogOpen = true;

    private Log() {
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        if (logImp != null) {
            logImp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }

    public static void appenderFlush() {
        if (logImp != null) {
            logImp.appenderFlush();
        }
    }

    public static void d(String tag, String message) {
        write('D', tag, message);
        if (consoleLogOpen) {
            android.util.Log.d(tag, String.valueOf(message));
        }
    }

    public static void i(String tag, String message) {
        write('I', tag, message);
        if (consoleLogOpen) {
            android.util.Log.i(tag, String.valueOf(message));
        }
    }

    public static void w(String tag, String message) {
        write('W', tag, message);
        if (consoleLogOpen) {
            android.util.Log.w(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        write('E', tag, message);
        if (consoleLogOpen) {
            android.util.Log.e(tag, String.valueOf(message));
        }
    }

    private static void write(char level, String tag, String message) {
        if (logImp != null) {
            logImp.write(level, tag, message);
        }
    }
}
