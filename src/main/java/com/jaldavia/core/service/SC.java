package com.jaldavia.core.service;

import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service center: hands out the one instance of each registered service interface.
 *
 * Registers come from {@link #init} or, when nothing was registered before the first request, from
 * the {@link AbsServiceRegister} classes named in
 * META-INF/services/com.jaldavia.core.service.AbsServiceRegister (java.util.ServiceLoader). A
 * service is created on first request by the {@link ServiceLoader}, started with the services
 * already running, and cached. The callers use get and several other names (getService, of, ...)
 * for the same lookup.
 */
public final class SC {
    private static final String TAG = "SC";
    private static final ServiceLoader loader = new ServiceLoader(true);
    private static final List<AbsServiceRegister> registers = new ArrayList<>();
    private static final Map<Class<?>, IXService> services = new HashMap<>();
    private static boolean discovered;

    private SC() {
    }

    public static synchronized void init(AbsServiceRegister... serviceRegisters) {
        for (AbsServiceRegister register : serviceRegisters) {
            if (register != null && !registers.contains(register)) {
                registers.add(register);
                loader.registerAll(register);
            }
        }
    }

    private static void discover() {
        if (discovered) return;
        discovered = true;
        if (!registers.isEmpty()) return;
        for (AbsServiceRegister register : java.util.ServiceLoader.load(AbsServiceRegister.class)) {
            init(register);
        }
    }

    /**
     * The service registered under key, created and started on first request; null when no
     * implementation is registered or it can't be created.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> key) {
        IXService service = services.get(key);
        if (service == null) {
            discover();
            service = loader.loadService(key);
            if (service == null) {
                return null;
            }
            services.put(key, service);
            IXService[] running = services.values().toArray(new IXService[0]);
            service.setStarted(true);
            service.onStart(running);
            for (AbsServiceRegister register : registers) {
                register.onServiceCreated(key);
            }
            L.info(TAG, "service started %s", key.getName());
        }
        return (T) service;
    }

    public static synchronized boolean isLoaded(Class<?> key) {
        return services.containsKey(key);
    }

    /**
     * Stops and drops a running service; the next request creates a new one.
     */
    public static synchronized void destroy(Class<?> key) {
        IXService service = services.remove(key);
        if (service == null) return;
        service.setStarted(false);
        if (service instanceof AbsXService) {
            ((AbsXService) service).onStop();
        }
        for (AbsServiceRegister register : registers) {
            register.onServiceDestroyed(key);
        }
    }

    public static <T> T getService(Class<T> key) {
        return get(key);
    }

    public static <T> T getService2(Class<T> key) {
        return get(key);
    }

    public static <T> T getIService(Class<T> key) {
        return get(key);
    }

    public static <T> T getImpl(Class<T> key) {
        return get(key);
    }

    public static <T> T getInstance(Class<T> key) {
        return get(key);
    }

    public static <T> T getSvc(Class<T> key) {
        return get(key);
    }

    public static <T> T getSvr(Class<T> key) {
        return get(key);
    }

    public static <T> T of(Class<T> key) {
        return get(key);
    }

    public static <T> T ofService(Class<T> key) {
        return get(key);
    }

    public static <T> T service(Class<T> key) {
        return get(key);
    }

    public static <T> T a(Class<T> key) {
        return get(key);
    }
}
