/*
 * Turns a GetInvoiceResponse from the payment network layer into a domain Invoice, or throws a
 * PayLibServiceFailure chosen from the invoice status and error code. toInvoiceOrThrow is the
 * gate: it checks conditions in a fixed order and, on success, calls toInvoice. toInvoice
 * assembles the result from the card, payment-method, payment-params and loyalty mappers. A
 * separate path, toPaymentStatusPayload, reduces the same response to a payment outcome. All the
 * error builders copy the message, code and details from the ErrorModel and the request id from
 * RequestMeta, passing nulls through.
 */
package com.obvator.paylib.paylibdomain.impl.entity.mapper

import com.obvator.paylib.paylibdomain.api.entity.PaymentStatus
import com.obvator.paylib.paylibdomain.api.entity.PaymentStatusPayload
import com.obvator.paylib.paylibpayment.api.domain.entity.CardWithLoyalty
import com.obvator.paylib.paylibpayment.api.domain.entity.Invoice
import com.obvator.paylib.paylibpayment.api.domain.entity.Loyalty
import com.obvator.paylib.paylibpayment.api.domain.entity.PaymentInstrument
import com.obvator.paylib.paylibpayment.api.domain.entity.PaymentWay
import com.obvator.paylib.paylibpayment.api.domain.entity.error.PayLibServiceFailure
import com.obvator.paylib.paylibpayment.api.network.entity.ErrorModel
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.AvailablePaymentMethod
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.AvailablePaymentMethodType
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceCard
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceCardPaymentWay
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceOrder
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoicePaymentParams
import com.obvator.paylib.paylibpayment.api.network.entity.invoice.InvoiceStatus
import com.obvator.paylib.paylibpayment.api.network.response.RequestMeta
import com.obvator.paylib.paylibpayment.api.network.response.invoice.GetInvoiceResponse

// Characters that mask hidden card number digits
private val cardNumberMaskRegex = Regex("[*X}]")

/**
 * Loyalty is copied field by field only when the card has it, and a missing owner or bank name
 * becomes an empty string.
 */
internal fun List<InvoiceCard>.toCardsWithLoyalty(): List<CardWithLoyalty> =
    map {
        val loyalty = it.loyalty?.run {
            Loyalty(
                balance = balance,
                currency = currency,
                limit = limit,
                status = status,
                id = id,
                updatedAt = updatedAt
            )
        }
        val bankName = it.bankInfo?.bankName ?: ""

        CardWithLoyalty(
            id = it.id.toString(),
            title = it.cardTitle,
            ownerName = it.ownerName ?: "",
            bankName = bankName,
            canLoadLoyalty = it.canLoadLoyalty,
            loyalty = loyalty,
            paymentWay = when (it.paymentWay) {
                InvoiceCardPaymentWay.CARD -> CardWithLoyalty.PaymentWay.CARD
                InvoiceCardPaymentWay.MOBILE -> CardWithLoyalty.PaymentWay.MOBILE
                InvoiceCardPaymentWay.SBOLPAY -> CardWithLoyalty.PaymentWay.SBOLPAY
                InvoiceCardPaymentWay.SBP -> CardWithLoyalty.PaymentWay.SBP
                InvoiceCardPaymentWay.TINKOFF -> CardWithLoyalty.PaymentWay.TINKOFF
                InvoiceCardPaymentWay.UNDEFINED -> CardWithLoyalty.PaymentWay.UNDEFINED
                InvoiceCardPaymentWay.WEB -> CardWithLoyalty.PaymentWay.WEB
                // A missing network payment way stays null instead of becoming UNDEFINED.
                null -> null
            }
        )
    }

/**
 * Entries with a null type or SBOLPAY_DEEPLINK are dropped, so [CARD, SBOLPAY_DEEPLINK, null]
 * yields one PaymentWay.
 */
internal fun List<AvailablePaymentMethod>.toPaymentWays(): List<PaymentWay> =
    mapNotNull {
        val type = when (it.type) {
            AvailablePaymentMethodType.CARD -> PaymentWay.Type.CARD
            AvailablePaymentMethodType.MOBILE -> PaymentWay.Type.MOBILE
            AvailablePaymentMethodType.NEW -> PaymentWay.Type.NEW
            AvailablePaymentMethodType.SBP -> PaymentWay.Type.SBP
            AvailablePaymentMethodType.SBOLPAY -> PaymentWay.Type.SBOLPAY
            AvailablePaymentMethodType.TINKOFFPAY -> PaymentWay.Type.TINKOFFPAY
            // Deeplink methods are not offered as selectable ways. This type instead produces
            // PaymentInstrument.SbolPay in toPaymentInstrument when the payment params carry it.
            AvailablePaymentMethodType.SBOLPAY_DEEPLINK -> null
            null -> null
        } ?: return@mapNotNull null

        PaymentWay(
            type = type,
            title = it.title,
            logoURL = it.logoUrl
        )
    }.toList()

