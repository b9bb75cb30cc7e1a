package com.talvetra.medialog.dns;

import com.talvetra.mmdns.DNSConfig;

/**
 * The DNS configuration of the media log hosts.
 */
public final class DefaultDNSConfig {

    private static final DNSConfig CONFIG = new DNSConfig("medialog");

    private DefaultDNSConfig() {}

    public static DNSConfig getConfig() {
        return CONFIG;
    }
}
