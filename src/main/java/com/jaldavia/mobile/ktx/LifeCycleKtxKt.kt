/*
 * Runs block the first time the lifecycle reaches STARTED. Because the AtomicBoolean is swapped
 * from false to true, later restarts and other calls that share that flag skip it.
 */
package com.jaldavia.mobile.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

// 每次进入 STARTED 时检查，block 只执行一次
inline fun Lifecycle.repeatOnceOnStarted(hasExecuted: AtomicBoolean, crossinline block: () -> Unit) {
    coroutineScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (hasExecuted.compareAndSet(false, true)) {
                block()
            }
        }
    }
}
