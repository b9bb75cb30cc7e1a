package com.netease.nim.uikit;

import java.util.Set;

/**
 * Told when the online state of some contacts changed.
 */
public interface OnlineStateChangeListener {
    void onChange(Set<String> accounts);
}
