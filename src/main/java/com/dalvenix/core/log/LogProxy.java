package com.dalvenix.core.log;

/**
 * Public entry to the file logger's housekeeping.
 */
public class LogProxy {

    /**
     * Writes what the file logger still buffers to disk; nothing to do when only logcat is used.
     */
    public static void flush() {
        if (L.isFileLogOn()) {
            XLogProxy.flushToDisk();
        }
    }
}
