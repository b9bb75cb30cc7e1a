// Stand-in for the MMBeauty SDK (com.mm.beauty, com.mm.mmutil), a proprietary beauty renderer
// library that can't be had: the SDK's error report; it goes to the log.
package com.mm.beauty.report;

import android.util.Log;

public class ErrorReporter {
    public static void report(int code, String msg) {
        Log.w("MMBeauty", "error " + code + ": " + msg);
    }
}
