package com.obvator.paylib.paylibnative.ui.core.common

/** A request model: the action it runs, typed by its payload P, and the store it keeps results in. */
public open class BaseRequestModel<P, A>(
    protected val action: A,
    protected val store: CommonStore,
)
