package com.pelridor.xchat_framework.glide;

import android.content.Context;

import java.io.File;

/**
 * Cache folders: under the app's external cache when there is one, else its internal cache.
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context, String subDir) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, subDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return base;
        }
        return dir;
    }
}
