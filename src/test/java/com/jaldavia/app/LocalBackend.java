package com.jaldavia.app;

import backendstub.BackendServer;

/**
 * The backend stand-in for the tests: started once on a free local port, and named to the app
 * through its setting (-Dapp.backend.url, -Dapp.backend.ws) before the Application starts.
 */
public final class LocalBackend {
    private static BackendServer server;

    private LocalBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("app.backend.url", server.baseUrl());
            System.setProperty("app.backend.ws", server.wsUrl());
        }
        return server;
    }
}
