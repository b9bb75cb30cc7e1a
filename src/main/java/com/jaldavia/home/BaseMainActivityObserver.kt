package com.jaldavia.home

import androidx.lifecycle.Observer

/**
 * Observer that forwards each change to the wrapped function;
 * two observers wrapping the same function are equal.
 */
internal class BaseMainActivityObserver(private val onChanged: (Any?) -> Unit) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        onChanged.invoke(t)
    }

    /**
     * Equality and hash both rest on the wrapped function, so two wrappers of one function compare
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is BaseMainActivityObserver && onChanged == other.onChanged

    override fun hashCode(): Int = onChanged.hashCode()
}
