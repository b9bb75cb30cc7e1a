// Stand-in for the MMBeauty SDK (com.mm.beauty, com.mm.mmutil), a proprietary beauty renderer
// library that can't be had: the SDK's remote switches; none is fetched, so the 3D engine stays off.
package com.mm.beauty.config;

public class SdkConfig {
    private static boolean xEngineEnabled = false;

    public static boolean isXEngineEnabled() {
        return xEngineEnabled;
    }

    public static void update() {
    }
}
