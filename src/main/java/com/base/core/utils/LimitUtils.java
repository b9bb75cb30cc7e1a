package com.base.core.utils;

import com.dalvenix.core.util.LimitClickUtils;

/**
 * App-wide throttle of repeated actions, keyed by view id or name.
 */
public class LimitUtils {
    private static final LimitClickUtils LIMIT = new LimitClickUtils();

    /**
     * True when key went through less than time milliseconds ago; otherwise records now and gives
     * false.
     */
    public static boolean checkForTime(Object key, long time) {
        return LIMIT.isFastClick(key, time);
    }

    /**
     * Forgets every key.
     */
    public static void destroy() {
        LIMIT.reset();
    }
}
