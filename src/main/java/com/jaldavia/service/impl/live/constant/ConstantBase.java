package com.jaldavia.service.impl.live.constant;

/**
 * The settings a media engine is created with.
 */
public abstract class ConstantBase {
    /**
     * The vendor project id the engine signs in with.
     */
    public abstract String getAppId();
}
