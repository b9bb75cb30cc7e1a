package com.pelridor.erban.libcommon.net.rxnet;

/**
 * The common head of every reply: code and message.
 */
public class ResultDefault {
    private int code;
    private String message;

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
}
