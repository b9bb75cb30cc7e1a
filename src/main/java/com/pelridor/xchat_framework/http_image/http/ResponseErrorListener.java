package com.pelridor.xchat_framework.http_image.http;

public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
