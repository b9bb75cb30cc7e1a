package com.jaldavia.core.service;

/**
 * Sends a service's events to whoever listens.
 */
public interface IXEventDispatcher {
    void dispatch(Object event);
}
