/*
 * Appends timestamped lines to one log file per day, using static settings shared by every
 * instance. open() sets the folder and prefix and creates the folder, appenderSetMaxFileSize()
 * sets the rotation size, and log() writes nothing until open() has set a folder. All three lock
 * the class object, so a settings change and a write never overlap.
 */
package com.galravan.mdlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * MDLog's file appender: open() names the folder and file prefix, and each line goes to
 * prefix_yyyyMMdd.log there; a file that reaches the maximum size is moved aside to .1.
 */
public class XLogImpl implements MDLog.LogImp {

    private static String logDir;
    private static String namePrefix = "";
    private static long maxFileSize = Long.MAX_VALUE;

    public static synchronized void open(boolean isLoadLib, int level, String cacheDir, String logDir, String namePrefix) {
        XLogImpl.logDir = logDir;
        XLogImpl.namePrefix = namePrefix == null ? "" : namePrefix;
        new File(logDir).mkdirs();
    }

    public static synchronized void appenderSetMaxFileSize(long size) {
        maxFileSize = size;
    }

    @Override
    public void log(int level, String tag, String msg) {
        synchronized (XLogImpl.class) {
            if (logDir == null) {
                return;
            }
            Date now = new Date();
            // The name is the prefix, the day as yyyyMMdd and .log; a null prefix was turned into
            // an empty one by open().
            File file = new File(logDir, namePrefix + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
            // length() is 0 for a file not yet created; with the default Long.MAX_VALUE nothing
            // rotates.
            if (file.length() >= maxFileSize) {
                file.renameTo(new File(file.getPath() + ".1"));
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                // The time and the file's day come from the same now, so both agree on the day,
                // e.g. "12:00:01.250 3 Net: done".
                writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + " " + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            }
        }
    }
}
