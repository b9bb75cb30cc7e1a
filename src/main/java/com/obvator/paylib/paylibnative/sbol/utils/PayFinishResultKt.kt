/*
 * Maps the SBOL pay finish state for an invoice to a PaylibResultCase that carries the same
 * invoice id. Success and cancellation both wrap a Completion, and every other state becomes the
 * Failed result that failedResult builds.
 */
package com.obvator.paylib.paylibnative.sbol.utils

import com.obvator.paylib.paylibdomain.api.deeplink.entity.SbolPayFinishState
import com.obvator.paylib.paylibnative.api.entity.PaylibResultCase
import com.obvator.paylib.paylibnative.api.entity.PaylibResultPayment

internal fun fromFinishState(
    finishState: SbolPayFinishState,
    invoiceId: String
): PaylibResultCase<PaylibResultPayment.Invoice.Completion, PaylibResultPayment.Invoice.Failure> = when (finishState) {
    SbolPayFinishState.SUCCESS -> PaylibResultCase.Succeed(PaylibResultPayment.Invoice.Completion(invoiceId))

    SbolPayFinishState.CANCELLED -> PaylibResultCase.Cancelled(PaylibResultPayment.Invoice.Completion(invoiceId))

    // UNKNOWN, INCORRECT and FAILED all give the same Failed case, so callers cannot tell them
    // apart.
    SbolPayFinishState.UNKNOWN,
    SbolPayFinishState.INCORRECT,
    SbolPayFinishState.FAILED,
    -> failedResult(invoiceId)
}

internal fun failedResult(invoiceId: String): PaylibResultCase<PaylibResultPayment.Invoice.Completion, PaylibResultPayment.Invoice.Failure> =
    PaylibResultCase.Failed(PaylibResultPayment.Invoice.Failure(invoiceId))
