package com.obvator.paylib.paylibdomain.api.mobileb.interactors

/** Confirms a phone-balance payment with its one-time code. */
public class MoblieBOtpCodeInteractor
