package com.jaldavia.core.service;

/**
 * A service that {@link SC} creates on first use, keyed by the interface it was registered under.
 */
public interface IXService {
    Class<?> getKey();

    void setKey(Class<?> key);

    boolean isStarted();

    void setStarted(boolean start);

    /**
     * Called once after creation; services are the other services already started.
     */
    void onStart(IXService... services);

    void retain();

    void release();
}
