package com.obvator.paylib.paylibnative.ui.config

public interface PaylibConfig {
    /** True when payments go to the test backend. */
    public fun isSandbox(): Boolean
}
