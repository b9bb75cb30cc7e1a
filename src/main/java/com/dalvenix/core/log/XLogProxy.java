/*
 * Sends log lines to both the Xlog file appender and Android logcat, and does all appender work on
 * the thread behind handler. writeLogAsync posts each message to that thread, where the appender
 * is reopened through switchOutputFile if the requested path differs from currentOutputPath, and
 * then printLevelLog writes the line. flushToDisk posts a flush and blocks the caller until the
 * flush runs or the timeout passes. The state shared between these calls is currentOutputPath: it
 * is non-null while an appender is open, and closeAppender clears it. handler must be assigned
 * before any method that posts to it is called.
 */
package com.dalvenix.core.log;

import android.os.Handler;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class XLogProxy {
    public static Handler handler;
    public static File logFile;
    /**
     * Volatile because getOutputPath may read it from a thread other than the one that writes it.
     */
    private static volatile String currentOutputPath;
    /**
     * Longest time, in milliseconds, that flushToDisk blocks while waiting for the posted flush.
     */
    private static long flushTimeoutMs;
    public static String logDir;

    static {
        flushTimeoutMs = 5000;
        logDir = "/mewe/logs";
        // Xlog is installed as the implementation behind Log before any appender call is made.
        Log.setLogImp(new Xlog());
        try {
            System.setProperty("java.library.path", "/path/to/shared/library");
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
        } catch (Exception e) {
            android.util.Log.e("XLogProxy", "loadLibrary error,", e);
        }
        // Xlog's own console echo is turned off. Logcat output comes from the explicit
        // android.util.Log calls in printLevelLog.
        Log.setConsoleLogOpen(false);
    }

    static String getOutputPath() {
        return currentOutputPath;
    }

    static void setOutputFile(String newOutputPath) {
        switchOutputFile(newOutputPath);
    }

    static void closeLog() {
        closeAppender();
    }

    private static void closeAppender() {
        // This guard makes closing repeatable: a second call, or a call made before any file was
        // opened, does nothing.
        if (currentOutputPath != null) {
            Log.appenderClose();
            currentOutputPath = null;
        }
    }

    public static void flushToDisk() {
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (XLogProxy.getOutputPath() != null) {
                    Log.appenderFlush();
                }
                latch.countDown();
            }
        });
        try {
            // Waits at most flushTimeoutMs (5000 ms). On timeout the method returns without
            // knowing whether the flush ran, and the finish line is logged either way.
            latch.await(flushTimeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            android.util.Log.e("XLogProxy", "flushToDisk error ", e);
        }
        android.util.Log.e("XLogProxy", "flushToDisk finish");
    }

    public static String getTodayLogFileName() {
        // Produces logs_<yyyyMMdd>.xlog for the current day, using the device's default time zone.
        return String.format(Locale.US, "%s_%s%s", "logs", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), ".xlog");
    }

    public static String getTodayUncaughtFileName() {
        return String.format(Locale.US, "%s_%s%s", "uncaught_exception", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), ".xlog");
    }

    private static Date getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls the month and year over, so on the first day of a month this returns the
        // last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    public static String getYesterdayLogFileName() {
        return String.format(Locale.US, "%s_%s%s", "logs", new SimpleDateFormat("yyyyMMdd", Locale.US).format(getYesterday()), ".xlog");
    }

    public static String getYesterdayUncaughtFileName() {
        return String.format(Locale.US, "%s_%s%s", "uncaught_exception", new SimpleDateFormat("yyyyMMdd", Locale.US)
                .format(getYesterday()), ".xlog");
    }

    public static void writeLogAsync(final int level, final String content, final String filter, final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler thread, so path checks, file switches and writes happen one
                // at a time. path must be non-null, or equals throws.
                if (!path.equals(XLogProxy.getOutputPath())) {
                    XLogProxy.setOutputFile(path);
                }
                XLogProxy.printLevelLog(level, content, filter);
            }
        });
    }

    private static void printLevelLog(int level, String content, String filter) {
        // VERBOSE goes only to logcat. DEBUG through ERROR go to both logcat and Xlog. Any other
        // level value, such as ASSERT, is dropped.
        switch (level) {
            case android.util.Log.VERBOSE:
                android.util.Log.v(filter, content);
                break;
            case android.util.Log.DEBUG:
                android.util.Log.d(filter, content);
                Log.d(filter, content);
                break;
            case android.util.Log.INFO:
                android.util.Log.i(filter, content);
                Log.i(filter, content);
                break;
            case android.util.Log.WARN:
                android.util.Log.w(filter, content);
                Log.w(filter, content);
                break;
            case android.util.Log.ERROR:
                android.util.Log.e(filter, content);
                Log.e(filter, content);
                break;
        }
    }

    private static void switchOutputFile(String targetPath) {
        // The current appender is closed first so only one is open at a time. If mkdirs fails, the
        // failure is only logged and the open is still attempted.
        closeAppender();
        String dir = L.k();
        android.util.Log.i("XLogProxy", "switchOutputFile dir: " + dir);
        File file = new File(dir);
        if (!file.exists() && !file.mkdirs()) {
            android.util.Log.e("XLogProxy", "make dir failed !!! dir " + dir);
        }
        // debug level, async appender mode
        Log.appenderOpen(1, 0, L.e, dir, targetPath, 0);
        // Recorded after the open, so the next writeLogAsync call with the same path skips
        // reopening.
        XLogProxy.currentOutputPath = targetPath;
    }
}