/**
 * Missing shop name, description and currency fall back to empty strings, and isLoyaltyEnabled
 * falls back to false.
 */
fun GetInvoiceResponse.toInvoice(invoiceId: String): Invoice =
    Invoice(
        invoiceId = invoiceId,
        shopName = invoice?.order?.shopName ?: "",
        invoiceDescription = invoiceDescription ?: "",
        orderTitle = invoice?.order.orderTitle(),
        amount = requireNotNull(invoice?.order?.amount).toLong(),
        paymentCurrency = invoice?.order?.currency ?: "",
        merchantLogoURL = invoice?.order?.description,
        cardsWithLoyalty = cards.toCardsWithLoyalty(),
        paymentWays = paymentMethods.toPaymentWays(),
        paymentInstrument = paymentInfo?.paymentParams?.toPaymentInstrument(),
        loyaltyInfoState = cards.loyaltyInfoState(),
        isLoyaltyEnabled = invoice?.isLoyaltyEnabled ?: false
    )

/**
 * A paid invoice is accepted only when skipPaidValidation is set. Otherwise it becomes an
 * AlreadyPayedError.
 */
private fun GetInvoiceResponse.toInvoiceOrThrowIfPaid(invoiceId: String, skipPaidValidation: Boolean): Invoice =
    if (skipPaidValidation) {
        toInvoice(invoiceId)
    } else {
        throw alreadyPayedError(error, meta)
    }

/**
 * Branch order decides the outcome. EXECUTED without checkExecutedStatus fails at the second
 * branch even with error code 0. CREATED with error code 2 skips the success branch and throws
 * InvoiceIsInProgressError. CREATED with a null error matches nothing and ends in InvoiceError.
 */
fun GetInvoiceResponse.toInvoiceOrThrow(
    invoiceId: String,
    checkExecutedStatus: Boolean,
    skipPaidValidation: Boolean
): Invoice =
    when {
        // Checked first so that every later branch can rely on a present invoice.
        invoice == null -> throw invoiceError(error, meta)

        status.isExecuted() && !checkExecutedStatus -> throw invoiceError(error, meta)

        status.isPaid() -> toInvoiceOrThrowIfPaid(invoiceId, skipPaidValidation)

        // REFUNDED, CANCELLED, REVERSED and WAIT throw PaymentCancelledError whatever the error
        // code.
        status.isFailedStatus() -> throw paymentCancelledError(error, meta)

        // Since && binds tighter than ||, this succeeds either for CREATED with code 0 or for
        // EXECUTED with checkExecutedStatus set.
        status.isCreated() && error.isNoError() ||
            status.isExecuted() && checkExecutedStatus ->
            toInvoice(invoiceId)

        error?.code == 2 -> throw invoiceInProgressError(error, meta)

        else -> throw invoiceError(error, meta)
    }

/**
 * LOADED takes precedence over READY_TO_LOAD, and an empty list gives NONE.
 */
private fun List<InvoiceCard>.loyaltyInfoState(): Invoice.LoyaltyInfoState =
    when {
        any { it.loyalty != null } -> Invoice.LoyaltyInfoState.LOADED
        any { it.canLoadLoyalty } -> Invoice.LoyaltyInfoState.READY_TO_LOAD
        else -> Invoice.LoyaltyInfoState.NONE
    }

/**
 * Ids compare numerically, so "10" beats "9". An empty list gives null, and a non-integer id makes
 * toInt throw NumberFormatException.
 */
val Invoice.maxCardWithLoyalty: CardWithLoyalty?
    get() = cardsWithLoyalty.maxByOrNull { it.id.toInt() }

/**
 * Nulls are skipped and each mask character becomes "•". For example, name "Visa" with number
 * "****1234" gives "Visa ••••1234", and both null gives "".
 */
private val InvoiceCard.cardTitle: String
    get() = listOfNotNull(
        name,
        number?.replace(cardNumberMaskRegex, "•")
    ).joinToString(" ")

