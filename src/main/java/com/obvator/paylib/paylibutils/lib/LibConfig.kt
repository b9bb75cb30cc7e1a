package com.obvator.paylib.paylibutils.lib

public object LibConfig {
    /** Prefix of the payment hosts; the production hosts have none. */
    @JvmStatic
    public fun hostPrefix(): String = ""
}
