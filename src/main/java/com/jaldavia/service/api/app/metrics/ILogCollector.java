package com.jaldavia.service.api.app.metrics;

/**
 * Contract for a log collector that can be started and switched on or off.
 */
public interface ILogCollector {
    void start();

    void setEnabled(boolean enabled);
}
