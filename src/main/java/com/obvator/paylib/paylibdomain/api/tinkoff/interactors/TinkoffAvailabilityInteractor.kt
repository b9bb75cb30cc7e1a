/*
 * Exposes one read-only flag telling whether Tinkoff payment is available.
 */
package com.obvator.paylib.paylibdomain.api.tinkoff.interactors

public interface TinkoffAvailabilityInteractor {
    public val isAvailable: Boolean
}
