/*
 * Every public logging method, under whatever name, ends in write with a fixed level and either
 * NO_ARGS or the caller's arguments, so the many aliases differ only in level. write drops lines
 * below minLevel, pulls out a Throwable, formats the text and resolves the tag. It then hands the
 * line to XLogProxy or prints it to logcat. Until init succeeds with writeFile set and a non-empty
 * directory, fileLog stays false and only logcat is used. fileLog is shared across threads, and
 * any write whose hand-off to XLogProxy fails turns it off.
 */
package com.dalvenix.core.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.util.IllegalFormatException;

/**
 * The app's logger. Every call goes to logcat (android.util.Log); after {@link #init} with a log
 * directory, lines of DEBUG and above are also written to the day's log file through XLogProxy on
 * a background thread.
 *
 * Each level has several names that the callers use. All take either a single message, or a tag
 * (a String, or any object whose class name becomes the tag), a message or format and its
 * arguments; a trailing Throwable argument is logged with its stack trace.
 */
public class L {
    /**
     * Passed by the one-argument calls so that write skips formatting; a lone message such as "50%
     * done" is printed as written instead of being parsed as a format string.
     */
    private static final Object[] NO_ARGS = new Object[0];
    /**
     * Used when the caller passes a null tag, and for the logger's own errors.
     */
    private static final String DEFAULT_TAG = "L";

    /** The cache directory handed to the file appender. */
    public static String e = "";
    /**
     * Empty until init runs; init falls back to the log directory when it gets no cache directory.
     */
    private static String logDir = "";
    /**
     * Volatile because write reads it on any caller thread, and a failed write on one thread turns
     * it off for all the others.
     */
    private static volatile boolean fileLog;
    /**
     * An android.util.Log priority; at VERBOSE (2) every level passes, while setLevel(Log.INFO)
     * drops VERBOSE and DEBUG calls before any formatting.
     */
    private static int minLevel = Log.VERBOSE;

    /**
     * Sets the log directory (and cache directory) and turns on writing to files. A file logger
     * that cannot start (its native part missing) leaves logging to logcat only.
     */
    public static synchronized void init(String dir, String cacheDir, boolean writeFile) {
        // A null directory becomes empty, which the check below treats as no file logging.
        logDir = dir == null ? "" : dir;
        e = cacheDir == null ? logDir : cacheDir;
        // Reset first, so a repeated init that fails or turns files off leaves logging on logcat
        // only instead of keeping the earlier file setup.
        fileLog = false;
        if (writeFile && !logDir.isEmpty()) {
            try {
                // The writer thread's looper backs XLogProxy's handler. The handler, directory and
                // today's file are all set before fileLog is raised, so write never hands a line
                // to XLogProxy before that setup is done.
                HandlerThread thread = new HandlerThread("log-writer");
                thread.start();
                XLogProxy.handler = new Handler(thread.getLooper());
                XLogProxy.logDir = logDir;
                XLogProxy.logFile = new File(logDir, XLogProxy.getTodayLogFileName());
                fileLog = true;
            } catch (Throwable t) {
                // Catching Throwable also covers errors raised while the XLogProxy class loads, so
                // init returns with logcat-only logging instead of crashing its caller.
                Log.e(DEFAULT_TAG, "file log unavailable", t);
            }
        }
    }

    /**
     * Gates logcat and file output alike, since write checks it before anything else.
     */
    public static void setLevel(int level) {
        minLevel = level;
    }

    /** The log directory. */
    public static String k() {
        return logDir;
    }

    public static String getLogDir() {
        return logDir;
    }

    /**
     * Package-private so that LogProxy can skip flushing when only logcat is in use.
     */
    static boolean isFileLogOn() {
        return fileLog;
    }

    /**
     * The VERBOSE aliases (verbose, x) never reach the file logger, because write forwards only
     * DEBUG and above to it.
     */
    public static void verbose(Object msg) {
        write(Log.VERBOSE, null, msg, NO_ARGS);
    }

    public static void verbose(Object tag, Object msg, Object... args) {
        write(Log.VERBOSE, tag, msg, args);
    }

    public static void x(Object msg) {
        write(Log.VERBOSE, null, msg, NO_ARGS);
    }

    public static void x(Object tag, Object msg, Object... args) {
        write(Log.VERBOSE, tag, msg, args);
    }

