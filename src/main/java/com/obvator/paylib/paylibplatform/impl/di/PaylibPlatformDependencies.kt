package com.obvator.paylib.paylibplatform.impl.di

import android.content.Context

public interface PaylibPlatformDependencies {
    public fun getContext(): Context
}
