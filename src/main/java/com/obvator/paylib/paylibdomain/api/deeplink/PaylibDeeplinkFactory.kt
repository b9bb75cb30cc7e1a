package com.obvator.paylib.paylibdomain.api.deeplink

/** Makes the deeplinks a bank app returns through. */
public class PaylibDeeplinkFactory
