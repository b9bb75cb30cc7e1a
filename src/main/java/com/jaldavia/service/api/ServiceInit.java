package com.jaldavia.service.api;

/**
 * Settings the services start with: environment 1 = test, 2 = production, otherwise pre-release
 * (the metrics collector picks its endpoint by it).
 */
public final class ServiceInit {
    public static int environment;

    private ServiceInit() {
    }
}
