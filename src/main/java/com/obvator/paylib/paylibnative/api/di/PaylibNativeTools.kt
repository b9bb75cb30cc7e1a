package com.obvator.paylib.paylibnative.api.di

/** What the payment sheet gives the host. */
public interface PaylibNativeTools
