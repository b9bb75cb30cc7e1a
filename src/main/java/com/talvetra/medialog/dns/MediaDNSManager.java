/*
 * Global switch, off by default, that DefaultMediaLogHttpDNS checks before each DNS operation.
 */
package com.talvetra.medialog.dns;

public class MediaDNSManager {

    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
