package com.obvator.paylib.paylibpayment.api.domain.entity.error

/** A failed call to the payment backend. */
public sealed class PayLibBackendFailure(public val description: String?) : Exception(description) {
    public class AuthError(public val httpCode: Int, description: String?) : PayLibBackendFailure(description)

    public class ServerError(public val httpCode: Int, description: String?) : PayLibBackendFailure(description)

    public class ClientError(public val httpCode: Int, description: String?) : PayLibBackendFailure(description)

    public class UnspecifiedError(public val httpCode: Int?, description: String?) : PayLibBackendFailure(description)

    public class NoInternetError(description: String?) : PayLibBackendFailure(description)

    public class ParseError(description: String?) : PayLibBackendFailure(description)
}
