// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.coroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ru.rustore.sdk.reactive.core.Disposable

class SuccessCallback<T>(private val continuation: CancellableContinuation<T>) : (T) -> Unit {
    override fun invoke(value: T) {
        if (continuation.isActive) continuation.resume(value)
    }
}

class ErrorCallback<T>(private val continuation: CancellableContinuation<T>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (continuation.isActive) continuation.resumeWithException(error)
    }
}

/** Disposes the subscription when the coroutine is cancelled. */
class SubscriptionDisposer(private val disposable: Disposable) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        disposable.dispose()
    }
}
