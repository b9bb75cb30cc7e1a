/*
 * One shared instance; each getter reads the battery state anew, so the values are current at each
 * call.
 */
package com.talvetra.medialog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery level (percent) and charging state (BatteryManager's status) from the sticky battery
 * broadcast of the running application; -1 when it can't be read.
 */
public class BatteryMetrics {

    private static final BatteryMetrics INSTANCE = new BatteryMetrics();

    private BatteryMetrics() {}

    public static BatteryMetrics getInstance() {
        return INSTANCE;
    }

    private Intent batteryStatus() {
        try {
            // Reaches the running Application by reflection, so callers pass no Context; any
            // reflection failure yields null and thus -1.
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (context == null) {
                return null;
            }
            // A null receiver registers nothing and just returns the last sticky battery intent.
            return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            return null;
        }
    }

    public int getBatteryLevel() {
        Intent status = batteryStatus();
        if (status == null) {
            return -1;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer percent: level 45 of scale 50 gives 90; a missing level or zero scale gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public int getChargingState() {
        Intent status = batteryStatus();
        return status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }
}
