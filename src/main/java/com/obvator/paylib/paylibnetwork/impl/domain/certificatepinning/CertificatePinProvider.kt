/*
 * Supplies a fixed list of certificate pin rules, built once when this singleton is constructed.
 * Twelve hashes are tied to a payment-host pattern derived from LibConfig, and two are tied to a
 * fixed assistant-platform pattern. Each rule pairs one pattern with one hash, so a hash listed
 * under both patterns appears as two separate rules. Callers read the whole list through pinRules.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.certificatepinning

import com.obvator.paylib.paylibutils.lib.LibConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CertificatePinProvider @Inject constructor() {
    /**
     * The prefix goes directly before "pay.example" with no separator added, so a prefix of "x-"
     * would give "**.x-pay.example". It is read only once, at construction.
     */
    private val hostnamePattern = "**." + LibConfig.hostPrefix() + "pay.example"
    private val pins = listOf(
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "IQBnNBEiFuhj+8x6X8XLgh01V9Ic5/V3IRQLNFFc7v4="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "Vu4+B6PSzUSmrPZia7tPO6DJsPKYY1Uuw4xs4pcf9bk="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "LrLVqGD+UOnCQjaFUpgBUORdtTIaWwBeJtZ2JTpAm/U="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "v5hq7yRUY+L0KLZE4Yuah8/lWCR5ETQj2c04Erdd5LA="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "MbrhGKaFAjJt41vKPtRFW0Ppc3D7OsvmWz1UeYPO+4Q="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="
        ),
        CertificatePin(
            hostnamePattern = hostnamePattern,
            base64Hash = "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="
        ),

        CertificatePin(
            hostnamePattern = "**.assistant-platform.example",
            base64Hash = "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="
        ),
        CertificatePin(
            hostnamePattern = "**.assistant-platform.example",
            base64Hash = "7jmQNb8cKhITEInR2yl38ph7p79ZrkHA01Wc6Gx9PcE="
        ),
    )

    /**
     * Returns the same list on every read. It is typed as a read-only Collection, so callers
     * cannot add or remove rules through it.
     */
    val pinRules: Collection<CertificatePinRule>
        get() = pins
}
