/*
 * Maps service key classes to implementation class names and creates instances by reflection on
 * demand. registerService or registerAll must fill the map before loadService can find a key.
 * Registration is first-wins, and each successful loadService builds a fresh instance through the
 * no-argument constructor and stamps it with its key. Failures return null after reporting through
 * CoreUtils.crashIfDebug.
 */
package com.jaldavia.core.service;

import android.util.Log;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLoader {
    private boolean includeExtra;
    /**
     * Every read and write of this map goes through a synchronized method, so it is guarded by the
     * loader's monitor.
     */
    private Map<Class<?>, String> services = new HashMap();

    public ServiceLoader(boolean includeExtra) {
        this.includeExtra = includeExtra;
    }

    private synchronized String findClassName(Class<?> key) {
        return this.services.get(key);
    }

    public IXService loadService(Class<?> key) {
        L.info(this, "loadService %s", key);
        IXService service = null;
        String classname = findClassName(key);
        if (classname != null) {
            try {
                Class probe = Class.forName(classname);
                service = (IXService) probe.newInstance();
                Log.d("ozl", "loadService ok " + probe.getName());
                service.setKey(key);
            } catch (ClassNotFoundException e) {
                CoreUtils.crashIfDebug("load service fail(classNotFound:%s-%s) ", key, classname);
            } catch (InstantiationException e) {
                CoreUtils.crashIfDebug("load service fail(InstantiationException:%s-%s) ", key, classname);
            } catch (IllegalAccessException e) {
                CoreUtils.crashIfDebug("load service fail(IllegalAccessException:%s-%s) ", key, classname);
            }
        } else {
            CoreUtils.crashIfDebug("load %s service fail:Not Register ", key);
        }
        return service;
    }

    public synchronized boolean registerService(Class<?> key, String classname) {
        // A key already present is refused, so the first class name registered for a key stays in
        // force.
        if (this.services.containsKey(key)) {
            L.warn(this, "registerService fail: %s had register before", key);
            return false;
        }
        try {
            this.services.put(key, classname);
            return true;
        } catch (Exception e) {
            CoreUtils.crashIfDebug(e, "registerService fail");
            return false;
        }
    }

    public synchronized void registerAll(AbsServiceRegister register) {
        Map<Class<?>, String> allService = register.getServices();
        if (allService == null) {
            return;
        }
        Map<Class<?>, String> registMap = new HashMap<>();
        registMap.putAll(allService);
        // extra services are only added when enabled for this loader
        if (this.includeExtra && (allService = register.getExtraServices()) != null) {
            registMap.putAll(allService);
        }
        if (!registMap.isEmpty()) {
            // HashMap iteration has no fixed order, so the success and failure callbacks may
            // arrive in any order.
            for (Map.Entry<Class<?>, String> e : registMap.entrySet()) {
                if (registerService(e.getKey(), e.getValue())) {
                    register.onRegisterSuccess(e.getKey());
                } else {
                    register.onRegisterFailed(e.getKey());
                }
            }
        }
    }
}
