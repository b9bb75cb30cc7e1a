/*
 * Single process-wide entry point that runs WorkRunnable tasks on one shared scheduled pool of
 * cpuCount + 1 threads built by Pools. execute and schedule drop null tasks after reporting them
 * through L.a. Every other task is wrapped so that its wall-clock run time is measured, and any
 * Exception it throws is caught and passed to CoreUtils.crashIfDebug instead of reaching the pool.
 */
package com.dalvenix.core.thread;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.pool.Pools;
import com.dalvenix.core.thread.pool.ScheduledExecutor;

public class ExecutorCenter {

    /**
     * Static, but assigned in the private constructor, so it is set only after getInstance has
     * created the instance.
     */
    private static ScheduledExecutor executor;
    private static volatile ExecutorCenter instance;

    private ExecutorCenter() {
        executor = Pools.createScheduledExecutor("self-executor", ParamBuild.cpuCount + 1);
    }

    private boolean isNullRunnable(Runnable runnable) {
        if (runnable == null) {
            L.a("ExecutorCenter", "runnable null!!!!");
            return true;
        }
        return false;
    }

    public static ExecutorCenter getInstance() {
        if (instance == null) {
            // Double-checked locking; instance is volatile, so other threads see a fully built
            // object.
            synchronized (ExecutorCenter.class) {
                if (instance == null) {
                    instance = new ExecutorCenter();
                }
            }
        }
        return instance;
    }

    private Runnable wrapWorkRunnable(final WorkRunnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    long begin = System.currentTimeMillis();
                    task.run();
                    long useTime = System.currentTimeMillis() - begin;
                    // Tasks whose isKeep returns true skip the timing checks. Otherwise a run over
                    // 10000 ms calls crashIfDebug and a run over 2000 ms goes to L.h. For example,
                    // a 3500 ms run reaches only the second branch.
                    if (!task.isKeep()) {
                        if (useTime > 10000L) {
                            CoreUtils.crashIfDebug("[ExecutorCenter] 耗时：run = %s, useTime = %d"
                                , task.getTag(), useTime);
                        } else if (useTime > 2000L) {
                            L.h("ExecutorCenter", "耗时：run = %s, useTime = %d", task.getTag(), useTime);
                        }
                    }
                } catch (Exception e) {
                    CoreUtils.crashIfDebug(e, "Executor(%s) Exception", task.getTag());
                }
            }
        };
    }

    public void execute(WorkRunnable runnable) {
        if (isNullRunnable(runnable)) {
            return;
        }
        executor.execute(wrapWorkRunnable(runnable));
    }

    public void schedule(WorkRunnable runnable, long delay) {
        if (isNullRunnable(runnable)) {
            return;
        }
        // The adapter that Pools returns treats delay as milliseconds.
        executor.schedule(wrapWorkRunnable(runnable), delay);
    }
}
