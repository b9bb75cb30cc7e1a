/*
 * Caches one Retrofit API proxy per service interface, created through HttpManager.createApi, so
 * HttpManager must be initialized before any lookup or registration. Every public method
 * synchronizes on the instance, so lookups and registrations from different threads do not
 * interleave.
 */
package com.base.http.api;

import com.base.http.HttpManager;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ApiService 管理器
 */

public final class ApiMgr {

    private Map<Class<?>, Object> apiCache = new HashMap();

    private synchronized Object fetchApi(Class<?> serviceInterface){
        Object api = HttpManager.createApi(serviceInterface);
        apiCache.put(serviceInterface, api);
        return api;
    }

    /**
     * Creates the proxy on the first request for an interface; later calls return that same
     * object.
     */
    public synchronized Object getApi(Class<?> serviceInterface){
        Object api = apiCache.get(serviceInterface);
        if(api == null){
            api = fetchApi(serviceInterface);
        }
        return api;
    }

    /**
     * createApi runs before the duplicate check, so for a key already registered a proxy is built
     * and dropped, and an uninitialized HttpManager throws here.
     */
    public synchronized boolean registerDefault(Class<?> key){
     return registerApi(key, HttpManager.createApi(key));
    }

    /**
     * The first registration for a key wins; a duplicate is logged, returns false and keeps the
     * earlier object.
     */
    public synchronized boolean registerApi(Class<?> key, Object api){
        boolean result = false;
        if(apiCache.containsKey(key)){
            L.warn(this, "registerApi fail: %s had register before" , key);
            return result;
        }

        try {
            apiCache.put(key, api);
            result = true;
        }catch (Exception e){
            CoreUtils.crashIfDebug(e, "registerApi fail");
        }
        return result;
    }

    /**
     * Registers each listed interface and reports each outcome through the service's callbacks; a
     * null service or an empty list does nothing.
     */
    public synchronized void registerService(AbsApiService service){
        if(service == null){
            return;
        }

        List<Class<?>> keys = service.getApiClasses();
        if(keys == null || keys.size() <= 0){
            return;
        }

        boolean success;
        for (Class<?> key :keys) {
            success = ApiMgr.this.registerDefault(key);
            if(success){
                service.onRegisterSuccess(key);
            }else{
                service.onRegisterFailed(key);
            }
        }
    }
}
