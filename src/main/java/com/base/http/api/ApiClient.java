package com.base.http.api;

/**
 * The same Retrofit service factory as {@link AC}, under the names some callers use.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static <T> T create(Class<T> service) {
        return AC.create(service);
    }

    public static <T> T createService(Class<T> service) {
        return AC.create(service);
    }

    public static <T> T getService(Class<T> service) {
        return AC.create(service);
    }
}
