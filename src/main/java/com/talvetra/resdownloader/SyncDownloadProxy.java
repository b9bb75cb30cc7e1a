package com.talvetra.resdownloader;

/**
 * The types of a download that blocks until it ends.
 */
public class SyncDownloadProxy {

    public interface ProcessCallback {
        /** progress from 0 to 1; speed in bytes a second. */
        void a(float progress, double speed);
    }

    public static class DownloadResult {
        /** Whether the file was downloaded. */
        public final boolean a;
        /** Why not, when it wasn't. */
        public final String b;

        public DownloadResult(boolean success, String reason) {
            this.a = success;
            this.b = reason;
        }
    }
}
