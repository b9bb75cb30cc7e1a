package com.jaldavia.mobile.ui.web;

/**
 * Result of a purchase started from a web page, passed back to the page as JSON.
 */
public class PayResponseBean {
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
