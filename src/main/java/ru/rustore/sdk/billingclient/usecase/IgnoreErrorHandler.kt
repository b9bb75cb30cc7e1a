/*
 * Error callback that accepts any Throwable and does nothing with it.
 */
package ru.rustore.sdk.billingclient.usecase

internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors are ignored
    }
}
