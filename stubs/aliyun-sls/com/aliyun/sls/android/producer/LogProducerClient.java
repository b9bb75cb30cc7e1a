// Stand-in for the Alibaba Cloud log producer (com.aliyun.sls.android.producer): accepts logs and posts each, as JSON, to the log service
// its config names (the setting -Dapp.log.url), one at a time on its own thread; with no log service named it sends none.
package com.aliyun.sls.android.producer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogProducerClient {
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "log-producer");
        t.setDaemon(true);
        return t;
    });
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        return addLog(log, 0);
    }

    /**
     * This stub ignores flush and posts each log alone right away, where the library batches logs
     * by its packet settings.
     */
    public LogProducerResult addLog(Log log, int flush) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        String url = config.uploadUrl();
        if (url != null) {
            String body = config.toJson(log);
            SENDER.execute(() -> send(url, body));
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    private void send(String url, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            String message = c.getResponseMessage();
            c.disconnect();
            if (callback != null) {
                // Unlike the library, reqId here is the logstore name and compressedBytes is the
                // uncompressed body length.
                callback.onCall(code == 200 ? 0 : 1, config.logstore, message, body.length(), body.length());
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onCall(1, config.logstore, String.valueOf(e.getMessage()), body.length(), body.length());
            }
        }
    }
}
