package com.jaldavia.core.service;

import com.dalvenix.core.log.L;

import java.util.Map;

/**
 * Maps service interfaces to the class names of their implementations. {@link ServiceLoader}
 * registers them; {@link SC} creates each on first use and reports it back here.
 */
public abstract class AbsServiceRegister {

    public abstract Map<Class<?>, String> getDefaultServices();

    public abstract Map<Class<?>, String> getExtraServices();

    public abstract void onServiceCreated(Class<?> serviceClass);

    public abstract void onServiceDestroyed(Class<?> serviceClass);

    public Map<Class<?>, String> getServices() {
        return getDefaultServices();
    }

    public void onRegisterSuccess(Class<?> key) {
        L.debug(this, "register %s", key);
    }

    public void onRegisterFailed(Class<?> key) {
        L.warn(this, "register failed %s", key);
    }
}
