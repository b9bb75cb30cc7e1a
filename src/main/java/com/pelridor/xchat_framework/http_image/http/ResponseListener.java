package com.pelridor.xchat_framework.http_image.http;

/**
 * Receives a request's result.
 */
public abstract class ResponseListener<T> {
    public abstract void onResponse(T response);
}
