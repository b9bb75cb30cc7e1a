package com.talvetra.medialog;

/**
 * Counters of the media pipeline that the pull report carries.
 */
public class MediaStatisticModel {

    private static final MediaStatisticModel INSTANCE = new MediaStatisticModel();

    private volatile long mergedPacketCount;

    private MediaStatisticModel() {}

    public static MediaStatisticModel getInstance() {
        return INSTANCE;
    }

    public long getMergedPacketCount() {
        return mergedPacketCount;
    }
}
