package com.pelridor.xchat_framework.http_image.http;

/**
 * Runs queued requests.
 */
public interface RequestProcessor {
    void start();

    void add(DownloadRequest request);

    void stop();
}
