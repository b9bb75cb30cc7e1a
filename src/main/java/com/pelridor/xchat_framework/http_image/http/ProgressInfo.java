package com.pelridor.xchat_framework.http_image.http;

/**
 * Bytes done out of the total (total is -1 when the server gave no length).
 */
public class ProgressInfo {
    private final long progress;
    private final long total;

    public ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }
}
