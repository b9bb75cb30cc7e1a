// Stand-in for the MMBeauty SDK (com.mm.beauty, com.mm.mmutil), a proprietary beauty renderer
// library that can't be had: the network check, on the context given to AppContext.
package com.mm.mmutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.mmutil.app.AppContext;

public class NetUtils {
    public static boolean isNetworkAvailable() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
