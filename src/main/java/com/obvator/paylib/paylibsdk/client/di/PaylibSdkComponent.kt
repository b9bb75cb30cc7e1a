package com.obvator.paylib.paylibsdk.client.di

import com.obvator.paylib.paylibsdk.client.PaylibSdk

/**
 * DaggerPaylibSdkComponent (shipped) implements it, so this carries no @Component: Dagger's
 * processor would make that class a second time.
 */
public interface PaylibSdkComponent {
    public fun getSdk(): PaylibSdk
}
