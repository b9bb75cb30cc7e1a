/*
 * Keeps two static maps from a condition string to a strategy class, one primary and one fallback.
 * The register methods write to them and the getters read them. A condition that was never
 * registered reads as null, and registering a condition again replaces its class.
 */
package com.jaldavia.service.api.connect;

import java.util.HashMap;
import java.util.Map;

public class MsgStrategyFactory {
    private static final Map<String, Class<?>> primaryStrategies = new HashMap<>();
    private static final Map<String, Class<?>> fallbackStrategies = new HashMap<>();

    public static Class<?> getPrimaryStrategy(String condition) {
        return primaryStrategies.get(condition);
    }

    public static Class<?> getFallbackStrategy(String condition) {
        return fallbackStrategies.get(condition);
    }

    public static void registerPrimaryStrategy(String condition, Class<?> strategy) {
        primaryStrategies.put(condition, strategy);
    }

    public static void registerFallbackStrategy(String condition, Class<?> strategy) {
        fallbackStrategies.put(condition, strategy);
    }
}
