package com.talvetra.resdownloader;

import com.talvetra.resdownloader.config.ServerConfig;

/**
 * One downloadable resource: its name (b) and where the server serves it (d).
 */
public class DynamicResourceItem {

    private final String name;
    private final ServerConfig serverConfig;

    public DynamicResourceItem(String name, ServerConfig serverConfig) {
        this.name = name;
        this.serverConfig = serverConfig;
    }

    /** The resource's name, which names its files too. */
    public String b() {
        return name;
    }

    /** The server configuration of the resource. */
    public ServerConfig d() {
        return serverConfig;
    }
}
