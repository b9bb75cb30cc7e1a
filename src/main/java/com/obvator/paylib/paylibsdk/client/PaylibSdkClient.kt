package com.obvator.paylib.paylibsdk.client

import android.content.Context
import com.obvator.paylib.paylibdomain.impl.di.PaylibDomainDependencies
import com.obvator.paylib.payliblogging.api.logging.ExternalPaylibLogger
import com.obvator.paylib.payliblogging.api.logging.ExternalPaylibLoggerFactory
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggingConfig
import com.obvator.paylib.payliblogging.impl.di.PaylibLoggingDependencies
import com.obvator.paylib.paylibnative.ui.di.PaylibNativePayMethodsDependencies
import com.obvator.paylib.paylibpayment.impl.di.PaylibPaymentDependencies
import com.obvator.paylib.paylibplatform.impl.di.PaylibPlatformDependencies
import com.obvator.paylib.paylibsdk.client.di.DaggerPaylibSdkComponent
import com.obvator.paylib.paylibsdk.client.di.utils.UtilsComponent
import com.obvator.paylib.paylibsdk.client.di.utils.UtilsTools
import ru.rustore.sdk.billingclient.analytics.AnalyticsTracker
import ru.rustore.sdk.billingclient.config.ConsoleApplicationIdHolder
import ru.rustore.sdk.billingclient.config.ConsoleConfigProvider
import ru.rustore.sdk.billingclient.config.PackageInfoProvider
import ru.rustore.sdk.billingclient.deeplink.DeeplinkHandler2
import ru.rustore.sdk.billingclient.logging.ExternalPaymentLoggerAdapter
import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLogger
import ru.rustore.sdk.billingclient.theme.ThemeProviderAdapter

public object PaylibSdkClient {
    /**
     * Builds the SDK from the billing client's settings. Theme, console config and analytics
     * tracker are the payment sheet's; nothing built here reads them.
     */
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    @JvmStatic
    public fun b(
        context: Context,
        packageInfoProvider: PackageInfoProvider,
        consoleConfigProvider: ConsoleConfigProvider,
        deeplinkHandler: DeeplinkHandler2,
        themeProvider: ThemeProviderAdapter,
        consoleApplicationIdHolder: ConsoleApplicationIdHolder,
        externalPaymentLogger: ExternalPaymentLoggerAdapter?,
        analyticsTracker: AnalyticsTracker,
        debug: Boolean,
    ): PaylibSdk =
        DaggerPaylibSdkComponent.builder()
            .setUtilsComponent(object : UtilsComponent {
                private val tools = object : UtilsTools {}
                override fun getUtilsTools(): UtilsTools = tools
            })
            .setLoggingDependencies(object : PaylibLoggingDependencies {
                override fun getExternalLoggerFactory(): ExternalPaylibLoggerFactory? =
                    externalPaymentLogger?.let { adapter -> ExternalPaylibLoggerFactory { tag -> adapter.get(tag).toPaylibLogger() } }

                override fun getLoggingConfig(): PaylibLoggingConfig = PaylibLoggingConfig(detailedLoggingEnabled = debug)
            })
            .setPlatformDependencies(object : PaylibPlatformDependencies {
                override fun getContext(): Context = context
            })
            .setPaymentDependencies(object : PaylibPaymentDependencies {
                override fun getConsoleApplicationId(): String = consoleApplicationIdHolder.consoleApplicationId
                override fun getPackageName(): String = packageInfoProvider.packageName
            })
            .setDomainDependencies(object : PaylibDomainDependencies {
                override fun getReturnDeeplink(): String = deeplinkHandler.deeplink
            })
            .setNativePayMethodsDependencies(object : PaylibNativePayMethodsDependencies {})
            .build()
            .getSdk()

    // The billing client's logger: a verbose, b info, c debug, d error.
    private fun ExternalPaymentLogger.toPaylibLogger(): ExternalPaylibLogger {
        val logger = this
        return object : ExternalPaylibLogger {
            override fun v(e: Throwable?, message: () -> String) = logger.a(e, message)
            override fun i(e: Throwable?, message: () -> String) = logger.b(e, message)
            override fun d(e: Throwable?, message: () -> String) = logger.c(e, message)
            override fun e(e: Throwable?, message: () -> String) = logger.d(e, message)
        }
    }
}
