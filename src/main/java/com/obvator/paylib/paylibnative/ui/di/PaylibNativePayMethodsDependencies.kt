package com.obvator.paylib.paylibnative.ui.di

/** What the host gives the payment methods. */
public interface PaylibNativePayMethodsDependencies
