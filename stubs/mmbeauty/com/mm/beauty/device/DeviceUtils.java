// Stand-in for the MMBeauty SDK (com.mm.beauty, com.mm.mmutil), a proprietary beauty renderer
// library that can't be had: the device grading.
package com.mm.beauty.device;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceUtils {
    /**
     * Eight or more cores and at least 4 GB of memory count as high performance.
     */
    public static boolean isHighPerformance(Context context) {
        if (Runtime.getRuntime().availableProcessors() < 8 || context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem >= 4L * 1024 * 1024 * 1024;
    }
}
