// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.provider.logger

/** The app's logger: a verbose, b info, c debug, d error, e warning. */
interface ExternalPaymentLogger {
    fun a(e: Throwable?, message: () -> String)
    fun b(e: Throwable?, message: () -> String)
    fun c(e: Throwable?, message: () -> String)
    fun d(e: Throwable?, message: () -> String)
    fun e(e: Throwable?, message: () -> String)
}
