// Stand-in for ThinkingData analytics (cn.thinkingdata.analytics): global settings; a plain stand-in (analytics).
package cn.thinkingdata.analytics;

public final class TDAnalytics {

    private static long timeOffset;

    private TDAnalytics() {
    }

    /** Remembers how far the server's clock is from this device's. */
    public static void calibrateTime(long serverTimestamp) {
        timeOffset = serverTimestamp - System.currentTimeMillis();
    }
}
