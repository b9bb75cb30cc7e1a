package com.obvator.paylib.paylibnetwork.impl.domain

import com.obvator.paylib.paylibnetwork.impl.domain.certificatepinning.CertificatePinProvider
import javax.inject.Inject
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/** Pins the payment hosts' certificates. */
internal class OkHttpClientBuilderSslModifier @Inject constructor(
    private val pinProvider: CertificatePinProvider
) {
    fun modify(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val pinner = CertificatePinner.Builder()
        pinProvider.pinRules.forEach { pinner.add(it.getHostnamePattern(), it.getPin()) }
        return builder.certificatePinner(pinner.build())
    }
}
