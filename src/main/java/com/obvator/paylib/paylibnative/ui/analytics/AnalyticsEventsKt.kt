/*
 * Gives AnalyticsSink one extension per analytics occurrence. Each builds an AnalyticsEvent and
 * passes it to send: a fixed event when there is no data, or an event holding the arguments.
 * Callers use these instead of constructing events themselves. reportFailure is the only one that
 * inspects its input: it turns an error into a code and a description and emits two events from
 * them.
 */
package com.obvator.paylib.paylibnative.ui.analytics

import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWays.PaymentWay2
import com.obvator.paylib.paylibpayment.api.domain.entity.error.PayLibBackendFailure
import com.obvator.paylib.paylibpayment.api.domain.entity.error.PayLibServiceFailure

/**
 * Screen-shown and loaded events carry no data, so each call sends the same event value.
 */
public fun AnalyticsSink.reportBanksScreenShown() {
    send(AnalyticsEvent.BanksScreenShown)
}

public fun AnalyticsSink.reportPaymentWaysScreenShown() {
    send(AnalyticsEvent.PaymentWaysScreenShown)
}

public fun AnalyticsSink.reportNoBanksFound() {
    send(AnalyticsEvent.NoBanksFound)
}

public fun AnalyticsSink.reportPaymentMethodsLoaded() {
    send(AnalyticsEvent.PaymentMethodsLoaded)
}

public fun AnalyticsSink.reportPaymentWaysLoaded() {
    send(AnalyticsEvent.PaymentWaysLoaded)
}

public fun AnalyticsSink.reportAppsListLoaded() {
    send(AnalyticsEvent.AppsListLoaded)
}

public fun AnalyticsSink.reportPaymentStarted() {
    send(AnalyticsEvent.PaymentStarted)
}

public fun AnalyticsSink.reportPaymentFinished() {
    send(AnalyticsEvent.PaymentFinished)
}

public fun AnalyticsSink.reportRetryClicked() {
    send(AnalyticsEvent.RetryClicked)
}

public fun AnalyticsSink.reportCloseClicked() {
    send(AnalyticsEvent.CloseClicked)
}

/**
 * Sends the parameterless SaveCardEvent; the toggle state goes through reportSaveCardToggled
 * instead.
 */
public fun AnalyticsSink.reportSaveCardEvent(){
    send(AnalyticsEvent.SaveCardEvent)
}

/**
 * Expression-bodied variants return whatever send returns, which is Unit for this interface.
 */
public fun AnalyticsSink.reportScreenOpened() = send(
    AnalyticsEvent.ScreenOpened
)

public fun AnalyticsSink.reportBackClicked() = send(
    AnalyticsEvent.BackClicked
)

/**
 * The method may be null, and that null goes into the event unchanged.
 */
public fun AnalyticsSink.reportPaymentMethodSelected(
    paymentMethod: AnalyticsPaymentWay?,
) = send(
    AnalyticsEvent.PaymentMethodSelected(paymentMethod = paymentMethod)
)

/**
 * Unlike reportPaymentMethodSelected, this takes a non-null PaymentWay2 rather than an
 * AnalyticsPaymentWay.
 */
public fun AnalyticsSink.reportPaymentWaySelected(
    paymentWay: PaymentWay2,
) = send(
    AnalyticsEvent.PaymentWaySelected(paymentWay = paymentWay)
)

/**
 * Both values are optional, and nulls pass to the event as they are.
 */
public fun AnalyticsSink.reportErrorCode(
    code: String?,
    traceId: String?,
) = send(
    AnalyticsEvent.ErrorCode(code = code, traceId = traceId)
)

/**
 * Records the chosen bank app's name and package together with the installedApps list the caller
 * passes.
 */
public fun AnalyticsSink.reportAppSelected(
    selectedAppBankName: String,
    selectedAppPackageName: String,
    installedApps: List<String>,
) = send(
    AnalyticsEvent.AppSelected(
        selectedAppBankName = selectedAppBankName,
        selectedAppPackageName = selectedAppPackageName,
        installedApps = installedApps,
    )
)

