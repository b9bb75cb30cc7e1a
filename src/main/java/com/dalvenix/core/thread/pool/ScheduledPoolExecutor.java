/*
 * Fixed set of WorkThread workers, created once by the given ThreadFactory, that receives tasks
 * through dispatch. A worker counts as busy only while a task is actually running on it, so tasks
 * that are posted but not yet started leave it marked free. dispatch picks the first free worker;
 * when all are busy it falls back to a rotating index. All reads and writes of busy and nextIndex
 * happen while holding the executor's monitor.
 */
package com.dalvenix.core.thread.pool;

import org.jetbrains.annotations.NotNull;

class ScheduledPoolExecutor implements ScheduledExecutor {
    private WorkThread[] workers;
    private boolean[] busy;
    private String name;
    private int size;
    private int priority;
    private int nextIndex = 0;
    private ThreadFactory threadFactory;

    ScheduledPoolExecutor(String name, int priority, int size, ThreadFactory threadFactory) {
        this.name = name;
        this.priority = priority;
        this.size = size;
        this.threadFactory = threadFactory;
        initWorkers();
    }

    private int nextFreeIndex() {
        for (int i = 0; i < size; ++i) {
            if (!busy[i]) {
                return i;
            }
        }
        // Pre-increment, so the first fallback picks index 1. With size 3 the fallback picks 1, 2,
        // 0, 1 and so on.
        return ++nextIndex % size;
    }

    private void initWorkers() {
        busy = new boolean[size];
        workers = new WorkThread[size];
        for (int i = 0; i < size; ++i) {
            busy[i] = false;
            // Names join without a separator, e.g. name "pool" gives "poolchildren 0".
            workers[i] = threadFactory.newWorkThread(name + "children " + i, priority);
        }
    }

    public void dispatch(final Runnable task, long delay) {
        synchronized (this) {
            int index = nextFreeIndex();
            // Selection and posting happen under the same lock, so two concurrent calls see a
            // consistent busy array and nextIndex.
            workers[index].postRunnable(new RunnableDelegate(task, index), delay);
        }
    }

    @Override
    public void execute(@NotNull Runnable command) {
        dispatch(command, 0);
    }

    @Override
    public void schedule(Runnable r, long time) {
        dispatch(r, time);
    }

    class RunnableDelegate implements Runnable {

        private Runnable task;
        private int index;

        public RunnableDelegate(Runnable task, int index) {
            this.task = task;
            this.index = index;
        }

        @Override
        public void run() {
            synchronized (ScheduledPoolExecutor.this) {
                // The flag is set on the worker thread when the task starts. The finally block
                // clears it even if the task throws.
                busy[index] = true;
            }
            try {
                task.run();
            } finally {
                synchronized (ScheduledPoolExecutor.this) {
                    busy[index] = false;
                }
            }
        }
    }
}
