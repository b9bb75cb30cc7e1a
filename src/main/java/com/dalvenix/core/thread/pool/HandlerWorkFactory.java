/*
 * Creates a HandlerWorkThread with the given name and priority, and starts it before returning it,
 * so it can accept posted tasks.
 */
package com.dalvenix.core.thread.pool;

public class HandlerWorkFactory implements ThreadFactory {
    @Override
    public WorkThread newWorkThread(String name, int priority) {
        HandlerWorkThread para = new HandlerWorkThread(name, priority);
        para.start();
        return para;
    }
}
