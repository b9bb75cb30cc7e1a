package com.obvator.paylib.paylibdomain.api.sbol.interactors

/** Tells whether the bank app's payment is offered. */
public class SbolAvailabilityInteractor
