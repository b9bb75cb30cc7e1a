package cn.zenbedex.android.core.config;

/** Whether the system-info readers collect (handed to them on each read). */
public final class CollectorSwitches {
    public static volatile boolean enabled;

    private CollectorSwitches() {
    }
}
