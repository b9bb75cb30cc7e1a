/*
 * Supplies WorkThread instances for a given name and priority; HandlerWorkFactory returns them
 * already started.
 */
package com.dalvenix.core.thread.pool;

public interface ThreadFactory {

    WorkThread newWorkThread(String name, int priority);

}
