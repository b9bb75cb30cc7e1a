package com.base.core;

/**
 * Callback with a success and a failure outcome.
 */
public interface BaseAction1 {
    void onSuccess();

    void onFail();
}
