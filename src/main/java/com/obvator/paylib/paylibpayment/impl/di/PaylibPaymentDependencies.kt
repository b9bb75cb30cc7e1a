package com.obvator.paylib.paylibpayment.impl.di

public interface PaylibPaymentDependencies {
    /** The app's id in the store console. */
    public fun getConsoleApplicationId(): String
    public fun getPackageName(): String
}
