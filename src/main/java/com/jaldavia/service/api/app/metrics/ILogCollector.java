package com.jaldavia.service.api.app.metrics;

/**
 * Contract for a log collector that can be started and switched on or off.
 */
public interface ILogCollector {
    void start();

    void setEnabled(boolean enabled);

    /**
     * Uploads the app's log; force sends it even while collection is switched off. The answer
     * comes as AppEvent.OnCommitLogResponse.
     */
    void collect(boolean force);
}
