package com.base.core.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide channels of LiveData by key: with(key) gives the key's channel, made on first use, so a
 * poster and its observers meet by name. A channel keeps its last value until remove(key) drops the
 * channel; observe hands an observer only the values set after it began to observe (its callers take
 * each value as one event), observeSticky the last value too (for a page that shows it as the state).
 */
object LiveDataBus {
    private val channels = ConcurrentHashMap<String, Channel<Any?>>()

    class Channel<T> : MutableLiveData<T>() {
        private var sets = 0
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T) {
            sets++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val since = sets
            val wrapper = Observer<T> { if (sets > since) observer.onChanged(it) }
            wrappers[observer] = wrapper
            super.observe(owner, wrapper)
        }

        override fun removeObserver(observer: Observer<in T>) {
            val wrapper = wrappers.remove(observer)
            if (wrapper != null) return super.removeObserver(wrapper)
            wrappers.entries.removeAll { it.value === observer }
            super.removeObserver(observer)
        }

        fun observeSticky(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, observer)
    }

    fun with(key: String): Channel<Any?> {
        return channels.getOrPut(key) { Channel() }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("withType")
    fun <T> with(key: String): Channel<T> {
        return with(key) as Channel<T>
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): Channel<T> {
        return with(key) as Channel<T>
    }

    fun remove(key: String) {
        channels.remove(key)
    }
}
