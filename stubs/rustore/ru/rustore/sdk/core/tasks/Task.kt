// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.core.tasks

/**
 * One asynchronous result: it holds a value or an error once completed, and hands it to each
 * listener, at once when the listener comes after completion. A cancelled task tells no one.
 */
class Task<T> {
    private var done = false
    private var cancelled = false
    private var value: T? = null
    private var error: Throwable? = null
    private val onSuccess = mutableListOf<(T) -> Unit>()
    private val onFailure = mutableListOf<(Throwable) -> Unit>()

    @Synchronized
    fun addOnSuccessListener(listener: (T) -> Unit): Task<T> {
        if (done && error == null && !cancelled) {
            @Suppress("UNCHECKED_CAST")
            listener(value as T)
        } else if (!done) {
            onSuccess += listener
        }
        return this
    }

    @Synchronized
    fun addOnFailureListener(listener: (Throwable) -> Unit): Task<T> {
        val e = error
        if (done && e != null && !cancelled) listener(e) else if (!done) onFailure += listener
        return this
    }

    /** Cancels the task: no listener hears from it after this. */
    @Synchronized
    fun n() {
        cancelled = true
        onSuccess.clear()
        onFailure.clear()
    }

    @Synchronized
    fun setResult(result: T) {
        if (done) return
        done = true
        value = result
        if (!cancelled) onSuccess.forEach { it(result) }
        onSuccess.clear()
        onFailure.clear()
    }

    @Synchronized
    fun setException(e: Throwable) {
        if (done) return
        done = true
        error = e
        if (!cancelled) onFailure.forEach { it(e) }
        onSuccess.clear()
        onFailure.clear()
    }

    companion object {
        fun <T> completed(result: T): Task<T> = Task<T>().apply { setResult(result) }
        fun <T> failed(e: Throwable): Task<T> = Task<T>().apply { setException(e) }
    }
}
