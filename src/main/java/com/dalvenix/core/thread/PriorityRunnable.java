/*
 * Abstract Runnable base that keeps a name given at construction; subclasses supply run.
 */
package com.dalvenix.core.thread;

public abstract class PriorityRunnable implements Runnable {
    private String name;

    public PriorityRunnable(String name) {
        this.name = name;
    }
}
