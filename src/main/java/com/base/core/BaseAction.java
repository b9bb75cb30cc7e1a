package com.base.core;

/**
 * An action handed to code that runs it later, e.g. once a permission is granted.
 */
public interface BaseAction {
    void call();
}
