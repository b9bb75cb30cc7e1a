/*
 * Runnable that clears Glide's disk cache for the captured Context; Glide rejects that call on the
 * main thread, so run it on another thread.
 */
package com.jaldavia.mobile.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

class GlideCacheUtil$1 implements Runnable {

    final GlideCacheUtil cacheUtil;

    final Context context;

    GlideCacheUtil$1(GlideCacheUtil cacheUtil, Context context) {
        this.cacheUtil = cacheUtil;
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
