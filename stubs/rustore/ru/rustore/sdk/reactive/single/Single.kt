// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.reactive.single

import ru.rustore.sdk.reactive.core.Disposable

/** One value or one error, delivered to a subscriber. */
fun interface Single<T> {
    fun subscribeWith(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable
}

fun <T> Single<T>.subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeWith(onSuccess, onError)
