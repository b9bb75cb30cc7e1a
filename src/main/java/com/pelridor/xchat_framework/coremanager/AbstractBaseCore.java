package com.pelridor.xchat_framework.coremanager;

/**
 * Base of the cores: tells the registered clients of a client type about a change.
 */
public abstract class AbstractBaseCore implements IBaseCore {

    protected void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }
}
