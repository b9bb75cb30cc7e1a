package com.obvator.paylib.payliblogging.impl.logging

/**
 * The message with the thread it was logged on; the text is built when value is read.
 */
internal class DetailedLogMessage(private val message: () -> String) {
    val value: String
        get() = "[${Thread.currentThread().name}] ${message()}"
}
