package com.pelridor.xchat_framework.http_image.http;

/**
 * Runs each request at once on the caller's thread.
 */
public class SameThreadRequestProcessor implements RequestProcessor {
    @Override
    public void start() {
    }

    @Override
    public void add(DownloadRequest request) {
        request.perform();
    }

    @Override
    public void stop() {
    }
}
