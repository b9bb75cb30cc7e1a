package com.obvator.paylib.paylibnative.api.presentation

/** The host's side of navigation: what to do when the payment screens are left. */
public interface PaylibHostRouter {
    public fun close()
}
