/*
 * Pairs an application identifier with an optional developer payload as one implementation of
 * Payload.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.entity

internal data class ApplicationPayload(
    val applicationId: String,
    val developerPayload: String?
) : Payload {
    override fun toString(): String {
        return "GmarktApplicationPayload(applicationId=$applicationId, developerPayload=$developerPayload)"
    }
}