    /**
     * From here to the INFO methods, every alias logs at DEBUG. Names such as debugf, logFormat or
     * debugWithThrowable act exactly like debug, since write does the formatting and the Throwable
     * handling for every level.
     */
    public static void a(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void a(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void c(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void c(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void d(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void d(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void debug(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void debug(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void debugFormat(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void debugFormat(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void debugNoTag(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void debugNoTag(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void debugWithThrowable(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void debugWithThrowable(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void debugf(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void debugf(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void detail(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void detail(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void log(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void log(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void logFormat(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void logFormat(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void logWithTag(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void logWithTag(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void p(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void p(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void print(Object msg) {
        write(Log.DEBUG, null, msg, NO_ARGS);
    }

    public static void print(Object tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void i(Object msg) {
        write(Log.INFO, null, msg, NO_ARGS);
    }

    public static void i(Object tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void info(Object msg) {
        write(Log.INFO, null, msg, NO_ARGS);
    }

    public static void info(Object tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void infoFormat(Object msg) {
        write(Log.INFO, null, msg, NO_ARGS);
    }

    public static void infoFormat(Object tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void infoWithArgs(Object msg) {
        write(Log.INFO, null, msg, NO_ARGS);
    }

    public static void infoWithArgs(Object tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void infof(Object msg) {
        write(Log.INFO, null, msg, NO_ARGS);
    }

    public static void infof(Object tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void logInfo(Object msg) {
        write(Log.INFO, null, msg, NO_ARGS);
    }

    public static void logInfo(Object tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void m(Object msg) {
        write(Log.INFO, null, msg, NO_ARGS);
    }

    public static void m(Object tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void o(Object msg) {
        write(Log.INFO, null, msg, NO_ARGS);
    }

    public static void o(Object tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void h(Object msg) {
        write(Log.WARN, null, msg, NO_ARGS);
    }

    public static void h(Object tag, Object msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void warn(Object msg) {
        write(Log.WARN, null, msg, NO_ARGS);
    }

    public static void warn(Object tag, Object msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void warnFormat(Object msg) {
        write(Log.WARN, null, msg, NO_ARGS);
    }

    public static void warnFormat(Object tag, Object msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void warnWithException(Object msg) {
        write(Log.WARN, null, msg, NO_ARGS);
    }

    public static void warnWithException(Object tag, Object msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void warnWithThrowable(Object msg) {
        write(Log.WARN, null, msg, NO_ARGS);
    }

    public static void warnWithThrowable(Object tag, Object msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void warnf(Object msg) {
        write(Log.WARN, null, msg, NO_ARGS);
    }

    public static void warnf(Object tag, Object msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    /**
     * Every ERROR alias from e to logException makes the same write call; a Throwable is found by
     * its position in the arguments, not by the method name.
     */
    public static void e(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void e(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void error(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void error(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void errorDetail(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void errorDetail(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void errorFormat(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void errorFormat(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void errorNoTag(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void errorNoTag(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void errorWithCause(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void errorWithCause(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void errorWithException(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void errorWithException(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void errorWithThrowable(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void errorWithThrowable(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void exception(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void exception(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void f(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void f(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void g(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void g(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void j(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void j(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void logError(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void logError(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void logException(Object msg) {
        write(Log.ERROR, null, msg, NO_ARGS);
    }

    public static void logException(Object tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    /**
     * A String or other CharSequence is used as written, and a Class gives its simple name. Any
     * other object gives the simple name of its class, so passing this from class Foo tags the
     * line "Foo"; an anonymous class has an empty simple name.
     */
    private static String tagOf(Object tag) {
        if (tag == null) return DEFAULT_TAG;
        if (tag instanceof CharSequence) return tag.toString();
        if (tag instanceof Class) return ((Class<?>) tag).getSimpleName();
        return tag.getClass().getSimpleName();
    }

    private static void write(int level, Object tag, Object msg, Object[] args) {
        // Checked first, so a filtered line costs only this comparison.
        if (level < minLevel) return;
        Throwable thrown = null;
        // A Throwable passed as the message logs empty text plus its stack trace; any args are
        // then formatted against the empty string and so are dropped.
        if (msg instanceof Throwable) {
            thrown = (Throwable) msg;
            msg = "";
        } else if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            thrown = (Throwable) args[args.length - 1];
        }
        // String.valueOf turns a null message into "null" instead of failing.
        String text = String.valueOf(msg);
        if (args != null && args.length > 0) {
            try {
                // Formatter ignores surplus arguments, so a trailing Throwable that no specifier
                // uses does no harm: "failed %s" with ("id7", ex) gives "failed id7".
                text = String.format(text, args);
            } catch (IllegalFormatException ex) {
                // A mismatched format, such as "took %d" with "x" or "%s %s" with one argument,
                // keeps the raw text and appends each argument after a space, giving "took %d x".
                StringBuilder sb = new StringBuilder(text);
                for (Object a : args) {
                    // The Throwable is left out here because its stack trace is appended below.
                    if (a != thrown) sb.append(' ').append(a);
                }
                text = sb.toString();
            }
        }
        if (thrown != null) {
            text = text + '\n' + Log.getStackTraceString(thrown);
        }
        String t = tagOf(tag);
        // VERBOSE lines go to logcat even while file logging is on.
        if (fileLog && level >= Log.DEBUG) {
            // the file logger echoes the line to logcat on its own thread
            try {
                XLogProxy.writeLogAsync(level, text, t, XLogProxy.getTodayLogFileName());
                return;
            } catch (Throwable ex) {
                // One failed hand-off turns off file logging until init succeeds again, and this
                // line falls through to logcat so it is not lost.
                fileLog = false;
                Log.e(DEFAULT_TAG, "file log stopped", ex);
            }
        }
        // Reached when file logging is off, when the level is VERBOSE, or when the file hand-off
        // failed.
        Log.println(level, t, text);
    }
}
