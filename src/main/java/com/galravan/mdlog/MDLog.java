/*
 * Drops log lines below a minimum priority, then sends each kept line to logcat and to an optional
 * pluggable sink. Every setting is a volatile static read on each call, so a change made on any
 * thread applies from the next line. With stack info on, the line is prefixed with the caller's
 * file name and line.
 */
package com.galravan.mdlog;

import android.util.Log;

/**
 * The beauty modules' log: lines at or above the set level go to logcat when the console is
 * open, and to the installed appender (XLogImpl) when there is one.
 */
public class MDLog {

    public interface LogImp {
        void log(int level, String tag, String msg);
    }

    private static volatile int level = Log.VERBOSE;
    private static volatile boolean consoleLogOpen = true;
    private static volatile boolean openStackInfo = false;
    private static volatile LogImp logImp;

    public static void setLevel(int level) {
        MDLog.level = level;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void setOpenStackInfo(boolean open) {
        openStackInfo = open;
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    private static void log(int priority, String tag, String msg) {
        // Priorities are android.util.Log's ordered constants: with level WARN, v, d and i are
        // dropped, while w and e pass.
        if (priority < level) {
            return;
        }
        if (openStackInfo) {
            // Index 0 is this method and 1 the public v, d, i, w or e wrapper, so index 2 is the
            // code that logged.
            StackTraceElement[] stack = new Throwable().getStackTrace();
            if (stack.length > 2) {
                msg = "[" + stack[2].getFileName() + ":" + stack[2].getLineNumber() + "] " + msg;
            }
        }
        if (consoleLogOpen) {
            Log.println(priority, tag, msg);
        }
        // Copied to a local so the null check and the call use the same sink even if setLogImp
        // runs meanwhile.
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(priority, tag, msg);
        }
    }
}
