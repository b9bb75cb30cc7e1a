/*
 * Implements MDDNSEntrance's library loader by calling System.loadLibrary and logging the result.
 * Every Throwable is caught, so a failed load is only logged and never reaches the caller despite
 * the throws clause.
 */
package com.talvetra.medialog.dns;

import com.talvetra.medialog.MediaDebugLog;
import com.talvetra.mmdns.MDDNSEntrance;

/**
 * 用于MDDNS库加载本地so
 */
final class MediaDNSManager$1 implements MDDNSEntrance.LibraryLoader {
    MediaDNSManager$1() {
    }

    @Override
    public void loadLibrary(String libname) throws UnsatisfiedLinkError {
        try {
            System.loadLibrary(libname);

            // If this logging call throws, the catch below reports it as a load failure.
            MediaDebugLog.info("DefaultDNSConfig", "System.loadLibrary success: " + libname);


        } catch (Throwable e) {
            try {
                String msg = "System.loadLibrary failed: " + libname;
                MediaDebugLog.error("DefaultDNSConfig", msg);
            } catch (Throwable ignored) {
            }

        }
    }
}
