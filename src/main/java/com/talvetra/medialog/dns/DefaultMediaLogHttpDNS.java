/*
 * Passes DNS decisions to DNSManager only while MediaDNSManager.isEnabled() is true. When it is
 * disabled, no host counts as usable, resolveHost returns its input unchanged, and reportResult
 * does nothing.
 */
package com.talvetra.medialog.dns;

import com.talvetra.mmdns.DNSManager;

public class DefaultMediaLogHttpDNS extends SimpleMediaLogHttpDNS {

    @Override
    public boolean isDnsUsable(String host) {
        return MediaDNSManager.isEnabled() && DNSManager.getInstance(DefaultDNSConfig.getConfig()).useDNS(host);
    }

    @Override
    public String resolveHost(String host) {
        return MediaDNSManager.isEnabled() ? DNSManager.getInstance(DefaultDNSConfig.getConfig()).getUsableHost(host) : host;
    }

    @Override
    public void reportResult(String domain, String host, int code) {
        if (!MediaDNSManager.isEnabled()) {
            return;
        }
        // A code of 0 counts as success; any other value, negative included, is reported as a
        // failure for that domain and host.
        if (code == 0) {
            DNSManager.getInstance(DefaultDNSConfig.getConfig()).requestSucceedForDomain(domain, host);
        } else {
            DNSManager.getInstance(DefaultDNSConfig.getConfig()).requestFailedForDomain(domain, host);
        }
    }
}
