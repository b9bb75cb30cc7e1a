/*
 * Default helper that does nothing: no host is usable, resolution yields null and results are
 * ignored, until a subclass overrides them.
 */
package com.talvetra.medialog.dns;

public class SimpleMediaLogHttpDNS implements IMediaLogHttpDNS {

    public boolean isDnsUsable(String host) {
        return false;
    }

    public String resolveHost(String host) {
        return null;
    }

    public void reportResult(String domain, String host, int code) {
    }
}
