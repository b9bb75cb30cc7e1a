// Stand-in for Tencent Mars xlog (not served by the registry): instead of the native compressed
// appender it appends plain text lines to <logDir>/<namePrefix>.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};
    private Writer writer;
    private int minLevel;

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (writer == null || level < minLevel) return;
        try {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))] + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        appenderClose();
        minLevel = level;
        try {
            File dir = new File(logDir);
            if (!dir.exists()) dir.mkdirs();
            writer = new FileWriter(new File(dir, namePrefix), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    @Override
    public synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    @Override
    public synchronized void appenderFlush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }
}
