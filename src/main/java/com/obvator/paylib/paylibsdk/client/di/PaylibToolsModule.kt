package com.obvator.paylib.paylibsdk.client.di

import com.obvator.paylib.paylibdomain.api.cards.CardsHolder
import com.obvator.paylib.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import com.obvator.paylib.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor
import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor
import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MoblieBOtpCodeInteractor
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector
import com.obvator.paylib.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor
import com.obvator.paylib.paylibdomain.api.sbp.interactors.BanksInteractor
import com.obvator.paylib.paylibdomain.api.subscriptions.SubscriptionsInteractor
import com.obvator.paylib.paylibdomain.api.tinkoff.interactors.TinkoffAvailabilityInteractor
import com.obvator.paylib.paylibdomain.impl.deeplink.interactors.DeeplinkSupportInteractorImpl
import com.obvator.paylib.paylibdomain.impl.di.PaylibDomainDependencies
import com.obvator.paylib.paylibdomain.impl.tinkoff.interactors.TinkoffAvailabilityInteractorImpl
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.payliblogging.impl.di.PaylibLoggingDependencies
import com.obvator.paylib.payliblogging.impl.logging.PaylibLoggerFactoryImpl
import com.obvator.paylib.paylibnative.api.di.PaylibNativeTools
import com.obvator.paylib.paylibnative.ui.di.PaylibNativePayMethodsDependencies
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools
import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig
import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientFactory
import com.obvator.paylib.paylibnetwork.impl.domain.OkHttpClientBuilderSslModifier
import com.obvator.paylib.paylibnetwork.impl.domain.certificatepinning.CertificatePinProvider
import com.obvator.paylib.paylibnetwork.impl.domain.client.AssistedWebClientFactory
import com.obvator.paylib.paylibnetwork.impl.domain.client.OkHttpClientFactory
import com.obvator.paylib.paylibnetwork.impl.domain.client.OkHttpClientModifier
import com.obvator.paylib.paylibnetwork.impl.domain.client.WebClientFactoryImpl
import com.obvator.paylib.paylibnetwork.impl.domain.client.WebClientImpl
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient
import com.obvator.paylib.paylibpayment.impl.di.PaylibPaymentDependencies
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools
import com.obvator.paylib.paylibplatform.impl.di.PaylibPlatformDependencies
import com.obvator.paylib.paylibsdk.client.di.utils.UtilsTools

/**
 * Builds each tools object from its dependencies; the shipped *ToolsFactory classes call it for
 * DaggerPaylibSdkComponent. It carries no @Module, so Dagger's processor makes no second set of
 * factories for it. Each tools object makes its parts once.
 */
public class PaylibToolsModule {
    public fun provideLoggingTools(dependencies: PaylibLoggingDependencies): PaylibLoggingTools {
        val loggerFactory = PaylibLoggerFactoryImpl(dependencies.getExternalLoggerFactory(), dependencies.getLoggingConfig())
        return object : PaylibLoggingTools {
            override fun getLoggerFactory(): PaylibLoggerFactory = loggerFactory
        }
    }

    public fun providePlatformTools(dependencies: PaylibPlatformDependencies): PaylibPlatformTools {
        val dispatchers = CoroutineDispatchers()
        return object : PaylibPlatformTools {
            override fun getContext() = dependencies.getContext()
            override fun getCoroutineDispatchers() = dispatchers
        }
    }

    @Suppress("UNUSED_PARAMETER")
    public fun provideNetworkTools(
        utilsTools: UtilsTools,
        loggingTools: PaylibLoggingTools,
        platformTools: PaylibPlatformTools,
    ): PaylibNetworkTools {
        val okHttpClientFactory = OkHttpClientFactory(OkHttpClientModifier(OkHttpClientBuilderSslModifier(CertificatePinProvider())))
        val webClientFactory = WebClientFactoryImpl(object : AssistedWebClientFactory {
            override fun create(clientConfig: WebClientConfig) = WebClientImpl(clientConfig, okHttpClientFactory)
        })
        return object : PaylibNetworkTools {
            override fun getWebClientFactory(): WebClientFactory = webClientFactory
        }
    }

    @Suppress("UNUSED_PARAMETER")
    public fun providePaymentTools(
        dependencies: PaylibPaymentDependencies,
        networkTools: PaylibNetworkTools,
        loggingTools: PaylibLoggingTools,
        platformTools: PaylibPlatformTools,
    ): PaylibPaymentTools {
        val purchasesNetworkClient = PurchasesNetworkClient()
        val applicationsNetworkClient = ApplicationsNetworkClient()
        return object : PaylibPaymentTools {
            override fun getPurchasesNetworkClient() = purchasesNetworkClient
            override fun getApplicationsNetworkClient() = applicationsNetworkClient
        }
    }

    @Suppress("UNUSED_PARAMETER")
    public fun provideDomainTools(
        dependencies: PaylibDomainDependencies,
        loggingTools: PaylibLoggingTools,
        paymentTools: PaylibPaymentTools,
        platformTools: PaylibPlatformTools,
    ): PaylibDomainTools {
        val context = platformTools.getContext()
        return object : PaylibDomainTools {
            private val banksInteractor = BanksInteractor()
            private val cardsHolder = CardsHolder()
            private val deeplinkSupportInteractor = DeeplinkSupportInteractorImpl(context)
            private val invoiceHolder = InvoiceHolder()
            private val invoicePaymentInteractor = InvoicePaymentInteractor()
            private val mobileBOtpCodeInteractor = MoblieBOtpCodeInteractor()
            private val mobileBPaymentsInteractor = MobileBPaymentsInteractor()
            private val paylibDeeplinkFactory = PaylibDeeplinkFactory()
            private val paymentMethodSelector = PaymentMethodSelector()
            private val sbolAvailabilityInteractor = SbolAvailabilityInteractor()
            private val subscriptionsInteractor = SubscriptionsInteractor()
            private val tinkoffAvailabilityInteractor = TinkoffAvailabilityInteractorImpl(context)

            override fun getBanksInteractor() = banksInteractor
            override fun getCardsHolder() = cardsHolder
            override fun getDeeplinkSupportInteractor(): DeeplinkSupportInteractor = deeplinkSupportInteractor
            override fun getInvoiceHolder() = invoiceHolder
            override fun getInvoicePaymentInteractor() = invoicePaymentInteractor
            override fun getMobileBOtpCodeInteractor() = mobileBOtpCodeInteractor
            override fun getMobileBPaymentsInteractor() = mobileBPaymentsInteractor
            override fun getPaylibDeeplinkFactory() = paylibDeeplinkFactory
            override fun getPaymentMethodSelector() = paymentMethodSelector
            override fun getSbolAvailabilityInteractor() = sbolAvailabilityInteractor
            override fun getSubscriptionsInteractor() = subscriptionsInteractor
            override fun getTinkoffAvailabilityInteractor(): TinkoffAvailabilityInteractor = tinkoffAvailabilityInteractor
        }
    }

    @Suppress("UNUSED_PARAMETER")
    public fun provideNativeTools(
        dependencies: PaylibNativePayMethodsDependencies,
        domainTools: PaylibDomainTools,
        loggingTools: PaylibLoggingTools,
        networkTools: PaylibNetworkTools,
        paymentTools: PaylibPaymentTools,
        platformTools: PaylibPlatformTools,
    ): PaylibNativeTools = object : PaylibNativeTools {}
}
