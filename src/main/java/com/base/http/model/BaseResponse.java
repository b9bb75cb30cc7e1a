/*
 * Holds one backend reply, whose isSuccess compares code with 200 alone.
 */
package com.base.http.model;

/**
 * A backend reply read by the Retrofit services: code (200 is success), message and data.
 */
public class BaseResponse<T> {
    /**
     * Stays 0 when never set, which isSuccess treats as failure.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Any other code, e.g. 201 or 0, is a failure even when data is present.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
