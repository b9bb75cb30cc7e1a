package cn.zenbedex.mobrisk;

import cn.zenbedex.mobrisk.internal.SdkReflector;

/** The risk SDK's entry point. */
public final class TDRisk {
    private TDRisk() {
    }

    /** The device's black box (its risk token), or the error as JSON text when none can be had. */
    public static String getBlackBox() {
        return SdkReflector.getDeviceToken();
    }
}
