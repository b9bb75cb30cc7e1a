package com.jaldavia.mobile.utils;

import android.content.Context;

/**
 * Clears Glide's disk cache on a worker thread.
 */
public class GlideCacheUtil {

    public void clearImageDiskCache(Context context) {
        new Thread(new GlideCacheUtil$1(this, context)).start();
    }
}
