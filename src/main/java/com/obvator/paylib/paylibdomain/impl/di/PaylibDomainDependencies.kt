package com.obvator.paylib.paylibdomain.impl.di

public interface PaylibDomainDependencies {
    /** The deeplink a payment in another app returns to. */
    public fun getReturnDeeplink(): String
}