/**
 * Every InvoiceStatus is mapped, and WAIT counts as TIMEOUT here although toInvoiceOrThrow treats
 * it as cancelled. A declined payment is recognised only by error code 10.
 */
fun GetInvoiceResponse.toPaymentStatusPayload(): PaymentStatusPayload =
    PaymentStatusPayload(
        status = when (status) {
            InvoiceStatus.PAID, InvoiceStatus.CONFIRMED, InvoiceStatus.REFUNDED -> PaymentStatus.SUCCESS
            InvoiceStatus.CANCELLED -> PaymentStatus.CANCELLED
            InvoiceStatus.CREATED, InvoiceStatus.REVERSED -> PaymentStatus.ERROR
            InvoiceStatus.WAIT, InvoiceStatus.EXECUTED -> PaymentStatus.TIMEOUT
        },
        declined = error?.code == 10,
        errorMessage = error?.message,
        requestId = meta?.requestId,
        isLoyaltyEnabled = invoice?.isLoyaltyEnabled,
        debugMaskedCardNumber = paymentInfo?.cardNumber?.replace(cardNumberMaskRegex, "•")
    )

/**
 * The title is used first, then the subtitle, then an empty string, and a null order also gives an
 * empty string.
 */
private fun InvoiceOrder?.orderTitle(): String =
    this?.title ?: this?.subtitle ?: ""

/**
 * An instrument is produced only for NEW with a webUrl or SBOLPAY_DEEPLINK with an sbolPayUrl, and
 * every other case gives null.
 */
private fun InvoicePaymentParams.toPaymentInstrument(): PaymentInstrument? =
    when (type) {
        AvailablePaymentMethodType.NEW -> webUrl?.let { PaymentInstrument.Web(it) }
        AvailablePaymentMethodType.SBOLPAY_DEEPLINK -> sbolPayUrl?.let { PaymentInstrument.SbolPay(it) }
        else -> null
    }

fun insufficientFundsError(error: ErrorModel?, meta: RequestMeta?) =
    PayLibServiceFailure.PaymentFailure.InsufficientFundsError(
        errorMessage = error?.message,
        errorCode = error?.code,
        errorDetails = error?.details,
        responseId = meta?.requestId
    )

fun paymentError(error: ErrorModel?, meta: RequestMeta?) =
    PayLibServiceFailure.PaymentFailure.PaymentError(
        errorMessage = error?.message,
        errorCode = error?.code,
        errorDetails = error?.details,
        responseId = meta?.requestId
    )

/**
 * A null error does not count as no error: only an explicit code 0 passes.
 */
private fun ErrorModel?.isNoError() =
    this?.code == 0

private fun InvoiceStatus.isCreated() =
    this == InvoiceStatus.CREATED

private fun InvoiceStatus.isExecuted() =
    this == InvoiceStatus.EXECUTED

/**
 * CONFIRMED is grouped with PAID, so both go through the skipPaidValidation check.
 */
private fun InvoiceStatus.isPaid() =
    this == InvoiceStatus.PAID || this == InvoiceStatus.CONFIRMED

private fun InvoiceStatus.isFailedStatus() =
    this == InvoiceStatus.REFUNDED ||
        this == InvoiceStatus.CANCELLED ||
        this == InvoiceStatus.REVERSED ||
        this == InvoiceStatus.WAIT

private fun alreadyPayedError(error: ErrorModel?, meta: RequestMeta?) =
    PayLibServiceFailure.PaymentFailure.AlreadyPayedError(
        errorMessage = error?.message,
        errorCode = error?.code,
        errorDetails = error?.details,
        responseId = meta?.requestId
    )

private fun paymentCancelledError(error: ErrorModel?, meta: RequestMeta?) =
    PayLibServiceFailure.PaymentFailure.PaymentCancelledError(
        errorMessage = error?.message,
        errorCode = error?.code,
        errorDetails = error?.details,
        responseId = meta?.requestId
    )

private fun invoiceInProgressError(error: ErrorModel?, meta: RequestMeta?) =
    PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError(
        errorMessage = error?.message,
        errorCode = error?.code,
        errorDetails = error?.details,
        responseId = meta?.requestId
    )

/**
 * This is the generic failure for a missing invoice, an unflagged EXECUTED status and any
 * unmatched combination.
 */
private fun invoiceError(error: ErrorModel?, meta: RequestMeta?) =
    PayLibServiceFailure.InvoiceError(
        errorMessage = error?.message,
        errorCode = error?.code,
        errorDetails = error?.details,
        responseId = meta?.requestId
    )
