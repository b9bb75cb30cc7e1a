package com.jaldavia.service.impl.live.beauty.utils;

import com.dalvenix.core.log.L;

/**
 * Times one stage of the frame path: start before, end after; every 100 frames the average time
 * is logged under the owner's tag.
 */
public class TimeComputer {
    private static final int REPORT_EVERY = 100;
    private final String tag;
    private long startNanos;
    private long totalNanos;
    private int frames;

    public TimeComputer(String tag) {
        this.tag = tag;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void end() {
        if (startNanos == 0) return;
        totalNanos += System.nanoTime() - startNanos;
        startNanos = 0;
        if (++frames >= REPORT_EVERY) {
            L.debug(tag, "average frame time: " + (totalNanos / frames / 1000) + " us");
            frames = 0;
            totalNanos = 0;
        }
    }
}
