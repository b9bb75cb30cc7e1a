/*
 * Runs GIF compression jobs on one shared thread pool, with one job per compress call. The
 * returned Future lets the caller wait for the job or cancel it.
 */
package com.jaldavia.mobile.utils.gifcompress

import android.content.Context
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * GIF 压缩器
 */
object GIFCompressor {
    /**
     * The core and maximum sizes both equal the processor count plus one, and the queue is
     * unbounded. Extra jobs therefore wait in the queue instead of starting new threads or being
     * rejected.
     */
    private val executor = ThreadPoolExecutor(
        Runtime.getRuntime().availableProcessors() + 1,
        Runtime.getRuntime().availableProcessors() + 1,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>(),
        Factory()
    )

    /**
     * 压缩指定的 gif 文件
     * @param context 上下文
     * @param options 压缩选项
     * @return 返回异步执行任务，可取消
     */
    fun compress(context: Context, options: CompressOptions): Future<*> {
        return executor.submit(CompressJob(context.applicationContext, options))
    }

    private class Factory : ThreadFactory {
        private val threadNumber = AtomicInteger(1)
        override fun newThread(runnable: Runnable): Thread {
            // Threads are numbered from 1 in creation order.
            return Thread(runnable, " Thread #" + threadNumber.getAndIncrement())
        }
    }
}
