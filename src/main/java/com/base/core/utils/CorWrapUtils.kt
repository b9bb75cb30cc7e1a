/*
 * Launches coroutines in GlobalScope, where one runs a task after a delay and the other builds a
 * map, waits, then passes it to the main dispatcher.
 */
package com.base.core.utils

import com.dalvenix.core.log.L

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CorWrapUtils {

    private const val TAG = "CorWrapUtils"

    /**
     * The returned Job lets callers cancel the task during the delay.
     */
    fun coroutineTask(delay: Long = 0, task: () -> Unit): Job {
        return GlobalScope.launch {
            L.a(TAG, "coroutineTask: delay: $delay")
            delay(delay)
            task()
        }
    }

    fun <T> workerBackMain(
        task: () -> Map<String, T>,
        actionOnMain: (Map<String, T>) -> Unit,
        delayOnIO: Long = 0L,
        delayBackMain: Long = 0L
    ) {
        GlobalScope.launch {
            delay(delayOnIO)
            val data = task()
            delay(delayBackMain)
            // actionOnMain runs on the main thread, after both delays and the task have finished.
            withContext(Dispatchers.Main) {
                actionOnMain(data)
            }
        }
    }
}
