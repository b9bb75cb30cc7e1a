/*
 * Stand-in for the support library's ActivityCompat (com.android.support, left out of this build,
 * which uses AndroidX). ARouter 1.5.2 (arouter-api) starts the activities it routes to through it;
 * an app build's Jetifier points those calls at AndroidX, and this hands them on the same way.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }
}
