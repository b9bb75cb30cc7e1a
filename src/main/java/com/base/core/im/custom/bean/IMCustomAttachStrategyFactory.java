/*
 * Keeps two static registries that map message type codes to attachment classes: one keyed by the
 * "first" code alone, one by the "first"/"second" pair. Registration and lookup are separate
 * calls, and a lookup made before registration returns null.
 */
package com.base.core.im.custom.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The attachment class of each custom message type: registered for a "first" code, or for a
 * "first"/"second" pair.
 */
public class IMCustomAttachStrategyFactory {
    private static final Map<Integer, Class<? extends IMCustomAttachment>> BY_FIRST = new ConcurrentHashMap<>();
    private static final Map<Long, Class<? extends IMCustomAttachment>> BY_PAIR = new ConcurrentHashMap<>();

    /**
     * Puts first in the high 32 bits and second in the low 32. The mask keeps a negative second
     * from filling the high bits: (1, -1) gives 0x1FFFFFFFF.
     */
    private static long pair(int first, int second) {
        return ((long) first << 32) | (second & 0xffffffffL);
    }

    /**
     * Registering the same code again replaces the earlier class.
     */
    public static void register(int first, Class<? extends IMCustomAttachment> cls) {
        BY_FIRST.put(first, cls);
    }

    public static void registerWithPair(int first, int second, Class<? extends IMCustomAttachment> cls) {
        BY_PAIR.put(pair(first, second), cls);
    }

    public static Class<? extends IMCustomAttachment> get(int first) {
        return BY_FIRST.get(first);
    }

    public static Class<? extends IMCustomAttachment> getWithPair(int first, int second) {
        return BY_PAIR.get(pair(first, second));
    }
}
