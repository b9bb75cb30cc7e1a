// Stand-in for the NIM SDK (com.netease.nimlib.sdk): an observer of one kind of event.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
