package com.base.core.base

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * Named channels between screens and services: one MutableLiveData per key, made on first use and
 * kept until removed, so an observer that comes later still gets the last value posted.
 */
object LiveDataBus {
    private val channels = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    private fun channel(key: String): MutableLiveData<Any?> = channels.getOrPut(key) { MutableLiveData() }

    fun with(key: String): MutableLiveData<Any?> = channel(key)

    @Suppress("UNCHECKED_CAST")
    @JvmName("withType")
    fun <T> with(key: String): MutableLiveData<T> = channel(key) as MutableLiveData<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = channel(key) as MutableLiveData<T>

    fun remove(key: String) {
        channels.remove(key)
    }
}
