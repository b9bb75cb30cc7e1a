package com.jaldavia.core.im;

/**
 * Answer to a socket request: the reply's text, or an error code and message.
 */
public abstract class IMCallBack {
    public abstract void onSuccess(String data);

    public abstract void onError(int errorCode, String errorMsg);
}
