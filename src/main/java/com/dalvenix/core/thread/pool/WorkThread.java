package com.dalvenix.core.thread.pool;

/**
 * A running thread that takes posted work, made by a {@link ThreadFactory}.
 */
public interface WorkThread {
    void postRunnable(Runnable runnable, long delayTime);
}
