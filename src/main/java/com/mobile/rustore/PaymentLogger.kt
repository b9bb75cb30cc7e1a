/*
 * Forwards billing-library log calls to Android Logcat under one fixed tag, passing the optional
 * throwable through.
 */
package com.mobile.rustore

import android.util.Log

import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLogger

class PaymentLogger(private val tag: String) : ExternalPaymentLogger {
    override fun a(e: Throwable?, message: () -> String) {
        Log.v(tag, message(), e)
    }

    override fun b(e: Throwable?, message: () -> String) {
        Log.i(tag, message(), e)
    }

    override fun c(e: Throwable?, message: () -> String) {
        Log.d(tag, message(), e)
    }

    /**
     * The level mapping is a verbose, b info, c debug, d error, e warning; the message lambda runs
     * on every call.
     */
    override fun d(e: Throwable?, message: () -> String) {
        Log.e(tag, message(), e)
    }

    override fun e(e: Throwable?, message: () -> String) {
        Log.w(tag, message(), e)
    }
}
