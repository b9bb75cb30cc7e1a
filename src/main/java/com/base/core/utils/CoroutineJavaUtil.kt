/*
 * Runs one block on the IO dispatcher and hands its result to a second block on Main, all in one
 * shared scope whose SupervisorJob stops one failing job from cancelling the others.
 */
package com.base.core.utils

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.*

/**
 * <Pre>
 * Coroutine工具类
 *
 * 为解决异步方法无法传入mainBlock回到主线程执行
 * 解决java和kotlin调用Coroutine更方便
 */
object CoroutineJavaUtil : CoroutineScope by CloseableCoroutineScope(SupervisorJob() + Dispatchers.IO) {
    fun launch(ioBlock : () -> Any, mainBlock: (Any) -> (Unit)): Job {
        return launch(Dispatchers.IO) {
            val data = ioBlock()
            // mainBlock runs only after ioBlock returns; if ioBlock throws, mainBlock never runs.
            withContext(Dispatchers.Main){
                mainBlock(data)
            }
        }
    }

    class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
        override val coroutineContext: CoroutineContext = context
        override fun close() {
            try {
                coroutineContext.cancel()
            } catch (ignored: Exception) {
                // Ignored
            }
        }
    }
}
