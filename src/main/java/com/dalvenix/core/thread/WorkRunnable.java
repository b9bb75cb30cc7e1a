package com.dalvenix.core.thread;

import androidx.annotation.NonNull;

public abstract class WorkRunnable implements Runnable {
    // When true, no slow-run warning is raised for this task.
    public boolean isKeep() {
        return false;
    }

    /**
     * Used in ExecutorCenter's slow-run and exception messages, so it must not be null.
     */
    @NonNull
    public abstract String getTag();
}
