package com.pelridor.xchat_framework.coremanager;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.log.L;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands out the cores and delivers their notifications to clients.
 *
 * A core interface gets its implementation from {@link #registerCore}, or else by name: the class
 * XImpl (or, for an interface named IX, XImpl) in the interface's package. Each core is created
 * once, on first request.
 *
 * A client is any object registered with addClient/register; its methods annotated
 * {@code @CoreEvent(coreClientClass = C.class)} receive notifyClients(C.class, methodName, args)
 * on the main thread. Callers also use the short names c (addClient), l (removeClient) and
 * i (getCore).
 */
public class CoreManager {
    private static final String TAG = "CoreManager";
    private static final Map<Class<?>, Class<?>> coreImpls = new HashMap<>();
    private static final Map<Class<?>, Object> cores = new HashMap<>();
    private static final List<Object> clients = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized <T extends IBaseCore> void registerCore(Class<T> coreClass, Class<? extends T> implClass) {
        coreImpls.put(coreClass, implClass);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getCore(Class<T> coreClass) {
        Object core = cores.get(coreClass);
        if (core == null) {
            Class<?> impl = coreImpls.get(coreClass);
            if (impl == null) impl = findImpl(coreClass);
            if (impl == null) {
                L.error(TAG, "no implementation for core %s", coreClass.getName());
                return null;
            }
            try {
                core = impl.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                L.error(TAG, "create core %s failed", coreClass.getName(), e);
                return null;
            }
            cores.put(coreClass, core);
        }
        return (T) core;
    }

    public static <T> T i(Class<T> coreClass) {
        return getCore(coreClass);
    }

    private static Class<?> findImpl(Class<?> coreClass) {
        if (!coreClass.isInterface()) return coreClass;
        String name = coreClass.getName();
        String simple = coreClass.getSimpleName();
        String pkg = name.substring(0, name.length() - simple.length());
        List<String> candidates = new ArrayList<>();
        if (simple.length() > 1 && simple.charAt(0) == 'I' && Character.isUpperCase(simple.charAt(1))) {
            candidates.add(pkg + simple.substring(1) + "Impl");
        }
        candidates.add(pkg + simple + "Impl");
        for (String candidate : candidates) {
            try {
                Class<?> impl = Class.forName(candidate);
                if (coreClass.isAssignableFrom(impl)) return impl;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return null;
    }

    public static void addClient(Object client) {
        if (client != null && !clients.contains(client)) {
            clients.add(client);
        }
    }

    public static void removeClient(Object client) {
        clients.remove(client);
    }

    public static void register(Object client) {
        addClient(client);
    }

    public static void unregister(Object client) {
        removeClient(client);
    }

    public static void c(Object client) {
        addClient(client);
    }

    public static void l(Object client) {
        removeClient(client);
    }

    /**
     * Calls methodName on every registered client that takes the notification for clientClass
     * and has as many parameters as there are args.
     */
    public static void notifyClients(final Class<?> clientClass, final String methodName, final Object... args) {
        final Object[] values = args == null ? new Object[0] : args;
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (Object client : clients) {
                    for (Method method : client.getClass().getMethods()) {
                        CoreEvent event = method.getAnnotation(CoreEvent.class);
                        if (event == null || event.coreClientClass() != clientClass
                                || !method.getName().equals(methodName)
                                || method.getParameterTypes().length != values.length) {
                            continue;
                        }
                        try {
                            method.invoke(client, values);
                        } catch (Exception e) {
                            L.error(TAG, "notify %s.%s failed", clientClass.getSimpleName(), methodName, e);
                        }
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }
}
