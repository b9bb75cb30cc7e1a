package com.base.core.im_cache;

import com.dalvenix.core.log.L;

/**
 * Builds the IM data caches after login.
 */
public class DataCacheManager {
    private static final String TAG = "DataCacheManager";

    /**
     * Starts the caches afresh on a worker thread: the user profiles are dropped so they are
     * fetched again for the logged-in account.
     */
    public static void buildDataCacheAsync() {
        new Thread(() -> {
            NimUserInfoCache.getInstance().clear();
            L.info(TAG, "build data cache done");
        }, "DataCacheManager").start();
    }
}
