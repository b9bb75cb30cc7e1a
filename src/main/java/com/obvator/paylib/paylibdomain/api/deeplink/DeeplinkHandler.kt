package com.obvator.paylib.paylibdomain.api.deeplink

/** The host's handler of the deeplink a payment returns through. */
public interface DeeplinkHandler
