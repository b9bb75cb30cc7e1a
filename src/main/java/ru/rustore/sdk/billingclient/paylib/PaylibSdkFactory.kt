/*
 * Builds a PaylibSdk by wrapping the caller's arguments in config, deeplink, theme, logging and
 * analytics objects and handing them all to PaylibSdkClient.b. Every collaborator that takes a
 * context gets the application context, so the result does not keep the passed-in context, for
 * example an Activity, alive. The theme provider is wrapped even when it is null. The logger
 * factory is wrapped only when present, and otherwise null is passed.
 */
package ru.rustore.sdk.billingclient.paylib

import android.content.Context
import com.obvator.paylib.paylibsdk.client.PaylibSdk
import com.obvator.paylib.paylibsdk.client.PaylibSdkClient
import ru.rustore.sdk.billingclient.analytics.AnalyticsTracker
import ru.rustore.sdk.billingclient.config.ConsoleApplicationIdHolder
import ru.rustore.sdk.billingclient.config.ConsoleConfigProvider
import ru.rustore.sdk.billingclient.config.PackageInfoProvider
import ru.rustore.sdk.billingclient.config.SignatureProvider
import ru.rustore.sdk.billingclient.provider.BillingClientThemeProvider
import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLoggerFactory
import ru.rustore.sdk.billingclient.logging.ExternalPaymentLoggerAdapter
import ru.rustore.sdk.billingclient.deeplink.DeeplinkHandler2
import ru.rustore.sdk.billingclient.theme.ThemeProviderAdapter

object PaylibSdkFactory {

    @Suppress("LongParameterList")
    @JvmStatic
    public fun createPaylibSdk(
        context: Context,
        consoleApplicationId: String,
        deeplink: String,
        provider: BillingClientThemeProvider?,
        loggerFactory: ExternalPaymentLoggerFactory?,
        debug: Boolean,
    ): PaylibSdk {
        // The package name is read from the caller's context, which for a given app matches its
        // application context.
        return PaylibSdkClient.b(
            context = context.applicationContext,
            packageInfoProvider = PackageInfoProvider(
                signatureProvider = SignatureProvider(),
                context = context.applicationContext,
                packageName = context.packageName
            ),
            consoleConfigProvider = ConsoleConfigProvider(),
            deeplinkHandler = DeeplinkHandler2(context.applicationContext, deeplink),
            themeProvider = ThemeProviderAdapter(provider),
            consoleApplicationIdHolder = ConsoleApplicationIdHolder(consoleApplicationId),
            externalPaymentLogger = loggerFactory?.let { ExternalPaymentLoggerAdapter(it) },
            analyticsTracker = AnalyticsTracker(),
            debug = debug,
        )
    }
}
