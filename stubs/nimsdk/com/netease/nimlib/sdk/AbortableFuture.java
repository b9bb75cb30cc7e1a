// Stand-in for the NIM SDK (com.netease.nimlib.sdk): a pending result that can be given up.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
