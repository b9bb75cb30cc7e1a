package com.obvator.paylib.paylibdomain.api.mobileb.interactors

/** Pays from the phone balance. */
public class MobileBPaymentsInteractor
