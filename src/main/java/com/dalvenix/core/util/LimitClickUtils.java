package com.dalvenix.core.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards against repeated clicks: a key (view id, name, user id ...) is limited while less than
 * the given interval has passed since it last went through.
 */
public class LimitClickUtils {
    private final Map<Object, Long> lastTimes = new HashMap<>();

    /**
     * True when key went through less than intervalMillis ago; otherwise records now and gives
     * false.
     */
    public synchronized boolean isFastClick(Object key, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(key);
        if (last != null && now - last < intervalMillis) {
            return true;
        }
        lastTimes.put(key, now);
        return false;
    }

    /** As isFastClick(key, intervalMillis) when record is true; false only checks, recording nothing. */
    public synchronized boolean isFastClick(Object key, long intervalMillis, boolean record) {
        if (record) {
            return isFastClick(key, intervalMillis);
        }
        Long last = lastTimes.get(key);
        return last != null && SystemClock.elapsedRealtime() - last < intervalMillis;
    }

    public boolean isFastClick(Object key) {
        return isFastClick(key, 500);
    }

    public boolean isLimited(Object key, long intervalMillis) {
        return isFastClick(key, intervalMillis);
    }

    public boolean isLimitClick(Object key, long intervalMillis) {
        return isFastClick(key, intervalMillis);
    }

    public boolean isTooFrequentById(Object key, long intervalMillis) {
        return isFastClick(key, intervalMillis);
    }

    public synchronized void reset() {
        lastTimes.clear();
    }
}
