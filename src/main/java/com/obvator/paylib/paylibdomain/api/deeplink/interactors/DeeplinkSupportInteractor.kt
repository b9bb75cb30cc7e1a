/*
 * One check that tells whether a given deeplink string is supported.
 */
package com.obvator.paylib.paylibdomain.api.deeplink.interactors

public interface DeeplinkSupportInteractor {
    public fun isDeeplinkSupported(deeplink: String): Boolean
}
