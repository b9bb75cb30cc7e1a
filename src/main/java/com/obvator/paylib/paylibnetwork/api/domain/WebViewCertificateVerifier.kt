package com.obvator.paylib.paylibnetwork.api.domain

/** Checks the certificates of the payment web page; supplied by the host. */
public interface WebViewCertificateVerifier
