package com.pelridor.xchat_framework.coremanager;

/**
 * A type whose methods cores call through {@link CoreManager#notifyClients}.
 */
public interface ICoreClient {
}
