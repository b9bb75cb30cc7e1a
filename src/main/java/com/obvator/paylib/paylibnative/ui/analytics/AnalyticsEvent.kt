/*
 * The library's analytics events as a sealed hierarchy, so a when over AnalyticsEvent can be
 * exhaustive without an else branch. The objects carry no data and are compared by identity. The
 * data classes carry the event's details and are equal when all of their fields are equal. Adding
 * a subclass forces every exhaustive when over this type to handle it.
 */
package com.obvator.paylib.paylibnative.ui.analytics

import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWays.PaymentWay2

public sealed class AnalyticsEvent {
    public object BanksScreenShown : AnalyticsEvent()
    public object PaymentWaysScreenShown : AnalyticsEvent()
    public object NoBanksFound : AnalyticsEvent()
    public object PaymentMethodsLoaded : AnalyticsEvent()
    public object PaymentWaysLoaded : AnalyticsEvent()
    public object AppsListLoaded : AnalyticsEvent()
    public object PaymentStarted : AnalyticsEvent()
    public object PaymentFinished : AnalyticsEvent()
    public object RetryClicked : AnalyticsEvent()
    public object CloseClicked : AnalyticsEvent()
    public object SaveCardEvent : AnalyticsEvent()
    public object ScreenOpened : AnalyticsEvent()
    public object BackClicked : AnalyticsEvent()
    public object DeepLinkOpened : AnalyticsEvent()
    public object CancelClicked : AnalyticsEvent()
    public object PayClicked : AnalyticsEvent()
    public object CancelDialog : AnalyticsEvent()
    public object OpenDeepLink : AnalyticsEvent()
    public object CardAdded : AnalyticsEvent()
    /**
     * A separate object from RetryClicked, so the two never compare equal or match the same when
     * branch.
     */
    public object RetryClicked2 : AnalyticsEvent()
    public object Success : AnalyticsEvent()
    public object Timeout : AnalyticsEvent()
    public object InvoiceCreated : AnalyticsEvent()
    public object BankSelected : AnalyticsEvent()
    public object BankRemoved : AnalyticsEvent()
    /**
     * Distinct from PaymentStarted, and likewise PaymentFinished2 from PaymentFinished. Each needs
     * its own when branch.
     */
    public object PaymentStarted2 : AnalyticsEvent()
    public object PaymentFinished2 : AnalyticsEvent()
    /**
     * The method may be null, as stateAnalyticsWay gives null for PaylibState.Empty or for an
     * invoice with no way set.
     */
    public data class PaymentMethodSelected(val paymentMethod: AnalyticsPaymentWay?) : AnalyticsEvent()
    public data class PaymentWaySelected(val paymentWay: PaymentWay2) : AnalyticsEvent()
    /**
     * Both fields may be null, so consumers must handle an error that has no code and no trace id.
     */
    public data class ErrorCode(val code: String?, val traceId: String?) : AnalyticsEvent()
    /**
     * Records the chosen app next to the installed app list, so the choice can be read against the
     * options.
     */
    public data class AppSelected(
        val selectedAppBankName: String,
        val selectedAppPackageName: String,
        val installedApps: List<String>,
    ) : AnalyticsEvent()
    public data class BackendFailureDetails(val code: String?, val description: String?) : AnalyticsEvent()
    /**
     * Unlike ErrorCode, the source is required and only the code may be null.
     */
    public data class ErrorEvent(val source: String, val code: String?) : AnalyticsEvent()
    public data class PaymentMethods(val paymentMethods: List<String>) : AnalyticsEvent()
    public data class SaveCardToggled(val isSaveCardSelected: Boolean) : AnalyticsEvent()
    /**
     * Nullable for the same reason as PaymentMethodSelected.
     */
    public data class PaymentMethodRemoved(val paymentMethod: AnalyticsPaymentWay?) : AnalyticsEvent()
    public data class PaymentWayRemoved(val paymentWay: PaymentWay2) : AnalyticsEvent()
    public data class InstalledPackages(val packages: List<String>) : AnalyticsEvent()
}
