/*
 * Caches one resolved address per host, with a separate cache for each DNSConfig name. A lookup
 * that misses queues a background resolution and answers without an address. Request outcomes feed
 * back: success records the host used for a domain, and failure evicts that host only if it is
 * still cached, then resolves again.
 */
package com.talvetra.mmdns;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Resolves hosts ahead of the requests, in the background, and hands out an address for a host
 * while requests to that address succeed. The first ask for a host starts its resolution and
 * answers no address; a failed request drops the address until the host is resolved again.
 */
public class DNSManager {

    private static final Map<String, DNSManager> MANAGERS = new HashMap<>();
    /**
     * One thread serves every manager, so lookups resolve one at a time, in the order they were
     * submitted.
     */
    private static final ExecutorService RESOLVER = Executors.newSingleThreadExecutor();

    private final Map<String, String> addresses = new HashMap<>();
    private final Set<String> resolving = new HashSet<>();

    private DNSManager() {}

    public static synchronized DNSManager getInstance(DNSConfig config) {
        String key = config == null ? "" : config.getName();
        DNSManager manager = MANAGERS.get(key);
        if (manager == null) {
            manager = new DNSManager();
            MANAGERS.put(key, manager);
        }
        return manager;
    }

    public boolean useDNS(String host) {
        synchronized (this) {
            if (addresses.containsKey(host)) {
                return true;
            }
        }
        resolve(host);
        return false;
    }

    public String getUsableHost(String host) {
        synchronized (this) {
            String address = addresses.get(host);
            if (address != null) {
                return address;
            }
        }
        resolve(host);
        return host;
    }

    public synchronized void requestSucceedForDomain(String domain, String host) {
        // When domain and host are equal, the request went to the name itself, so nothing is
        // stored.
        if (domain != null && host != null && !host.equals(domain)) {
            addresses.put(domain, host);
        }
    }

    public void requestFailedForDomain(String domain, String host) {
        synchronized (this) {
            // Comparing with the cached value means a failure on an address that has already been
            // replaced does not evict the newer one.
            if (host != null && host.equals(addresses.get(domain))) {
                addresses.remove(domain);
            }
        }
        resolve(domain);
    }

    private void resolve(final String host) {
        if (host == null) {
            return;
        }
        synchronized (this) {
            // Set.add returns false when the host is already queued, so each host has at most one
            // pending lookup.
            if (!resolving.add(host)) {
                return;
            }
        }
        RESOLVER.execute(() -> {
            String address = null;
            try {
                address = InetAddress.getByName(host).getHostAddress();
            } catch (Exception ignored) {
            }
            synchronized (DNSManager.this) {
                resolving.remove(host);
                // A failed lookup stores nothing, and the host has already left resolving, so the
                // next miss retries. An answer equal to the host would map the host to itself, so
                // it is skipped.
                if (address != null && !address.equals(host)) {
                    addresses.put(host, address);
                }
            }
        });
    }
}
