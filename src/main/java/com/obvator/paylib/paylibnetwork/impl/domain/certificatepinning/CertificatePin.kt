/*
 * Pairs one hostname pattern with one SHA-256 key hash, and exposes the hash with a "sha256/"
 * prefix as its pin.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.certificatepinning

internal class CertificatePin(
    private val hostnamePattern: String,
    val base64Hash: String
) : CertificatePinRule {

    private val pin = "sha256/$base64Hash"

    override fun getHostnamePattern(): String {
        return hostnamePattern
    }

    override fun getPin(): String {
        return pin
    }
}
