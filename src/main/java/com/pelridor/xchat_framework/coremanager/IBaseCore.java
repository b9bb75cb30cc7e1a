package com.pelridor.xchat_framework.coremanager;

/**
 * A core: one app-wide implementation of a feature interface, handed out by {@link CoreManager}.
 */
public interface IBaseCore {
}
