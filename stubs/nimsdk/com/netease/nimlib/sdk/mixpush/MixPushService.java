// Stand-in for the NIM SDK (com.netease.nimlib.sdk): push through the device vendors' services.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    /** Whether this intent was started by a tap on a push notification. */
    boolean isFCMIntent(Intent intent);
}
