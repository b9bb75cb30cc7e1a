package com.pelridor.xchat_framework.http_image.http;

/**
 * Storage for downloaded data.
 */
public interface Cache {
    void initialize();

    void clear();
}
