package com.obvator.paylib.paylibnetwork.impl.domain.certificatepinning

public interface CertificatePinRule {
    public fun getHostnamePattern(): String
    public fun getPin(): String
}
