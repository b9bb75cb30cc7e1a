package com.pelridor.xchat_framework.http_image.http;

/**
 * A failed request: its HTTP status (0 when no answer came) and the reason.
 */
public class RequestError extends Exception {
    private final int statusCode;

    public RequestError(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public RequestError(Throwable cause) {
        super(cause.getMessage(), cause);
        this.statusCode = 0;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
