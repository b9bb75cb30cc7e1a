package com.talvetra.resdownloader.config;

/**
 * What the server says about a resource: its download address (a).
 */
public class ServerConfig {

    private final String downloadUrl;

    public ServerConfig(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** The download address. */
    public String a() {
        return downloadUrl;
    }
}
