/*
 * Lets an AppCompatActivity start coroutines directly by delegating to its lifecycleScope, so the
 * work is cancelled when the activity is destroyed.
 */
package com.mobile.game.support.ktx

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun <T> AppCompatActivity.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> {
    // Returns a Deferred whose await yields the block's result; all arguments pass through
    // unchanged.
    return lifecycleScope.async(context = context, start = start, block = block)
}

fun AppCompatActivity.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Uses the same delegation as async but returns a Job, for work whose result is not needed.
    return lifecycleScope.launch(context = context, start = start, block = block)
}
