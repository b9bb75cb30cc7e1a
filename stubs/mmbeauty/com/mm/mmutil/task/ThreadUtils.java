// Stand-in for the MMBeauty SDK (com.mm.beauty, com.mm.mmutil), a proprietary beauty renderer
// library that can't be had: the SDK's background executors, one per task type.
package com.mm.mmutil.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final Map<Integer, ExecutorService> executors = new ConcurrentHashMap<>();

    public static void execute(int type, Runnable task) {
        executors.computeIfAbsent(type, t -> Executors.newSingleThreadExecutor()).execute(task);
    }
}
