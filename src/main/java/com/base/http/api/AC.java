package com.base.http.api;

/**
 * The Retrofit service factory: AC.create(XApiService.class) gives the implementation made by
 * HttpManager's Retrofit (set up with the backend's base URL), one per interface. Callers use
 * several names for it.
 */
public final class AC {
    private static final ApiMgr apiMgr = new ApiMgr();

    private AC() {
    }

    public static ApiMgr getApiMgr() {
        return apiMgr;
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        return (T) apiMgr.getApi(service);
    }

    public static <T> T get(Class<T> service) {
        return create(service);
    }

    public static <T> T getService(Class<T> service) {
        return create(service);
    }

    public static <T> T getWebService(Class<T> service) {
        return create(service);
    }

    public static <T> T getInstance(Class<T> service) {
        return create(service);
    }

    public static <T> T a(Class<T> service) {
        return create(service);
    }
}
