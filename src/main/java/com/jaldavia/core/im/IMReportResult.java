/*
 * Holds an errno, errmsg and data reply, and its success test rests on errno alone.
 */
package com.jaldavia.core.im;

/**
 * An HTTP reply in the socket report form: errno, errmsg and data.
 */
public class IMReportResult<T> {
    private int errno;
    private String errmsg;
    private T data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only errno 0 counts as success, and that includes an object whose errno was never set, since
     * an int field starts at 0.
     */
    public boolean isSuccess() {
        return errno == 0;
    }
}
