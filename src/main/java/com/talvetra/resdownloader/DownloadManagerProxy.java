/*
 * Downloads a file while blocking the caller. A GET runs on the calling thread and the body is
 * streamed in 16 KB chunks into the file at path. The callback set through b receives the progress
 * and the average speed after each chunk. Every outcome comes back as a DownloadResult, never as
 * an exception.
 */
package com.talvetra.resdownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file on the calling thread, telling the progress callback as it goes.
 */
public class DownloadManagerProxy {

    private static final OkHttpClient client = new OkHttpClient();

    private SyncDownloadProxy.ProcessCallback callback;

    /** Sets the progress callback. */
    public void b(SyncDownloadProxy.ProcessCallback callback) {
        this.callback = callback;
    }

    /** Downloads url to path; name only labels the download. */
    public SyncDownloadProxy.DownloadResult a(String url, String path, String name) {
        Request request = new Request.Builder().url(url).build();
        File target = new File(path);
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-success status returns before the file is opened, so any file already at path
            // is left as it was.
            if (!response.isSuccessful() || body == null) {
                return new SyncDownloadProxy.DownloadResult(false, name + ": http " + response.code());
            }
            long total = body.contentLength();
            long read = 0;
            long start = System.currentTimeMillis();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // Progress is reported only when the server sent a length. elapsed is at least
                    // 1 ms, so the speed never divides by zero. Example: 32768 of 65536 bytes
                    // after 500 ms gives progress 0.5 and a speed of 65536 bytes a second.
                    if (callback != null && total > 0) {
                        long elapsed = Math.max(1, System.currentTimeMillis() - start);
                        callback.a(read / (float) total, read * 1000.0 / elapsed);
                    }
                }
            }
            return new SyncDownloadProxy.DownloadResult(true, null);
        } catch (Exception e) {
            // Any exception, including one thrown by the callback, deletes the partly written
            // file.
            target.delete();
            return new SyncDownloadProxy.DownloadResult(false, name + ": " + e);
        }
    }
}
