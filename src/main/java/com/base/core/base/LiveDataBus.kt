package com.base.core.base

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide channels of LiveData by key: with(key) gives the key's channel, made on first use, so a
 * poster and its observers meet by name. A channel keeps its last value (an observer that comes
 * later gets it) until remove(key) drops the channel.
 */
object LiveDataBus {
    private val channels = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    fun with(key: String): MutableLiveData<Any?> {
        return channels.getOrPut(key) { MutableLiveData() }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("withType")
    fun <T> with(key: String): MutableLiveData<T> {
        return with(key) as MutableLiveData<T>
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        return with(key) as MutableLiveData<T>
    }

    fun remove(key: String) {
        channels.remove(key)
    }
}
