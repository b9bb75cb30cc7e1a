package com.obvator.paylib.paylibsdk.client.di.utils

public interface UtilsComponent {
    public fun getUtilsTools(): UtilsTools
}
