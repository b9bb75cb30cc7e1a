/*
 * Holds the processor count used to size pools, a Params value class for pool size, name, priority
 * and daemon flag, and default settings: core size cpuCount + 1, queue capacity 10, daemon threads
 * on.
 */
package com.dalvenix.core.thread;

public class ParamBuild {

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    public static class Params{
        private int poolSize;
        private String name;
        private int priority;
        private boolean daemon;

        public Params(int size, String name, int priority, boolean daemon) {
            this.poolSize = size;
            this.name = name;
            this.priority = priority;
            this.daemon = daemon;
        }
    }

    private int corePoolSize = cpuCount + 1;
    private String threadName = null;
    private int queueCapacity = 10;
    private boolean useDaemon = true;

}
