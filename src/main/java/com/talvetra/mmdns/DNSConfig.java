package com.talvetra.mmdns;

/**
 * Names a set of hosts resolved together; each name has its own DNSManager.
 */
public class DNSConfig {

    private final String name;

    public DNSConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
