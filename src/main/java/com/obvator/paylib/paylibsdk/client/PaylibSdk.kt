package com.obvator.paylib.paylibsdk.client

import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools
import com.obvator.paylib.paylibnative.api.di.PaylibNativeTools
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools
import dagger.Lazy

/** The SDK's tools, each made when first asked for. */
public class PaylibSdk(
    public val loggingTools: Lazy<PaylibLoggingTools>,
    public val paymentTools: Lazy<PaylibPaymentTools>,
    public val domainTools: Lazy<PaylibDomainTools>,
    public val nativeTools: Lazy<PaylibNativeTools>,
)
