// Stand-in for the NIM SDK (com.netease.nimlib.sdk): a request's result, handed to its callback on the main thread.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public final class FutureImpl<T> implements AbortableFuture<T> {
    private boolean done;
    private boolean aborted;
    private T result;
    private int failCode;
    private RequestCallback<T> callback;

    static <T> FutureImpl<T> succeeded(T result) {
        FutureImpl<T> future = new FutureImpl<>();
        future.succeed(result);
        return future;
    }

    static <T> FutureImpl<T> failed(int code) {
        FutureImpl<T> future = new FutureImpl<>();
        future.fail(code);
        return future;
    }

    synchronized void succeed(T result) {
        this.result = result;
        this.done = true;
        deliver();
    }

    synchronized void fail(int code) {
        this.failCode = code;
        this.done = true;
        deliver();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    /**
     * Here abort only keeps a pending result from reaching the callback and stops no work, whereas
     * the SDK's abort cancels the request; it gives false once done.
     */
    @Override
    public synchronized boolean abort() {
        aborted = true;
        return !done;
    }

    private void deliver() {
        if (!done || callback == null || aborted) {
            return;
        }
        final RequestCallback<T> target = callback;
        final T value = result;
        final int code = failCode;
        callback = null;
        NimCore.get().post(() -> {
            if (code == 0) {
                target.onSuccess(value);
            } else {
                target.onFailed(code);
            }
        });
    }
}
