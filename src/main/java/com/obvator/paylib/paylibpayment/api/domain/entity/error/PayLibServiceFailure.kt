package com.obvator.paylib.paylibpayment.api.domain.entity.error

/**
 * The backend answered, but with an error: its code, its message (description) and its details
 * (the text meant for the user).
 */
public sealed class PayLibServiceFailure(
    errorMessage: String?,
    errorCode: Int?,
    errorDetails: String?,
    public val responseId: String?,
) : Exception(errorMessage) {
    public val code: Int? = errorCode
    public val description: String? = errorMessage
    public val userMessage: String? = errorDetails

    public class InvoiceError(errorMessage: String?, errorCode: Int?, errorDetails: String?, responseId: String?) :
        PayLibServiceFailure(errorMessage, errorCode, errorDetails, responseId)

    public sealed class PaymentFailure(errorMessage: String?, errorCode: Int?, errorDetails: String?, responseId: String?) :
        PayLibServiceFailure(errorMessage, errorCode, errorDetails, responseId) {

        public class InsufficientFundsError(errorMessage: String?, errorCode: Int?, errorDetails: String?, responseId: String?) :
            PaymentFailure(errorMessage, errorCode, errorDetails, responseId)

        public class PaymentError(errorMessage: String?, errorCode: Int?, errorDetails: String?, responseId: String?) :
            PaymentFailure(errorMessage, errorCode, errorDetails, responseId)

        public class AlreadyPayedError(errorMessage: String?, errorCode: Int?, errorDetails: String?, responseId: String?) :
            PaymentFailure(errorMessage, errorCode, errorDetails, responseId)

        public class PaymentCancelledError(errorMessage: String?, errorCode: Int?, errorDetails: String?, responseId: String?) :
            PaymentFailure(errorMessage, errorCode, errorDetails, responseId)

        public class InvoiceIsInProgressError(errorMessage: String?, errorCode: Int?, errorDetails: String?, responseId: String?) :
            PaymentFailure(errorMessage, errorCode, errorDetails, responseId)
    }
}
