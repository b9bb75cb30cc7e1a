package com.talvetra.resdownloader.chain;

/**
 * The state a chain of handlers shares while it brings one resource in: the step reached (g) and
 * the last error (e, d).
 */
public class ChainModel {

    private int state;
    private int errorCode;
    private String errorMessage;
    private Exception exception;

    /** Records an error. */
    public void e(int errCode, String err) {
        this.errorCode = errCode;
        this.errorMessage = err;
    }

    /** Records an error raised as an exception. */
    public void d(int errCode, Exception e) {
        this.errorCode = errCode;
        this.errorMessage = e == null ? null : e.toString();
        this.exception = e;
    }

    /** Records the step reached. */
    public void g(int state) {
        this.state = state;
    }
}
