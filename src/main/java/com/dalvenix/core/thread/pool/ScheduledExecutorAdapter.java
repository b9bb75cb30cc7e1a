/*
 * Adapts a ScheduledExecutorService to ScheduledExecutor: execute passes straight through, and
 * schedule treats the delay as milliseconds.
 */
package com.dalvenix.core.thread.pool;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class ScheduledExecutorAdapter implements ScheduledExecutor {
    private ScheduledExecutorService delegate;

    public ScheduledExecutorAdapter(ScheduledExecutorService executor) {
        // Rejected at construction, so both later calls can use delegate without checks.
        if (executor == null) throw new NullPointerException("ScheduledThreadPoolExecutor may not be null");
        this.delegate = executor;
    }

    @Override
    public void execute(@NotNull Runnable command) {
        delegate.execute(command);
    }

    @Override
    public void schedule(Runnable command, long delay) {
        delegate.schedule(command, delay, TimeUnit.MILLISECONDS);
    }
}
