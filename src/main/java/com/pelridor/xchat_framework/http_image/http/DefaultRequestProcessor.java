package com.pelridor.xchat_framework.http_image.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on a fixed number of background threads.
 */
public class DefaultRequestProcessor implements RequestProcessor {
    private final int threadCount;
    private final String namePrefix;
    private ExecutorService executor;

    public DefaultRequestProcessor(int threadCount, String namePrefix) {
        this.threadCount = threadCount;
        this.namePrefix = namePrefix;
    }

    @Override
    public synchronized void start() {
        if (executor != null) return;
        final AtomicInteger n = new AtomicInteger(1);
        executor = Executors.newFixedThreadPool(threadCount, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, namePrefix + n.getAndIncrement());
                t.setDaemon(true);
                return t;
            }
        });
    }

    @Override
    public synchronized void add(final DownloadRequest request) {
        if (executor == null) start();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request.perform();
            }
        });
    }

    @Override
    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
