package com.obvator.paylib.paylibplatform.api.di

import android.content.Context
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers

public interface PaylibPlatformTools {
    public fun getContext(): Context
    public fun getCoroutineDispatchers(): CoroutineDispatchers
}
