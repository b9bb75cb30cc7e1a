package com.talvetra.medialog.api.base;

/**
 * Outcome of an API request: onStart when it is sent, then onSuccess with the answer's code, its
 * bean and its raw JSON, or onFailure with an error code, the body and a message.
 */
public abstract class RequestCallback<T extends BaseApiBean> {

    public abstract void onStart();

    public abstract void onSuccess(int code, T object, String jsonRet);

    public abstract void onFailure(int ec, String body, String msg);
}
