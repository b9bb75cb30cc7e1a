package com.obvator.paylib.paylibsdk.client.di.utils

/** Helpers shared by the SDK's modules. */
public interface UtilsTools
