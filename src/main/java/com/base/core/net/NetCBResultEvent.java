package com.base.core.net;

/**
 * A network call's outcome as a bus event: whether it succeeded and the data it answered.
 */
public class NetCBResultEvent<T> {
    private final boolean success;
    private final T data;

    public NetCBResultEvent(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
