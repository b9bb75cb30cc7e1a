package com.base.http.api;

import com.dalvenix.core.log.L;

import java.util.List;

/**
 * A group of Retrofit service interfaces that {@link ApiMgr#registerService} creates up front.
 */
public abstract class AbsApiService {

    public abstract List<Class<?>> getApiClasses();

    public void onRegisterSuccess(Class<?> key) {
        L.debug(this, "api registered %s", key);
    }

    public void onRegisterFailed(Class<?> key) {
        L.warn(this, "api register failed %s", key);
    }
}
