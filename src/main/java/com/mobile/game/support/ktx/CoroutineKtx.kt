package com.mobile.game.support.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程异步执行
 */
suspend fun <T> CoroutineScope.io(
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.IO, block)

/**
 * 协程主线程执行
 */
suspend fun <T> CoroutineScope.main(
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.Main, block)
