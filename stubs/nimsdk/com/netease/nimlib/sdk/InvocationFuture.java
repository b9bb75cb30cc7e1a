// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the pending result of a request.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