public fun AnalyticsSink.reportFailure(error: Throwable?) {
    // The four HTTP-backed backend failures use httpCode as the code. No-internet and parse
    // failures have no code. PayLibServiceFailure uses its own code and joins description and
    // userMessage with "; ", e.g. "timeout; Try again". Any other throwable, including null,
    // yields null for both.
    val (code, description) = when (error) {
        is PayLibBackendFailure.AuthError -> error.httpCode to error.description
        is PayLibBackendFailure.ServerError -> error.httpCode to error.description
        is PayLibBackendFailure.ClientError -> error.httpCode to error.description
        is PayLibBackendFailure.UnspecifiedError -> error.httpCode to error.description
        is PayLibBackendFailure.NoInternetError -> null to error.description
        is PayLibBackendFailure.ParseError -> null to error.description
        is PayLibServiceFailure -> error.code to listOf(error.description, error.userMessage).joinToString("; ")
        else -> null to null
    }

    // The branches give codes of different types, so the code is turned into a string here; a null
    // code stays null rather than becoming text.
    send(AnalyticsEvent.BackendFailureDetails(code = code?.toString(), description = description))
    // Always sent after the details event; it tags the source as paylib and repeats the code but
    // not the description.
    send(AnalyticsEvent.ErrorEvent(source = "paylib", code = code?.toString()))
}

/** Payment methods in payment sheet. */
public fun AnalyticsSink.reportPaymentMethods(paymentMethods: List<String>) = send(
    AnalyticsEvent.PaymentMethods(
        paymentMethods = paymentMethods,
    )
)

/** Toggle button "Save card" state changed. */
public fun AnalyticsSink.reportSaveCardToggled(isSaveCardSelected: Boolean) = send(
    AnalyticsEvent.SaveCardToggled(isSaveCardSelected = isSaveCardSelected)
)

/**
 * reportDeepLinkOpened and reportOpenDeepLink send two different events.
 */
public fun AnalyticsSink.reportDeepLinkOpened() = send(
    AnalyticsEvent.DeepLinkOpened
)

/** Payment method is removed from the payment methods list. */
public fun AnalyticsSink.reportPaymentMethodRemoved(
    paymentMethod: AnalyticsPaymentWay?,
) = send(
    AnalyticsEvent.PaymentMethodRemoved(paymentMethod = paymentMethod)
)

/** Payment way is removed from the payment methods list. */
public fun AnalyticsSink.reportPaymentWayRemoved(
    paymentWay: PaymentWay2,
) = send(
    AnalyticsEvent.PaymentWayRemoved(paymentWay = paymentWay)
)

/**
 * The package list goes into the event as given; nothing is filtered here.
 */
public fun AnalyticsSink.reportInstalledPackages(
    packages: List<String>,
) = send(
    AnalyticsEvent.InstalledPackages(packages = packages)
)

public fun AnalyticsSink.reportCancelClicked() = send(
    AnalyticsEvent.CancelClicked
)

public fun AnalyticsSink.reportPayClicked() = send(
    AnalyticsEvent.PayClicked
)

public fun AnalyticsSink.reportCancelDialog() = send(
    AnalyticsEvent.CancelDialog
)

public fun AnalyticsSink.reportOpenDeepLink() = send(
    AnalyticsEvent.OpenDeepLink
)

public fun AnalyticsSink.reportCardAdded() = send(
    AnalyticsEvent.CardAdded
)

public fun AnalyticsSink.reportRetryClicked2() = send(
    AnalyticsEvent.RetryClicked2
)

public fun AnalyticsSink.reportSuccess() = send(
    AnalyticsEvent.Success
)

public fun AnalyticsSink.reportTimeout() = send(
    AnalyticsEvent.Timeout
)

public fun AnalyticsSink.reportInvoiceCreated() = send(
    AnalyticsEvent.InvoiceCreated
)

public fun AnalyticsSink.reportBankSelected() = send(
    AnalyticsEvent.BankSelected
)

public fun AnalyticsSink.reportBankRemoved() = send(
    AnalyticsEvent.BankRemoved
)

/**
 * PaymentStarted2 and PaymentFinished2 are separate events from PaymentStarted and
 * PaymentFinished, so picking one pair or the other changes what is recorded.
 */
public fun AnalyticsSink.reportPaymentStarted2() = send(
    AnalyticsEvent.PaymentStarted2
)

public fun AnalyticsSink.reportPaymentFinished2() = send(
    AnalyticsEvent.PaymentFinished2
)
