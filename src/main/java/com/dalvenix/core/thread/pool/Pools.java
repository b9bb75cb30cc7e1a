/*
 * Builds ScheduledExecutor instances backed by a ScheduledThreadPoolExecutor, and gives their
 * threads numbered names.
 */
package com.dalvenix.core.thread.pool;

import com.dalvenix.core.log.L;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class Pools {

    public static ScheduledExecutor createScheduledExecutor(String name, int minMax) {
        // minMax is the core pool size. The subclass passes each task's Throwable argument from
        // afterExecute to L.i.
        return new ScheduledExecutorAdapter(new ScheduledThreadPoolExecutor(minMax, new DefaultThreadFactory(name)){
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                super.afterExecute(r, t);
                L.i("Executor", t);
            }
        });
    }

    private static class DefaultThreadFactory implements java.util.concurrent.ThreadFactory {
        /**
         * Static, so the count is shared by all factories and each new pool gets a distinct
         * prefix.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        DefaultThreadFactory(String name) {
            // For the name "self-executor", the first factory's first thread is named
            // "self-executor1-thread-1".
            this.namePrefix = name + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, namePrefix + threadNumber.getAndIncrement());
        }
    }

}
