package com.base.core.service

/**
 * Work run when a router path is reached.
 */
fun interface RouterTask {
    fun run()
}
