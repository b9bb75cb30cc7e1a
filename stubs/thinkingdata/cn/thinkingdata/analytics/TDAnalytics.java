// Stand-in for the ThinkingData analytics SDK (not served by the registry): the static entry that
// calibrates event times to the server clock.
package cn.thinkingdata.analytics;

public class TDAnalytics {
    static volatile long timeOffset;

    public static void calibrateTime(long serverTimestamp) {
        timeOffset = serverTimestamp - System.currentTimeMillis();
    }

    static long now() {
        return System.currentTimeMillis() + timeOffset;
    }
}
